package com.mitaren.chat.event;

/**
 * EventBus 消息, tag 取 EventTag 中的值。
 */
public class MessageEvent {
    private String tag;

    public MessageEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
