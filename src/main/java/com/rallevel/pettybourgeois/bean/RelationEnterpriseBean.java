/*
 * Holds a paged list of related-enterprise entries for one user, made up of paging counters and a
 * List of listBean elements. An instance can travel either through Java serialization or through a
 * Parcel. writeToParcel and the Parcel constructor move the string and the six ints in one fixed
 * order and the list last, so the two must change together.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RelationEnterpriseBean implements Parcelable, Serializable {

    private String UserId;
    private int SubUserLimitCount;
    private int Page;
    private int Size;
    private int _Skip;
    private int Count;
    private int MinId;
    /**
     * The field is named List, yet List in type positions still means java.util.List, because Java
     * keeps type names and variable names apart; the getter's return type therefore compiles
     * unchanged.
     */
    private List<listBean> List;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getSubUserLimitCount() {
        return SubUserLimitCount;
    }

    public void setSubUserLimitCount(int SubUserLimitCount) {
        this.SubUserLimitCount = SubUserLimitCount;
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

    public List<listBean> getList() {
        return List;
    }

    public void setList(List<listBean> List) {
        this.List = List;
    }

    /**
     * Declares no members and is an inner, non-static class, so creating one needs an enclosing
     * RelationEnterpriseBean instance.
     */
    public class listBean implements Serializable {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserId);
        dest.writeInt(this.SubUserLimitCount);
        dest.writeInt(this.Page);
        dest.writeInt(this.Size);
        dest.writeInt(this._Skip);
        dest.writeInt(this.Count);
        dest.writeInt(this.MinId);
        // The list is written last, so readList must stay the final read; each element is written
        // with its class recorded so it can be recreated on the reading side.
        dest.writeList(this.List);
    }

    public RelationEnterpriseBean() {
    }

    protected RelationEnterpriseBean(Parcel in) {
        this.UserId = in.readString();
        this.SubUserLimitCount = in.readInt();
        this.Page = in.readInt();
        this.Size = in.readInt();
        this._Skip = in.readInt();
        this.Count = in.readInt();
        this.MinId = in.readInt();
        // readList fills an existing list rather than returning a new one, so an empty ArrayList
        // must be in place first; the listBean class loader is what resolves the element classes
        // as they are read.
        this.List = new ArrayList<RelationEnterpriseBean.listBean>();
        in.readList(this.List, RelationEnterpriseBean.listBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel; newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<RelationEnterpriseBean> CREATOR = new Parcelable.Creator<RelationEnterpriseBean>() {
        @Override
        public RelationEnterpriseBean createFromParcel(Parcel source) {
            return new RelationEnterpriseBean(source);
        }

        @Override
        public RelationEnterpriseBean[] newArray(int size) {
            return new RelationEnterpriseBean[size];
        }
    };
}
