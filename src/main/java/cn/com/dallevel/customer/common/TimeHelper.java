package cn.com.dallevel.customer.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers. Times exchanged with the server are "yyyy-MM-dd HH:mm:ss", dates on screen are
 * "yyyy-MM-dd" (GetDate reads that form back), months "yyyy-MM".
 */
public class TimeHelper
{
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE = "yyyy-MM-dd";

	/**
	 * Now as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String GetCurrentDateTime()
	{
		return format(new Date(), DATE_TIME);
	}

	/**
	 * Today as "M月d日", e.g. "7月1日".
	 */
	public static String GetCurrentDateWhitoutYear()
	{
		// Only ASCII letters are pattern letters, so 月 and 日 are printed literally. M and d are
		// not zero-padded.
		return format(new Date(), "M月d日");
	}

	/**
	 * Parses "yyyy-MM-dd" (text after the date is ignored); null if the text is not a date.
	 */
	public static Date GetDate(String date)
	{
		// parse reads from the start and ignores what follows. A full date-time string therefore
		// yields midnight of its day.
		return parse(date, DATE);
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss"; null if the text is not in that form.
	 */
	public static Date GetDateTime(String dateTime)
	{
		return parse(dateTime, DATE_TIME);
	}

	/**
	 * The date as "yyyy-MM-dd"; "" for null.
	 */
	public static String getDate(Date date)
	{
		return date == null ? "" : format(date, DATE);
	}

	/**
	 * The date part, "yyyy-MM-dd", of a "yyyy-MM-dd[ HH:mm:ss]" string.
	 */
	public static String getDate(String dateTime)
	{
		return reformat(dateTime, DATE);
	}

	/**
	 * The time of day as "HH:mm"; "" for null.
	 */
	public static String getTime(Date date)
	{
		return date == null ? "" : format(date, "HH:mm");
	}

	/**
	 * The day after the given date, as "yyyy-MM-dd"; "" for null.
	 */
	public static String getTomarowStr(Date date)
	{
		if (date == null)
			return "";
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Adding days rolls across month and year ends.
		c.add(Calendar.DAY_OF_MONTH, 1);
		return format(c.getTime(), DATE);
	}

	/**
	 * The given time moved by monthOffset months (negative = back), as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getDateStr(Date date, int monthOffset)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// A day that does not exist in the target month is clamped. The 31st plus one month gives
		// the last day of a 30-day month.
		c.add(Calendar.MONTH, monthOffset);
		return format(c.getTime(), DATE_TIME);
	}

	/**
	 * Adds months to a "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" string and returns it in the same
	 * form; text in neither form is returned unchanged.
	 */
	public static String addMonth(String dateTime, int months)
	{
		// The longer pattern is tried first because DATE would also accept a date-time string.
		// That would drop the time and the output form.
		String pattern = DATE_TIME;
		Date date = parse(dateTime, pattern);
		if (date == null) {
			pattern = DATE;
			date = parse(dateTime, pattern);
		}
		if (date == null)
			return dateTime;
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.MONTH, months);
		return format(c.getTime(), pattern);
	}

	/**
	 * The year and month, "yyyy-MM", of a "yyyy-MM-dd[ HH:mm:ss]" string.
	 */
	public static String getDateWithoutDay(String dateTime)
	{
		return reformat(dateTime, "yyyy-MM");
	}

	/**
	 * Display form, "yyyy-MM-dd", of a "yyyy-MM-dd[ HH:mm:ss]" string such as a parking end time.
	 */
	public static String GetDateByStr(String dateTime)
	{
		return reformat(dateTime, DATE);
	}

	/**
	 * The time as "yyyy-MM-dd HH:mm:ss", the form GetDateTime reads; "" for null.
	 */
	public static String getDateString(Date date)
	{
		return date == null ? "" : format(date, DATE_TIME);
	}

	/**
	 * A "yyyy-MM-dd HH:mm:ss" time plus the given minutes, in the same form (an order's expiry
	 * time); "" if the text is not such a time.
	 */
	public static String getTimeStr(String dateTime, int minutes)
	{
		Date date = parse(dateTime, DATE_TIME);
		if (date == null)
			return "";
		// minutes * 60 is int arithmetic before the long multiply. For example, 15 minutes gives
		// 900 * 1000 = 900000 ms.
		return format(new Date(date.getTime() + minutes * 60 * 1000L), DATE_TIME);
	}

	private static String format(Date date, String pattern)
	{
		// A new instance per call keeps these static helpers usable from several threads, because
		// SimpleDateFormat is not thread-safe. The device's default time zone applies.
		return new SimpleDateFormat(pattern).format(date);
	}

	private static Date parse(String text, String pattern)
	{
		if (text == null)
			return null;
		try {
			// The format is lenient, so out-of-range fields roll over; month 13 becomes January of
			// the next year. Text that does not start with a date throws.
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Reads a "yyyy-MM-dd[ HH:mm:ss]" string and writes it with the given pattern: "" for null or
	 * "", the text unchanged if it is not a date.
	 */
	private static String reformat(String dateTime, String pattern)
	{
		if (dateTime == null || "".equals(dateTime))
			return "";
		// The input is always read as DATE, so any time part is discarded before formatting.
		Date date = parse(dateTime, DATE);
		return date == null ? dateTime : format(date, pattern);
	}
}
