/*
 * A filter option whose display text, returned by getShowText from BaseBean, is its text field.
 */
package com.rallevel.pettybourgeois.bigdeals.bean;

/**
 * <pre>
 * desc   : 筛选项实体bean
 * </pre>
 */
public class ScreenBean extends BaseBean {

    public ScreenBean(String text) {
        this.text = text;
    }

    public String text;

    @Override
    public String getShowText() {
        return text;
    }
}
