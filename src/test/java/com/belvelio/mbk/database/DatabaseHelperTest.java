/*
 * Writes a row into the user_else table of the dongya database, replaces it with a second row, and
 * reads that row back column by column.
 */
package com.belvelio.mbk.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DatabaseHelper: the saved-settings table written and read back as FirstActivity and FlashActivity do. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	@Test
	public void userElseRoundTrip() {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "dongya");
		// A new database starts with an empty table.
		Cursor empty = db.queryTable("user_else");
		assertEquals(0, empty.getCount());
		empty.close();
		db.executeCommand("insert into user_else values(null,'1',0,'MTM4MDAxMzgwMDA=',1,null,0);");
		// Clearing the table before the second insert leaves exactly one row, the second one.
		db.execute("delete from user_else;");
		db.executeCommand("insert into user_else values(null,'0',1,'MTM5MDAxMzkwMDA=',1,null,0);");
		Cursor c = db.queryTable("user_else");
		assertEquals(1, c.getCount());
		// With a single row, moving to the last row lands on it.
		c.moveToLast();
		// Columns 1 to 6 come back as inserted; column 0 was given as null and isn't checked.
		assertEquals("0", c.getString(1));
		assertEquals(1, c.getInt(2));
		assertEquals("MTM5MDAxMzkwMDA=", c.getString(3));
		assertEquals(1, c.getInt(4));
		assertEquals(null, c.getString(5));
		assertEquals(0, c.getInt(6));
		c.close();
		db.close();
	}
}
