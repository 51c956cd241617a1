/*
 * Opens DatabaseAccess under Robolectric and writes and reads rows in its DRAFTBOX and
 * download_info tables.
 */
package com.framework.DatabaseAccess;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DatabaseAccess creates its two tables; rows go in and come back. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessTest {
	@Test
	public void draftBoxAndDownloadTables() {
		DatabaseAccess access = new DatabaseAccess(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = access.getWritableDatabase();
		ContentValues draft = new ContentValues();
		draft.put("ID", "d1");
		draft.put("TITLE", "标题");
		draft.put("CONTENT", "内容");
		assertEquals(1, db.insert("DRAFTBOX", null, draft));
		// Inserting the same ID again returns -1, so ID must be unique in DRAFTBOX.
		assertEquals(-1, db.insert("DRAFTBOX", null, draft));
		ContentValues download = new ContentValues();
		download.put("file_name", "a.apk");
		download.put("file_size", 1024L);
		db.insert("download_info", null, download);
		download.put("file_name", "b.apk");
		// Row ids count up from 1 in a fresh database, so the second download row gets 2;
		// file_size is carried over from the first row.
		assertEquals(2, db.insert("download_info", null, download));

		Cursor c = access.getReadableDatabase().rawQuery("select TITLE, CONTENT from DRAFTBOX where ID = ?", new String[] { "d1" });
		c.moveToFirst();
		// Title and content are joined with a space so one assertion checks both columns.
		assertEquals("标题 内容", c.getString(0) + " " + c.getString(1));
		c.close();
		c = access.getReadableDatabase().rawQuery("select file_size from download_info where file_name = ?", new String[] { "b.apk" });
		c.moveToFirst();
		assertEquals(1024L, c.getLong(0));
		c.close();
		access.close();
	}
}
