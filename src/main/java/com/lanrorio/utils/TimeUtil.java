/*
 * Formats and parses dates with SimpleDateFormat, creating a new formatter on every call so none
 * is shared between threads. Times use the device's default time zone, and patterns use the
 * default locale except in getBeforeDatetime, which uses Locale.CHINESE. Parse failures are
 * handled differently: formatToDate falls back to the current time, formatDateTime returns "" and
 * getAfterTimes returns 0.
 */
package com.lanrorio.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
	/**
	 * 将毫秒型的时间转换成字符串的时间格式
	 * 
	 * @param timeMillis
	 *            毫秒型的时间
	 * @param pattern
	 *            转换后的时间格式 如："MM.dd"
	 * @return 返回字符串形式的时间
	 */
	public static String formatToString(long timeMillis, String pattern) {
		SimpleDateFormat s = new SimpleDateFormat(pattern);
		Date date = new Date(timeMillis);
		return s.format(date);
	}
	/**
	 *	获取当前 年月日 - 时：分
	 *
	 * @return
	 */
	public static String getSystemTime() {
		Date nowdata = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(nowdata);
	}


	/**
	 *
	 *	按格式将字符串解析为时间，解析失败时返回当前时间
	 * @param timeStr
	 * @param format
	 * @return
	 */
	public static Date formatToDate(String timeStr, String format) {
		SimpleDateFormat s = new SimpleDateFormat(format);
		Date date;
		try {
			date = s.parse(timeStr);
		}catch (Exception e) {
			date = new Date();
			e.printStackTrace();
		}
		return date;
	}
	public static String getSystemTime(String format) {
		Date nowdata = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(nowdata);
	}

	public static String getBeforeDatetime(String format, int field, int beforeTime) {
		Calendar calendar = Calendar.getInstance();
		// field is a Calendar constant and beforeTime is added as given, so
		// (Calendar.DAY_OF_MONTH, -1) gives yesterday.
		calendar.add(field, beforeTime);
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINESE);
		return sdf.format(calendar.getTime());
	}

	public static String formatDateTime(String dateTime,String patternOld, String patternNew) {
		SimpleDateFormat s1 = new SimpleDateFormat(patternOld);
		SimpleDateFormat s2 = new SimpleDateFormat(patternNew);
		Date date;
		if (dateTime == null) {
			return "";
		}
		try {
			date = s1.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		return s2.format(date);
	}

	/*
	 * 返回当前时间与 dateTime 相差的分钟数：dateTime 早于当前时间时 >0，晚于当前时间时 <0
	 */
	public static double getAfterTimes(String dateTime,String patternOld) {
		SimpleDateFormat s1 = new SimpleDateFormat(patternOld);
		Date date;
		long minutes = 0;
		if (dateTime == null) {
			return 0;
		}
		try {
			date = s1.parse(dateTime);
			// Integer division truncates to whole minutes, so a time 90 seconds ago gives 1. A
			// parse failure also returns 0, the same as a time within the current minute.
			minutes = (new Date().getTime() - date.getTime()) / 1000 / 60;
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
		return minutes;
	}

	public static boolean isTwoHour(long timeMillis) {
		// True once at least TWO_HOUR, which is 3,600,000 ms or 60 minutes, has passed since
		// timeMillis.
		return (System.currentTimeMillis()-timeMillis)>=TWO_HOUR;
	}

	private static long TWO_HOUR = 3600000;

	// 秒数格式化为 时:分:秒
	public static String formattedTime(final long remainingTime) {
		// remainingTime is in seconds, e.g. 3725 gives "01:02:05"; hours are not capped, so 360000
		// gives "100:00:00".
		final long hour = remainingTime / 3600L;
		final long minute = (remainingTime % 3600L) / 60L;
		final long second = (remainingTime % 3600L) % 60L;

		return (hour < 10L ? "0" + hour : (hour + ""))
				+ ":" + (minute < 10L ? "0" + minute : (minute + ""))
				+ ":" + (second < 10L ? "0" + second : (second + ""));
	}
}
