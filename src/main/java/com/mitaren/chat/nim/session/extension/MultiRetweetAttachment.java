/*
 * Gives the MultiRetweet type KeptDataAttachment's store-and-return handling of its data.
 */
package com.mitaren.chat.nim.session.extension;

/**
 * 合并转发消息
 */
public class MultiRetweetAttachment extends KeptDataAttachment {

    public MultiRetweetAttachment() {
        super(CustomAttachmentType.MultiRetweet);
    }
}
