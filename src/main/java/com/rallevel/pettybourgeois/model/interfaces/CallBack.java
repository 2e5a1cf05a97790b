/*
 * Single-method callback that takes a boolean and an untyped Object result.
 */
package com.rallevel.pettybourgeois.model.interfaces;

public interface CallBack {
    void callBack(boolean b, Object o);
}
