/*
 * Keeps a count and a list of OrderListBean entries; setList returns the same instance so calls
 * chain, as in new ResponseOrder().setList(list).
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class ResponseOrder {

    private int Count;
    private List<OrderListBean> List;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<OrderListBean> getList() {
        return List;
    }

    public ResponseOrder setList(List<OrderListBean> List) {
        this.List = List;
        return this;
    }
}
