package com.mitaren.chat.nim.session.model;

/**
 * 消息已读回执提醒语id枚举类
 */
public class AckMsgReminderId {
    // 未读
    public final static int UNREAD = 0;
    //已读
    public final static int READ = 1;
}
