/*
 * Checks the local database in three ways: the classifications a BaseTask stores from the server
 * and reads back by parent, the replace-on-same-id behavior of the classify, area and footprint
 * inserts, and how far deletes reach. classify and area build rows, and classify always uses mode
 * 6, which the select calls filter on. names reduces a result to its names, so whole lists can be
 * compared, order included.
 */
package com.zalmero.electricmall.dataaccess;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.framework.android.Task;
import com.melmera.Screens;
import com.zalmero.electricmall.entity.TArea;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.shoppe.dataaccess.ShopDB;
import com.zalmero.electricmall.task.BaseTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDBTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final BaseDB db = new BaseDB(context);

	private static TClassify classify(String id, String name, String parent) {
		TClassify c = new TClassify();
		c.setsId(id);
		c.setsName(name);
		c.setsMode("6");
		c.setpId(parent);
		return c;
	}

	private static TArea area(String id, String name, String parent) {
		TArea a = new TArea();
		a.setaId(id);
		a.setaName(name);
		a.setpId(parent);
		return a;
	}

	private static List<String> names(List<TClassify> list) {
		List<String> names = new ArrayList<String>();
		for (TClassify c : list) names.add(c.getsName());
		return names;
	}

	@Test
	public void theMallsClassificationsFromTheServerAreReadLocallyByParent() throws Exception {
		Screens.startServer();
		// The listener is empty: the test only waits for the task's status and then reads the
		// database it filled.
		BaseTask task = new BaseTask(new Task.TaskListener() {
			public void onPreExecute(Task<?, ?> t) {}
			public void onPostExecute(Task<?, ?> t, Object[] r) {}
			public void onProgressUpdate(Task<?, ?> t, String... v) {}
		}, context);
		task.setId(1000);
		task.execute("6");
		Screens.idleUntil(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
		ShopDB shop = new ShopDB(context);
		// Parent 0 gives the top level and parent 600 gives its children. Mode 0 with parent 600
		// returns nothing, so the mode filters as well.
		assertEquals(Arrays.asList("服装鞋帽", "食品特产"), names(shop.selectShopClassify("6", "0")));
		assertEquals(Arrays.asList("男装", "女装"), names(shop.selectShopClassify("6", "600")));
		assertEquals(0, shop.selectShopClassify("0", "600").size());
	}

	@Test
	public void replaceUpdatesRowsWithTheSameId() {
		db.insertClassify(new ArrayList<TClassify>(Arrays.asList(classify("1", "旧名", "0"), classify("2", "子类", "1"))));
		db.insertClassify(new ArrayList<TClassify>(Arrays.asList(classify("1", "新名", "0"))));
		// Only two rows remain, so the second insert of id 1 replaced the old row rather than
		// adding one. The order shown is what selectClassify returns after that replace.
		assertEquals(Arrays.asList("子类", "新名"), names(db.selectClassify("6"))); // replaced, not added
		db.insertArea(new ArrayList<TArea>(Arrays.asList(area("5", "城东", "0"))));
		db.insertArea(new ArrayList<TArea>(Arrays.asList(area("5", "城东区", "0"))));
		assertEquals(1, db.selectArea().size());
		assertEquals("城东区", db.selectArea().get(0).getaName());
		// Footprints also replace on id: the second visit to 9 leaves one row with the newer name.
		db.insertFoot(classify("9", "看过", "0"));
		db.insertFoot(classify("9", "又看过", "0"));
		assertEquals(Arrays.asList("又看过"), names(db.selectFoot()));
	}

	@Test
	public void deletesTakeTheRowAndItsChildrenButNotGrandchildren() {
		db.insertClassify(new ArrayList<TClassify>(Arrays.asList(classify("1", "服装", "0"), classify("2", "男装", "1"),
				classify("3", "衬衫", "2"), classify("4", "食品", "0"))));
		// Deleting 1 removes it and its child 2, but grandchild 3 stays even though its parent is
		// gone.
		db.deleteClassify("1");
		assertEquals(Arrays.asList("衬衫", "食品"), names(db.selectClassify("6")));
		db.insertArea(new ArrayList<TArea>(Arrays.asList(area("1", "城东区", "0"), area("2", "东街", "1"), area("3", "东街一巷", "2"))));
		// Areas follow the same rule: areas 1 and 2 go, and 3 is left.
		db.deleteArea("1");
		assertEquals(1, db.selectArea().size());
		assertEquals("东街一巷", db.selectArea().get(0).getaName());
	}
}
