/*
 * Binds the OpenedRedPacket type to KeptDataAttachment, so its data is stored and returned
 * unchanged.
 */
package com.mitaren.chat.nim.session.extension;

/**
 * 拆开的红包消息
 */
public class RedPacketOpenedAttachment extends KeptDataAttachment {

    public RedPacketOpenedAttachment() {
        super(CustomAttachmentType.OpenedRedPacket);
    }
}
