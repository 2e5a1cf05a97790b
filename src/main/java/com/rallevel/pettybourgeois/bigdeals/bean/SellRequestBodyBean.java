/*
 * Holds the search filters and paging values for a listing search as a Serializable bean; each
 * setter stores exactly what it is given, with no checks or trimming, and each getter returns it.
 */
package com.rallevel.pettybourgeois.bigdeals.bean;

import java.io.Serializable;

public class SellRequestBodyBean implements Serializable {

    /**
     * The filter values are strings, so numeric ids must be turned into text before they are set;
     * null means a filter was never set, which is not the same as an empty string.
     */
    private String CityId;
    private String Search;
    private String RealEstateType;
    private String TransactionType;
    private String PriceRange;
    private String HousePurposes;
    private String ValidityDate;
    /**
     * The bean never advances Page itself; callers set it before each request.
     */
    private int Page;
    /**
     * Size starts at 10 and is the only field with a preset value; Page, _Skip, Count and MinId
     * stay 0 until their setters are called.
     */
    private int Size=10;
    private int _Skip;
    private int Count;
    private int MinId;

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public void setSearch(String Search) {
        this.Search = Search;
    }

    public void setRealEstateType(String RealEstateType) {
        this.RealEstateType = RealEstateType;
    }

    public void setTransactionType(String TransactionType) {
        this.TransactionType = TransactionType;
    }

    public void setPriceRange(String PriceRange) {
        this.PriceRange = PriceRange;
    }

    public void setHousePurposes(String HousePurposes) {
        this.HousePurposes = HousePurposes;
    }



    public String getCityId() {
        return CityId;
    }

    public String getSearch() {
        return Search;
    }

    public String getRealEstateType() {
        return RealEstateType;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    public String getPriceRange() {
        return PriceRange;
    }

    public String getHousePurposes() {
        return HousePurposes;
    }

    public String getValidityDate() {
        return ValidityDate;
    }

    public void setValidityDate(String validityDate) {
        ValidityDate = validityDate;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int Page) {
        this.Page = Page;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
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

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getMinId() {
        return MinId;
    }

    public void setMinId(int MinId) {
        this.MinId = MinId;
    }
}
