/*
 * Passes a province, city or country selection (kinds TYPE_PROVINCE, TYPE_CITY, TYPE_COUNTRY) from
 * any caller of setData to the one listener set through setListener, held in a single static field
 * shared across the process.
 */
package com.rallevel.pettybourgeois.bigdeals.tools;

import com.rallevel.pettybourgeois.bean.ProvinceBean;

public class SelectCitySaleManager {
    static MyListener mMyListener;

    public static void setListener(MyListener listener) {
        mMyListener = listener;
    }

    /**
     * The selection is dropped silently when no listener is set, as before setListener or after
     * resetNull.
     */
    public static void setData(int type, ProvinceBean.DataBean dataBean) {
        if (mMyListener != null) {
            mMyListener.listener(type, dataBean);
        }
    }

    /**
     * Dropping the static reference lets the listener, and whatever it holds, be garbage
     * collected.
     */
    public static void resetNull() {
        mMyListener = null;
    }

    public interface MyListener {
        void listener(int type, ProvinceBean.DataBean dataBean);
    }

    public interface Type {
        int TYPE_PROVINCE = 1;
        int TYPE_CITY = 2;
        int TYPE_COUNTRY = 3;
    }
}
