// Stand-in for the NetEase IM SDK's FileAttachment: an attachment that is a file. Nothing is
// uploaded here: the file stays at its local path, which every account in this process can read.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public abstract class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String extension;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getExtension() {
        return extension;
    }

    /** The local file itself serves as the thumbnail once it exists; null before. */
    public String getThumbPath() {
        return path != null && new File(path).isFile() ? path : null;
    }
}
