/*
 * Describes an area entry with an id, names, an image URL, a sort key and a type, and builds one
 * from JSON with Gson. isChecked adds a selection flag on top.
 */
package com.vm.vpnss.vpnbean;

import com.google.gson.Gson;

public class StateEntity extends BaseBean {

    /**
     * By default Gson matches JSON keys to these field names exactly, including case, so renaming
     * a field stops its key from being read. Absent keys leave 0 or null.
     */
    private int ID;
    private String Area;
    private String AreaEn;
    private String CnArea;
    private String EnArea;
    private String ImgUrl;
    private int sort;
    private String Type;

    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Builds a new Gson on each call. A null or empty string gives null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static StateEntity objectFromData(String str) {
        return new Gson().fromJson(str, StateEntity.class);
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getAreaEn() {
        return AreaEn;
    }

    public void setAreaEn(String AreaEn) {
        this.AreaEn = AreaEn;
    }

    public String getCnArea() {
        return CnArea;
    }

    public void setCnArea(String CnArea) {
        this.CnArea = CnArea;
    }

    public String getEnArea() {
        return EnArea;
    }

    public void setEnArea(String EnArea) {
        this.EnArea = EnArea;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }
}
