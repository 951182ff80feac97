/*
 * Type codes written into the envelope's type field; parse switches on them, so each value must
 * stay distinct.
 */
package com.mitaren.chat.nim.session.extension;

/**
 * 自定义消息附件体type
 */

public interface CustomAttachmentType {
    int Guess = 1;
    int SnapChat = 2;
    int Sticker = 3;
    int RTS = 4;
    int RedPacket = 5;
    int OpenedRedPacket = 6;
    int Gift = 7;           // 礼物
    int Share = 8;          // 分享
    int SImage = 88;

    int MultiRetweet = 15;        //转发
}
