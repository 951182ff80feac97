/*
 * Binds the RedPacket type to KeptDataAttachment, so its JSON round-trips unchanged.
 */
package com.mitaren.chat.nim.session.extension;

/**
 * 红包消息
 */
public class RedPacketAttachment extends KeptDataAttachment {

    public RedPacketAttachment() {
        super(CustomAttachmentType.RedPacket);
    }
}
