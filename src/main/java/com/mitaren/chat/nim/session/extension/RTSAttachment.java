/*
 * Uses the RTS type with KeptDataAttachment, so its data is stored and sent back as received.
 */
package com.mitaren.chat.nim.session.extension;

/**
 * 白板消息
 */
public class RTSAttachment extends KeptDataAttachment {

    public RTSAttachment() {
        super(CustomAttachmentType.RTS);
    }
}
