/*
 * Ties the Guess type to KeptDataAttachment, so its JSON passes through unchanged.
 */
package com.mitaren.chat.nim.session.extension;

/**
 * 猜拳消息
 */
public class GuessAttachment extends KeptDataAttachment {

    public GuessAttachment() {
        super(CustomAttachmentType.Guess);
    }
}
