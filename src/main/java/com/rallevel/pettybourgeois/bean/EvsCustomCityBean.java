/*
 * Lets a group of city entries pass between Android components through a Parcel. EvsCustomCityBean
 * writes its alifName and then its addressList as a typed list, and reads them back in the same
 * order through CREATOR. Each EvsCityDataBean is written and read field by field through its own
 * CREATOR.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvsCustomCityBean implements Parcelable {

    public String alifName;
    public List<EvsCityDataBean> addressList;

    /**
     * Empty constructor for building an instance directly and assigning the public fields; the
     * Parcel path uses the protected constructor instead.
     */
    public EvsCustomCityBean() {
    }

    protected EvsCustomCityBean(Parcel in) {
        alifName = in.readString();
        // Must read in the order writeToParcel writes: the string first, then the list built
        // through EvsCityDataBean.CREATOR.
        addressList = in.createTypedArrayList(EvsCityDataBean.CREATOR);
    }

    public static final Creator<EvsCustomCityBean> CREATOR = new Creator<EvsCustomCityBean>() {
        @Override
        public EvsCustomCityBean createFromParcel(Parcel in) {
            return new EvsCustomCityBean(in);
        }

        @Override
        public EvsCustomCityBean[] newArray(int size) {
            return new EvsCustomCityBean[size];
        }
    };

    @Override
    public int describeContents() {
        //这个方法的用处：当存在文件描述时，返回1，否则返回0，几乎所有情况都返回0，除非是返回文件描述符的时候，返回1

        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alifName);
        dest.writeTypedList(addressList);
    }



    /**
     * Its only constructor takes a Parcel, so instances come from CREATOR when unparcelling rather
     * than from a no-argument new.
     */
    public static class EvsCityDataBean implements Parcelable{

        public int CityId;
        public String CityName;
        public String CityPY;
        public String ServiceName;
        public String ServiceTel;
        public int OCityId;
        public boolean IsTax;
        public boolean IsModel;
        public int Hot;
        public int Sort;
        public String CityCode;
        public boolean IsEvaluation;



        /**
         * Reads fields in exactly the writeToParcel order; swapping two same-typed writes, say
         * OCityId and Hot, without changing this reader would silently swap their values.
         */
        protected EvsCityDataBean(Parcel in) {
            CityCode = in.readString();
            CityId = in.readInt();
            CityName = in.readString();
            CityPY = in.readString();
            IsEvaluation = in.readByte() != 0;
            IsModel = in.readByte() != 0;
            IsTax = in.readByte() != 0;
            ServiceName = in.readString();
            ServiceTel = in.readString();
            OCityId = in.readInt();
            Hot = in.readInt();
            Sort = in.readInt();
        }

        public static final Creator<EvsCityDataBean> CREATOR = new Creator<EvsCityDataBean>() {
            @Override
            public EvsCityDataBean createFromParcel(Parcel in) {
                return new EvsCityDataBean(in);
            }

            @Override
            public EvsCityDataBean[] newArray(int size) {
                return new EvsCityDataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(CityCode);
            dest.writeInt(CityId);
            dest.writeString(CityName);
            dest.writeString(CityPY);
            // Each boolean goes out as the byte 1 or 0 and comes back as true for any non-zero
            // byte.
            dest.writeByte((byte) (IsEvaluation ? 1 : 0));
            dest.writeByte((byte) (IsModel ? 1 : 0));
            dest.writeByte((byte) (IsTax ? 1 : 0));
            dest.writeString(ServiceName);
            dest.writeString(ServiceTel);
            dest.writeInt(OCityId);
            dest.writeInt(Hot);
            dest.writeInt(Sort);
        }
    }

}
