package com.netease.nim.uikit.net.entity;

/**
 * getSuperVipInfo.client 的返回; 目前没有页面读取它的字段。
 */
public class SuperVipBean {
}
