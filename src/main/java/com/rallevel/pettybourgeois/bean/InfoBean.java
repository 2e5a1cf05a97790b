/*
 * Models a paged list response: the outer object carries a success flag, a message, an error list
 * and Data, and Data carries paging counters, a nested PageView with its Paginator, and the List
 * of items. Only the item type ListBean can be placed in a Parcel; the envelope and paging classes
 * are public-field holders with no methods. ListBean writes its fields in a fixed order in
 * writeToParcel, and its Parcel constructor reads them back in that same order, with CREATOR
 * linking the two.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InfoBean {

    public DataBean Data;
    /**
     * DataType, OrderField, Search and Type are declared as Object, so a reader must check the
     * runtime type before casting.
     */
    public Object DataType;
    public String Msg;
    public boolean Success;
    /**
     * Errors is a wildcard list, so its elements can only be read as Object.
     */
    public List<?> Errors;

    public static class DataBean {

        public int Count;
        public int MinId;
        public Object OrderField;
        public int Page;
        public PageViewBean PageView;
        public Object Search;
        public int Size;
        public int Sort;
        public Object Type;
        public String UserId;
        /**
         * This _Skip is a separate field from PageViewBean._Skip; nothing copies one into the
         * other.
         */
        public int _Skip;
        public List<ListBean> List;

        public static class PageViewBean {

            public int PageSize;
            public PaginatorBean Paginator;
            public int _Current;
            public int _Skip;
            public int _Take;
            public int _Total;
            public String _Url;

            public static class PaginatorBean {

                public int AfterNum;
                public String BaseUrl;
                public int BeforeNum;
                public int Count;
                public Object Current;
                public int CurrentIndex;
                /**
                 * FirstBean, LastBean, NextBean and PrvBean share the same six fields but are
                 * separate types, so a value of one cannot be assigned to a field of another
                 * without copying each field.
                 */
                public FirstBean First;
                public int FirstIndex;
                public LastBean Last;
                public int LastIndex;
                public NextBean Next;
                public int NextIndex;
                public int PageSize;
                public PrvBean Prv;
                public int PrvIndex;
                public int Total;
                public int ViewEndIndex;
                public int ViewPanel;
                public int ViewStartIndex;
                public List<?> List;

                public static class FirstBean {

                    public int Count;
                    public Object Html;
                    public int LastIndex;
                    public int PageIndex;
                    public int StartIndex;
                    public String Url;
                }

                public static class LastBean {

                    public int Count;
                    public Object Html;
                    public int LastIndex;
                    public int PageIndex;
                    public int StartIndex;
                    public String Url;
                }

                public static class NextBean {

                    public int Count;
                    public Object Html;
                    public int LastIndex;
                    public int PageIndex;
                    public int StartIndex;
                    public String Url;
                }

                public static class PrvBean {

                    public int Count;
                    public Object Html;
                    public int LastIndex;
                    public int PageIndex;
                    public int StartIndex;
                    public String Url;
                }
            }
        }

        public static class ListBean implements Parcelable {

            public Object Alt;
            /**
             * Alt and Creator are not written by writeToParcel, so an item rebuilt from a Parcel
             * has both null; the instance field Creator is unrelated to the static CREATOR, since
             * Java names are case-sensitive.
             */
            public Object Creator;
            public String ImgUrl;
            public String Title;
            public String Subject;

            public int Type;

            public int CollectionQuantity;
            public int BrowseVolume;
            public String PublishDate;
            public String KeyWork;
            public String Tags;
            public String NewsId;
            public int Top;
            public String TypeStr;
            public String PublishDateStr;
            public String FromSite;
            public String FromUrl;
            public int CommentCount;
            public double HotScore;
            public int VoteCount;
            public String Description;

            /**
             * The only constructor takes a Parcel, so outside this package and its subclasses a
             * ListBean can only be produced through CREATOR. Reads must follow writeToParcel
             * exactly: three strings, then Type, CollectionQuantity and BrowseVolume as ints, and
             * so on; adding a field to one method but not the other shifts every later read and
             * corrupts the item.
             */
            protected ListBean(Parcel in) {
                ImgUrl = in.readString();
                Title = in.readString();
                Subject = in.readString();
                Type = in.readInt();
                CollectionQuantity = in.readInt();
                BrowseVolume = in.readInt();
                PublishDate = in.readString();
                KeyWork = in.readString();
                Tags = in.readString();
                NewsId = in.readString();
                Top = in.readInt();
                TypeStr = in.readString();
                PublishDateStr = in.readString();
                FromSite = in.readString();
                FromUrl = in.readString();
                CommentCount = in.readInt();
                HotScore = in.readDouble();
                VoteCount = in.readInt();
                Description = in.readString();
            }

            /**
             * CREATOR is the public static field Android looks up to rebuild ListBean instances,
             * and arrays of them, when they are read out of a Parcel.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Zero means the parcel holds no file descriptors or other special objects.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(ImgUrl);
                dest.writeString(Title);
                dest.writeString(Subject);
                dest.writeInt(Type);
                dest.writeInt(CollectionQuantity);
                dest.writeInt(BrowseVolume);
                dest.writeString(PublishDate);
                dest.writeString(KeyWork);
                dest.writeString(Tags);
                dest.writeString(NewsId);
                dest.writeInt(Top);
                dest.writeString(TypeStr);
                dest.writeString(PublishDateStr);
                dest.writeString(FromSite);
                dest.writeString(FromUrl);
                dest.writeInt(CommentCount);
                // HotScore is the only double, so it must pair with readDouble at the same
                // position in the constructor.
                dest.writeDouble(HotScore);
                dest.writeInt(VoteCount);
                dest.writeString(Description);
            }
        }
    }
}
