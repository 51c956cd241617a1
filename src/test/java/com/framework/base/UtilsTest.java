/*
 * Checks Utils date parsing with several separators, trailing text and bad input, date formatting
 * with default and given patterns, class and instance checks, and form-style URL encoding.
 */
package com.framework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

/** com.framework.base.Utils: dates in and out, type checks, URL encoding. */
public class UtilsTest {
	private static Date at(int y, int m, int d, int h, int min, int s) {
		// GregorianCalendar counts months from 0, so the helper takes a 1-based month and
		// subtracts one; January becomes 0.
		return new GregorianCalendar(y, m - 1, d, h, min, s).getTime();
	}

	@Test
	public void parseAndFormatDates() {
		assertEquals(at(2024, 1, 5, 8, 30, 0), Utils.ParseDate("2024/1/5 8.30.00"));
		assertEquals(at(2024, 1, 5, 12, 30, 0), Utils.ParseDate("2024-01-05 12:30:00"));
		assertEquals(at(2024, 12, 31, 0, 0, 0), Utils.ParseDate("2024.12.31"));
		// With a time and extra text after the date, only the date is kept and the result is
		// midnight, unlike the clean date-time strings above.
		assertEquals(at(2024, 12, 31, 0, 0, 0), Utils.ParseDate("2024.12.31 10:00:00 extra"));
		assertNull(Utils.ParseDate(null));
		assertNull(Utils.ParseDate("  "));
		assertNull(Utils.ParseDate("不是日期"));
		assertEquals(at(2024, 3, 9, 0, 0, 0), Utils.ParseDate("09/03/2024", "dd/MM/yyyy"));

		assertEquals("2024-01-05 13:05:09", Utils.LocalDateString(at(2024, 1, 5, 13, 5, 9)));
		assertEquals("05.01", Utils.LocalDateString(at(2024, 1, 5, 13, 5, 9), "dd.MM"));
		assertEquals("", Utils.LocalDateString(null));
		assertEquals("2024.01.05 13:05:09", Utils.getSimpleString(at(2024, 1, 5, 13, 5, 9)));
		assertEquals("", Utils.getSimpleString(null));
		assertEquals("12", Utils.getSimpleString(12));
	}

	@Test
	public void typesAndUrls() {
		assertTrue(Utils.isDerived(Number.class, Integer.class));
		assertTrue(Utils.isDerived(Object.class, String.class));
		// isDerived is strict: a class is not derived from itself, and an interface the class
		// implements does not count.
		assertFalse(Utils.isDerived(Integer.class, Integer.class));
		assertFalse(Utils.isDerived(CharSequence.class, String.class));
		assertTrue(Utils.instanceOf(Integer.class, 5));
		assertTrue(Utils.instanceOf(Number.class, 5));
		// A null value is accepted as an instance.
		assertTrue(Utils.instanceOf(String.class, null));
		assertTrue(Utils.instanceOf(Class.class, String.class));
		assertFalse(Utils.instanceOf(String.class, 5));
		// Space becomes +, while & and = become %26 and %3D.
		assertEquals("a+b%26c%3D1", Utils.UrlEncode("a b&c=1"));
	}
}
