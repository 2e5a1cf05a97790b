/*
 * Models one entry of a sectioned filter list by extending SectionEntity and adding a filter name,
 * a mutex flag, a selected flag, a type and an int data value. Every setter except setMutex
 * returns this for chaining, and equality is decided by filter name alone.
 */
package com.rallevel.pettybourgeois.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class OrderFilterBean extends SectionEntity {
    private String filterName;
    private boolean isMutex = false;  //true代表互斥，false不互斥
    private boolean isSelected;
    private int type;

    public int getData() {
        return data;
    }

    public OrderFilterBean setData(int data) {
        this.data = data;
        return this;
    }

    private int data;

    /**
     * filterName is handed to SectionEntity as its header text and also kept here, so a later
     * setFilterName changes only this copy, not the string given to super.
     */
    public OrderFilterBean(boolean isHeader, String filterName, boolean isMutex, int type, int data) {
        super(isHeader, filterName);
        this.filterName = filterName;
        this.isMutex = isMutex;
        this.type = type;
        this.data = data;
    }

    public boolean isMutex() {
        return isMutex;
    }

    public void setMutex(boolean mutex) {
        isMutex = mutex;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public OrderFilterBean setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public int getType() {
        return type;
    }

    public OrderFilterBean setType(int type) {
        this.type = type;
        return this;
    }

    public String getFilterName() {
        return filterName;
    }

    public OrderFilterBean setFilterName(String filterName) {
        this.filterName = filterName;
        return this;
    }

    /**
     * Equal when the filter names are equal, ignoring type, data, isSelected and isMutex; e.g. two
     * entries both named "A" with types 1 and 2 compare equal, so contains or indexOf on a list
     * treats them as the same item.
     */
    @Override
    public boolean equals(Object obj) {

        OrderFilterBean data = (OrderFilterBean) obj;

        return getFilterName().equals(data.getFilterName());
    }
}
