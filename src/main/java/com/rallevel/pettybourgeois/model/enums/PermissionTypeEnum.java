/*
 * Three permission kinds as enum constants: CAMERA, PHONE and SHARE.
 */
package com.rallevel.pettybourgeois.model.enums;

public enum PermissionTypeEnum {
    CAMERA,
    PHONE,
    SHARE
}
