/*
 * Mutable bean pairing a page number with two string ids, stored unchecked and returned unchanged.
 */
package com.mitaren.chat.model;

public class EvaListModel {
    /**
     * Defaults to 0 when never set, and negative values are accepted.
     */
    private int pageIndex;
    private String wishId;
    private String objId;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getWishId() {
        return wishId;
    }

    public void setWishId(String wishId) {
        this.wishId = wishId;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }
}
