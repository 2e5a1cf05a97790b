/*
 * Wraps a list response of typed code entries: a success flag, message, errors and a list of
 * DataBean items. Each item is an id and name with city, parent, type code, pinyin and validity
 * fields. Both the wrapper and DataBean are parcelable, but they move different amounts of state:
 * a DataBean carries all its fields through a Parcel, while the wrapper carries only its flag.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TypeCodeListBean implements Parcelable {

    public boolean Success;
    public Object Msg;
    public List<?> Errors;
    public List<DataBean> Data;

    /**
     * Only Success crosses the Parcel, as one byte, so an instance rebuilt here has Msg, Errors
     * and Data null.
     */
    protected TypeCodeListBean(Parcel in) {
        Success = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (Success ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TypeCodeListBean> CREATOR = new Creator<TypeCodeListBean>() {
        @Override
        public TypeCodeListBean createFromParcel(Parcel in) {
            return new TypeCodeListBean(in);
        }

        @Override
        public TypeCodeListBean[] newArray(int size) {
            return new TypeCodeListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public boolean Actived;
        public int CityId;
        public int Id;
        public String Name;
        public int IsValid;
        public int Type;
        public String Sub;
        public int ParentId;
        public int TypeCode;
        public String PinYin;


        /**
         * Sets only Id and Name; the other fields keep their defaults of 0, false or null.
         */
        public DataBean(int id,String name) {
            this.Id=id;
            this.Name=name;
        }

        /**
         * Order follows writeToParcel rather than the field declarations: Id, Name, Sub, Type,
         * Actived, CityId, ParentId, TypeCode, PinYin, IsValid.
         */
        protected DataBean(Parcel in) {
            Id = in.readInt();
            Name = in.readString();
            Sub = in.readString();
            Type = in.readInt();
            // The boolean went out as byte 1 or 0, and any nonzero byte reads back as true.
            Actived = in.readByte() != 0;
            CityId = in.readInt();
            ParentId = in.readInt();
            TypeCode = in.readInt();
            PinYin = in.readString();
            IsValid = in.readInt();

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(Id);
            dest.writeString(Name);
            dest.writeString(Sub);
            dest.writeInt(Type);
            dest.writeByte((byte) (Actived ? 1 : 0));
            dest.writeInt(CityId);
            dest.writeInt(ParentId);
            dest.writeInt(TypeCode);
            dest.writeString(PinYin);
            dest.writeInt(IsValid);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * The display text is the Name, which is null if Name was never set.
         */
        public String getShowText() {
            return Name;
        }
    }
}
