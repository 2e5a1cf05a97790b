/*
 * Holds one filter group: a title, its option list, and a selected index that starts at -1, which
 * is outside any position in datas.
 */
package com.rallevel.pettybourgeois.bigdeals.bean;

import com.rallevel.pettybourgeois.bean.TypeCodeListBean;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc   : 新增筛选条件展示数据bean
 * </pre>
 */

public class NewScreenBuyBean implements Serializable {
    public String title;
    public List<TypeCodeListBean.DataBean> datas;
    public int selected = -1;

    public NewScreenBuyBean(String title, List<TypeCodeListBean.DataBean> datas) {
        this.title = title;
        this.datas = datas;
    }
}
