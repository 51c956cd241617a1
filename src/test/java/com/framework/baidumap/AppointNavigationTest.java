/*
 * Writes an AppointNavigation with nine of its ten fields set into a Parcel, rewinds, and reads it
 * back through CREATOR, checking slot by slot that the read order matches the write order.
 */
package com.framework.baidumap;

import static org.junit.Assert.assertArrayEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AppointNavigation through a Parcel: every parcelled field comes back in its place, unset ones as null. */
@RunWith(RobolectricTestRunner.class)
public class AppointNavigationTest {
	private static String[] fields(AppointNavigation a) {
		return new String[] { a.getStationNo(), a.getStationName(), a.getStationAddr(), a.getEquipNum1(), a.getFreeCount1(),
				a.getEquipNum2(), a.getFreeCount2(), a.getLongItude(), a.getLatItude(), a.getShortDistance() };
	}

	@Test
	public void parcelRoundTrip() {
		AppointNavigation a = new AppointNavigation();
		a.setStationNo("S01");
		a.setStationName("东门站");
		a.setStationAddr("东门路1号");
		a.setEquipNum1("4");
		a.setFreeCount1("2");
		a.setEquipNum2("6");
		a.setLongItude("116.40");
		a.setLatItude("39.90");
		a.setShortDistance("350");
		Parcel parcel = Parcel.obtain();
		a.writeToParcel(parcel, 0);
		// After writing, the position sits at the end, so reading without this rewind would find
		// no data.
		parcel.setDataPosition(0);
		AppointNavigation back = AppointNavigation.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// FreeCount2 was never set; a null in its slot shows that unset strings come back as null
		// without shifting the later fields.
		assertArrayEquals(new String[] { "S01", "东门站", "东门路1号", "4", "2", "6", null, "116.40", "39.90", "350" }, fields(back));
	}
}
