/*
 * Drives BaseTask by id through its listener. run() builds a task, sets its id and executes it
 * with the params. It then waits until onPostExecute hands over a result array and returns that
 * array's first element. The test starts the server first. It then checks the collection inserts
 * and lookups, and that the class and area results still come back when their URLs are changed.
 */
package com.zalmero.electricmall.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.framework.android.Task;
import com.melmera.Screens;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.CollectGoods;
import com.zalmero.electricmall.entity.TClassify;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {
	private static Object run(int id, Object... params) throws Exception {
		// A one-slot holder lets the anonymous listener pass the result out. If a task posts a
		// null array, out[0] stays null and the wait does not end.
		final Object[][] out = new Object[1][];
		BaseTask task = new BaseTask(new Task.TaskListener() {
			public void onPreExecute(Task<?, ?> t) {}
			public void onPostExecute(Task<?, ?> t, Object[] result) { out[0] = result; }
			public void onProgressUpdate(Task<?, ?> t, String... values) {}
		}, RuntimeEnvironment.getApplication());
		task.setId(id);
		task.execute(params);
		Screens.idleUntil(() -> out[0] != null);
		return out[0][0];
	}

	/** Collections (1007/10070, 1003/10031) and cached classes and areas (1000/1001) in the local database. */
	@Test
	public void localDatabaseRules() throws Exception {
		Screens.startServer();
		// The first insert of goods 301 for user 5 returns a positive id. The same call again
		// gives 99999.
		assertTrue((Integer) run(1007, "5", "301", "g.png", "1") > 0);
		assertEquals(99999, run(1007, "5", "301", "g.png", "1"));
		// The same id 301 sent with id 10070 and last param 2 does not give 99999.
		assertNotEquals(99999, run(10070, "5", "301", "s.png", "2"));
		// Id 1003 with "1" and id 10031 with "2" each list one entry, each with its own picture.
		List<?> goods = (List<?>) run(1003, "5", "1");
		assertEquals(1, goods.size());
		assertEquals("g.png", ((CollectGoods) goods.get(0)).getPic());
		List<?> shops = (List<?>) run(10031, "5", "2");
		assertEquals(1, shops.size());
		assertEquals("s.png", ((CollectGoods) shops.get(0)).getPic());

		// Mode "6" gives 6 classes, and id 1001 gives 4 areas.
		List<?> classes = (List<?>) run(1000, "6");
		assertEquals(6, classes.size());
		assertEquals("6", ((TClassify) classes.get(0)).getsMode());
		assertEquals(4, ((List<?>) run(1001)).size());
		String classify = Common.App_CLASSIFY, area = Common.App_AREA;
		// With both URLs changed, the counts 6 and 4 still come back. Mode "0", never loaded
		// before, gives an empty list.
		Common.App_CLASSIFY = Common.URL + "/none?";
		Common.App_AREA = Common.URL + "/none";
		try {
			assertEquals(6, ((List<?>) run(1000, "6")).size());
			assertEquals(0, ((List<?>) run(1000, "0")).size());
			assertEquals(4, ((List<?>) run(1001)).size());
		} finally {
			Common.App_CLASSIFY = classify;
			Common.App_AREA = area;
		}
	}
}
