/*
 * Integer codes for the type field of custom attachments; only SImage is parsed here.
 */
package com.netease.nim.uikit.business.session.actions;

public interface CustomAttachmentType {
	int Guess = 1;
	int SnapChat = 2;
	int Sticker = 3;
	int RTS = 4;
	int RedPacket = 5;
	int OpenedRedPacket = 6;


	int MultiRetweet = 15;//群发

	int Gift = 77;//礼物
	int SImage = 88;
}
