/*
 * Runs LoadTask with id 1026 against the server and checks the merchant categories it hands to the
 * listener. There are two top-level trades, each with its own subcategories, and the subcategory
 * checked carries father id 100.
 */
package com.zalmero.electricmall.load.task;

import static org.junit.Assert.assertEquals;

import com.framework.android.Task;
import com.melmera.Screens;
import com.zalmero.electricmall.entity.Makters;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadTaskCategoriesTest {

	@Test
	@SuppressWarnings("unchecked")
	public void loadsTheMerchantCategoriesWithTheirSubcategories() throws Exception {
		Screens.startServer();
		// A one-element array lets the anonymous listener pass its result out. The test waits
		// until the result is set rather than on the task's status.
		final Object[][] result = { null };
		LoadTask task = new LoadTask(new Task.TaskListener() {
			public void onPreExecute(Task<?, ?> t) {}
			public void onPostExecute(Task<?, ?> t, Object[] r) { result[0] = r; }
			public void onProgressUpdate(Task<?, ?> t, String... v) {}
		}, RuntimeEnvironment.getApplication());
		task.setId(1026);
		task.execute();
		Screens.idleUntil(() -> result[0] != null);
		// The first result element is the list of trades. The cast is unchecked, which is why the
		// warning is suppressed.
		ArrayList<Makters> trades = (ArrayList<Makters>) result[0][0];
		assertEquals(2, trades.size());
		assertEquals("餐饮美食", trades.get(0).getName());
		assertEquals(2, trades.get(0).getMakter().size());
		assertEquals("小吃", trades.get(0).getMakter().get(1).getName());
		assertEquals("100", trades.get(0).getMakter().get(1).getFartherId());
		assertEquals("KTV", trades.get(1).getMakter().get(0).getName());
	}
}
