/*
 * Serializable wrapper around a KeFuEntity list that stays null until set; serializing it also
 * needs every element to be serializable.
 */
package com.netease.nim.uikit.net.entity;

import java.io.Serializable;
import java.util.List;

public class KeFuResult implements Serializable {
    private List<KeFuEntity> list;

    public List<KeFuEntity> getList() {
        return list;
    }

    public void setList(List<KeFuEntity> list) {
        this.list = list;
    }
}
