/*
 * Pairs a total visitor count with a list of LookMemberListBean; nothing here ties the list's size
 * to the count.
 */
package com.netease.nim.uikit.net.entity;

import java.util.List;

public class LookMemberResult {
    private int number;  // 来访总人数
    private List<LookMemberListBean> list;

    public int getNumber() {
        return number;
    }

    public List<LookMemberListBean> getList() {
        return list;
    }
}
