// Stand-in for the NetEase IM SDK's VideoAttachment: a file attachment with a picture size. The
// stand-in has no video messages of its own, so only subclasses are ever made.
package com.netease.nimlib.sdk.msg.attachment;

public abstract class VideoAttachment extends FileAttachment {
    protected int width;
    protected int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
