/*
 * Static helpers for date parsing and formatting, reflective type checks, URL encoding and server
 * URL assembly. ParseDate(String) rewrites slashes and dots into one fixed pattern and hands off
 * to ParseDate(String, String), which yields null rather than throwing on unparseable text.
 * getSimpleString writes dates in a dotted form that ParseDate(String) can read back. instanceOf
 * builds on isDerived, which walks only the superclass chain.
 */
package com.framework.base;

import android.content.Entity;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 功能: 基础方法
 */

public class Utils {

	/**
	 * @功能说明 获取当前时间
	 */
	static public Date Now() {
		Calendar c = Calendar.getInstance();
		Date date = new Date();
		c.setTime(date);
		return date;
	}

	/**
	 * 转String为Date
	 */
	static public Date ParseDate(String datestr) {
		// Null or blank input gives null. The text is split on spaces: with no space it is read as
		// a date at midnight, and with three or more parts only the first is kept, also at
		// midnight.
		if (datestr == null || datestr.trim().equals(""))
			return null;
		String[] temp = datestr.split(" ");
		String date = null;
		String time = null;
		if (temp.length > 0) {
			date = temp[0];
			time = "00:00:00";
		}
		if (temp.length == 2) {
			time = temp[1];
		}

		// Turns dots or slashes in the date into dashes and dots in the time into colons, so
		// yyyy.MM.dd HH.mm.ss or yyyy/MM/dd HH:mm:ss both fit the dash-and-colon pattern below.
		date = date.replace('/', '-');
		date = date.replace('.', '-');
		time = time.replace('.', ':');

		return ParseDate(date + " " + time, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 转String为Date
	 */
	static public Date ParseDate(String datestr, String format) {
		SimpleDateFormat sDateFormat = new SimpleDateFormat(format,
				Locale.CHINA);
		Date date = null;
		try {
			// A ParseException is swallowed and null returned; an invalid pattern still throws
			// from the SimpleDateFormat constructor.
			date = sDateFormat.parse(datestr);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * 转为本地String
	 */
	static public String LocalDateString(Date date) {
		return LocalDateString(date, "yyyy-MM-dd HH:mm:ss");
	}

	static public String LocalDateString(Date date, String format) {
		// A null date gives an empty string; formatting uses the default locale, unlike ParseDate.
		if (date == null)
			return "";

		SimpleDateFormat sDateFormat = new SimpleDateFormat(format);
		return sDateFormat.format(date);
	}

	/**
	 * 检测类型继承关系
	 */
	static public boolean isDerived(Class base, Class derived) {
		// Starts at the superclass, so a class never counts as derived from itself, and compares
		// by name; interfaces are not checked.
		Class temp = derived.getSuperclass();
		while (temp != null) {

			if (base.getName().equals(temp.getName()))
				return true;
			temp = temp.getSuperclass();
		}
		return false;
	}

	/**
	 * 获取信息
	 */
	static public String getSimpleString(Object value) {
		if (value == null)
			return "";

		Type type = value.getClass();
		// A Class value is written as its fully qualified name, a Date in a dotted pattern,
		// anything else through toString.
		if (type.equals(Type.class) || type.equals(Class.class))
			return ((Class<?>) value).getName();

		if (type.equals(Date.class)) {
			SimpleDateFormat sDateFormat = new SimpleDateFormat(
					"yyyy.MM.dd HH:mm:ss");

			return sDateFormat.format(value);
		}

		return value.toString();
	}

	public static boolean instanceOf(Type base, Object value) {
		// A null value counts as an instance of any type.
		if (value == null)
			return true;

		// base must be a Class; any other Type implementation makes this cast throw
		// ClassCastException.
		Class baseClass = (Class) base;
		Class valueClass = value.getClass();

		String baseName = baseClass.getName();
		String valueName = valueClass.getName();

		if ((baseName.equals("java.lang.reflect.Type") || baseName
				.equals("java.lang.Class"))
				&& (valueName.equals("java.lang.reflect.Type") || valueName
						.equals("java.lang.Class")))
			return true;

		if (baseClass.equals(valueClass))
			return true;

		if (isDerived(baseClass, valueClass))
			return true;

		return false;
	}

	public static String UrlEncode(String url) {
		// The one-argument encoder uses the platform default charset.
		return URLEncoder.encode(url);
	}

	public static String getHostPasswordName()
	{
		return "";
	}
	
	public static String getHostPassword()
	{
		return "";
	}
	
	public static String getHostUrl()
	{
		return "";
	}
	
	public static String getWebUrl()
	{
		return "";
	}
	
	public static <T extends Entity> void Convert2DerivedEntityList(
			ArrayList<? extends Entity> source, ArrayList<T> target) {
		// Appends in order without clearing target; under erasure the cast to T is not checked
		// here, so an element of another Entity subtype fails only when later read as T.
		for(int i=0;i<source.size();i++){
			target.add((T) source.get(i));
		}
	}

	public static String getServerFunctionUrl(String function) {
		// Plain concatenation; no slash is inserted between the host part and function.
		return getHostUrl() + function;
	}
	
	public static Long getUIID()
	{
		// Milliseconds since the epoch, so two calls within the same millisecond return the same
		// value.
		return Now().getTime();
	}

}
