/*
 * Collects the filter, search and paging values for a buyer list request in one serializable
 * object. Setters fill the text filters, paging numbers and city ids one at a time, and the
 * matching getters hand them back to whatever builds the request. Nothing here validates or
 * combines the values.
 */
package com.rallevel.pettybourgeois.bigdeals.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 买家列表页面 请求bean
 * </pre>
 */

public class BuyRequestBodyBean implements Serializable {
    private String Search;
    private String TransactionType;//交易类型Id
    private String HousePurposes;//房屋用途
    private String PriceRange;//价格区间
    private String RealEstateType;//物业类型
    private String CapitalizationRate;//资本化率
    private String UseAge;//剩余使用年限
    private String EnterpriseNature;//企业性质
    private String RecommendedMaterials;//推荐材料
    private int Page;
    /**
     * Size starts at 10, so a request built without setSize carries 10. Page, _Skip, Count and
     * MinId start at 0.
     */
    private int Size = 10;
    private int _Skip;
    private int Count;
    private int MinId;
    /**
     * Citys starts as an empty list, so getCitys returns a non-null list until setCitys replaces
     * it, possibly with null.
     */
    private List<Integer> Citys = new ArrayList<>();//筛选城市列表

    public String getSearch() {
        return Search;
    }

    public void setSearch(String Search) {
        this.Search = Search;
    }

    public void setTransactionType(String TransactionType) {
        this.TransactionType = TransactionType;
    }

    public void setHousePurposes(String HousePurposes) {
        this.HousePurposes = HousePurposes;
    }

    public void setPriceRange(String PriceRange) {
        this.PriceRange = PriceRange;
    }

    public void setRealEstateType(String RealEstateType) {
        this.RealEstateType = RealEstateType;
    }

    public void setCapitalizationRate(String CapitalizationRate) {
        this.CapitalizationRate = CapitalizationRate;
    }

    public void setUseAge(String UseAge) {
        this.UseAge = UseAge;
    }

    public void setEnterpriseNature(String EnterpriseNature) {
        this.EnterpriseNature = EnterpriseNature;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    public String getHousePurposes() {
        return HousePurposes;
    }

    public String getPriceRange() {
        return PriceRange;
    }

    public String getRealEstateType() {
        return RealEstateType;
    }

    public String getCapitalizationRate() {
        return CapitalizationRate;
    }

    public String getUseAge() {
        return UseAge;
    }

    public String getEnterpriseNature() {
        return EnterpriseNature;
    }

    public String getRecommendedMaterials() {
        return RecommendedMaterials;
    }

    public void setRecommendedMaterials(String recommendedMaterials) {
        RecommendedMaterials = recommendedMaterials;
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

    /**
     * Returns the field itself, not a copy, so callers can add or remove city ids in place and the
     * change shows up in this request.
     */
    public List<Integer> getCitys() {
        return Citys;
    }

    /**
     * Stores the passed reference without copying, so later changes to that list also change this
     * request.
     */
    public void setCitys(List<Integer> citys) {
        Citys = citys;
    }
}
