/*
 * Declares an empty public utility class with no fields or methods.
 */
package com.rallevel.pettybourgeois.util;

public class AccountUtils {
}
