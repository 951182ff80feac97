/*
 * Read-only record with a serial number, a status, two type strings, two times and a money amount.
 * Every value, including status and money, is a String, so any numeric comparison or sum needs the
 * caller to parse it.
 */
package com.netease.nim.uikit.net.entity;

/**
 * 提现记录
 */
public class TiXianNote {
    private String serialNo;
    private String status;
    private String txType;
    private String type;
    private String txsqTime;
    private String handleTime;
    private String money;

    public String getSerialNo() {
        return serialNo;
    }

    public String getStatus() {
        return status;
    }

    public String getTxType() {
        return txType;
    }

    public String getType() {
        return type;
    }

    public String getTxsqTime() {
        return txsqTime;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getMoney() {
        return money;
    }
}
