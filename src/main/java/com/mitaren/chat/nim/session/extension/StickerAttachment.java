package com.mitaren.chat.nim.session.extension;

/**
 * 贴图消息
 */
public class StickerAttachment extends KeptDataAttachment {

    /**
     * Binds the Sticker type to KeptDataAttachment, so the sticker data is stored and re-sent as
     * received.
     */
    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }
}
