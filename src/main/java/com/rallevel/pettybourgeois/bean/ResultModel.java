/*
 * Public fields carry a success flag, message, data type and error strings.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class ResultModel {

    public boolean Success;
    public String Msg;
    public String DataType;
    public List<String> Errors;

}
