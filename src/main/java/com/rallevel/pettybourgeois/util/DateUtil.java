package com.rallevel.pettybourgeois.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	/**
	 * 将时间转成字符串
	 *
	 * @param date      时间
	 * @param formatStr 时间格式
	 * @return
	 */
	public static String dateToString(Date date, String formatStr) {
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
		return sdf.format(date);
	}

	/**
	 * 将时间戳转成时间
	 *
	 * @param dateLong  时间戳
	 * @param formatStr 时间格式
	 * @return
	 * @throws ParseException
	 */
	public static String longToString(long dateLong, String formatStr) throws ParseException {
		Date date = longToDate(dateLong, formatStr);
		return dateToString(date, formatStr);
	}

	/**
	 * 将字符串时间按指定格式转成时间
	 *
	 * @param dateString 时间
	 * @param formatStr  时间格式
	 * @return
	 * @throws ParseException
	 */
	public static Date stringToDate(String dateString, String formatStr) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
		return sdf.parse(dateString);
	}

	/**
	 * 将时间戳转成指定时间格式
	 *
	 * @param dateLong  时间戳
	 * @param formatStr 时间格式
	 * @return
	 * @throws ParseException
	 */
	public static Date longToDate(long dateLong, String formatStr) throws ParseException {
		Date date = new Date(dateLong);
		String dateStr = dateToString(date, formatStr);
		return stringToDate(dateStr, formatStr);
	}

	/**
	 * 将字符串时间转成时间戳
	 *
	 * @param dateString 字符串时间
	 * @param formatStr  时间格式
	 * @return
	 * @throws ParseException
	 */
	public static long stringToLong(String dateString, String formatStr) throws ParseException {
		Date date = stringToDate(dateString, formatStr);
		if (date == null) {
			return 0;
		} else {
			return dateToLong(date);
		}
	}

	/**
	 * 将时间转成时间戳
	 *
	 * @param date
	 * @return
	 */
	public static long dateToLong(Date date) {
		return date.getTime();
	}

	/**
	 * 将字符串时间转成以秒为单位的时间戳
	 *
	 * @param date
	 * @return
	 */
	public static long date2TimeStamp(String date, String format) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return sdf.parse(date).getTime() / 1000;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static long FormatToDay(String dateStr) {
		try {
			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date d = sdf.parse(dateStr);
			return d.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 小数点无效0的去除 121.050 -> 121.05  12.00 -> 12
	 *
	 * @param strNum
	 * @return
	 */
	public static String trimNeedlessZero(String strNum) {
		if (!TextUtils.isEmpty(strNum) && strNum.contains(".") && (strNum.endsWith("0") || strNum.endsWith("."))) {
			return trimNeedlessZero(strNum.substring(0, strNum.length() - 1));
		}
		return strNum;
	}

	public static boolean lastDayForMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(System.currentTimeMillis()));
		int lastDay = calendar.getActualMaximum(calendar.DAY_OF_MONTH);//获取某月最大天数
		int currentDay = calendar.get(5);//获取今天
		if (currentDay==lastDay){//判断今天是否为某月最大天数
			return true;
		}else {
			return false;
		}
	}

	public static boolean firstDayForMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(System.currentTimeMillis()));
		int firstDay = calendar.getActualMinimum(calendar.DAY_OF_MONTH);//获取某月最小天数
		int currentDay = calendar.get(5);//获取今天
		if (currentDay==firstDay){//判断今天是否为某月第一天
			return true;
		}else {
			return false;
		}
	}
}
