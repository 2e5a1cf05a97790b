package com.rallevel.pettybourgeois.bigdeals.bean;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 基础 bean，提供展示文本
 * </pre>
 */

public abstract class BaseBean implements Serializable {
    /**
     * Text to display for this item. Subclasses decide what it is and whether it can be null.
     */
    public abstract String getShowText();
}
