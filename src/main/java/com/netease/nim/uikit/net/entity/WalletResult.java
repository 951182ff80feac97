/*
 * Holds four amount strings and a list of TiXianBean entries behind plain accessors. It implements
 * Serializable, so an instance can be written with Java object serialization.
 */
package com.netease.nim.uikit.net.entity;

import java.io.Serializable;
import java.util.List;

public class WalletResult implements Serializable{

    private String goldNumber;
    private String superVipMoney;
    private String yyjjMoney;
    private String xinrenHongBao;

    /**
     * Serializing this object succeeds only if the list implementation and each TiXianBean in it
     * are serializable too; otherwise writing throws NotSerializableException. The getter returns
     * this same list, not a copy.
     */
    private List<TiXianBean> list;

    public List<TiXianBean> getList() {
        return list;
    }

    public void setList(List<TiXianBean> list) {
        this.list = list;
    }

    public String getYyjjMoney() {
        return yyjjMoney;
    }

    public void setYyjjMoney(String yyjjMoney) {
        this.yyjjMoney = yyjjMoney;
    }

    public String getXinrenHongBao() {
        return xinrenHongBao;
    }

    public void setXinrenHongBao(String xinrenHongBao) {
        this.xinrenHongBao = xinrenHongBao;
    }

    public String getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(String goldNumber) {
        this.goldNumber = goldNumber;
    }

    public String getSuperVipMoney() {
        return superVipMoney;
    }

    public void setSuperVipMoney(String superVipMoney) {
        this.superVipMoney = superVipMoney;
    }
}
