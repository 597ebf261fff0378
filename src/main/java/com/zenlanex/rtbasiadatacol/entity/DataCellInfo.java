/*
 * Holds one neighbouring cell as three strings, BSSS, lac and cid, which the cell collector fills
 * in and the collected map carries as a list of these objects.
 */
package com.zenlanex.rtbasiadatacol.entity;

/**
 * 邻区基站数据实体
 */
public class DataCellInfo {
    /**
     * Each getter returns an empty string instead of null, so readers of these fields need no null
     * check.
     */
    private String BSSS;
    private String lac;
    private String cid;

    public String getBSSS() {
        return BSSS == null ? "" : BSSS;
    }

    public void setBSSS(String BSSS) {
        this.BSSS = BSSS;
    }

    public String getLac() {
        return lac == null ? "" : lac;
    }

    public void setLac(String lac) {
        this.lac = lac;
    }

    public String getCid() {
        return cid == null ? "" : cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
