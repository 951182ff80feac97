/*
 * Immutable pair of two image resource ids, set once in the constructor and read through getters.
 */
package com.mitaren.chat.bean;

public class PlayGameBean {
    private int name;  // 图片资源 id
    private int right;  // 图片资源 id

    public PlayGameBean(int name, int right) {
        this.name = name;
        this.right = right;
    }

    public int getName() {
        return name;
    }

    public int getRight() {
        return right;
    }
}
