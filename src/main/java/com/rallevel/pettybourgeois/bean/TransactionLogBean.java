/*
 * Collects the filters and paging state of a transaction-log query: date range, enterprise flag,
 * page, page size, skip, and the payment ways and transaction types to match. Public fields and
 * getter/setter pairs reach the same storage.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.ArrayList;
import java.util.List;

public class TransactionLogBean {

    public String StartDate;
    public String EndDate;
    public boolean IsEnterprise;
    public int Page;
    /**
     * Page size starts at 10 unless setSize or direct assignment changes it.
     */
    public int Size=10;
    public int _Skip;
    public int Count;//数据条数，下拉刷新时为-1，上拉加载时需要传入前一页的值
    public int MinId;//第一条的Id，下拉刷新时为-1，上拉加载时需要传入前一页的值

    /**
     * Both lists start empty rather than null, so callers can add codes straight away. setPayWay
     * and setTransactionType replace the list object itself, and a null passed in stays null.
     */
    public List<Integer> PayWay=new ArrayList<>();//付款方式：0-未知  1-微信  2-支付宝  3-余额  4POS机
    public List<Integer> TransactionType=new ArrayList<>();//3-微信充值，4-支付宝充值，5-余额充值

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public boolean isIsEnterprise() {
        return IsEnterprise;
    }

    public void setIsEnterprise(boolean isEnterprise) {
        IsEnterprise = isEnterprise;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        Size = size;
    }

    public int get_Skip() {
        return _Skip;
    }

    public void set_Skip(int _Skip) {
        this._Skip = _Skip;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getMinId() {
        return MinId;
    }

    public void setMinId(int minId) {
        MinId = minId;
    }

    public List<Integer> getPayWay() {
        return PayWay;
    }

    public void setPayWay(List<Integer> payWay) {
        PayWay = payWay;
    }

    public List<Integer> getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(List<Integer> transactionType) {
        TransactionType = transactionType;
    }
}
