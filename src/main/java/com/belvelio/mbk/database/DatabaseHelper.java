/*
 * Opens a named SQLite database at schema version 1 and creates two tables when the file is first
 * made. Callers get whole-table reads and raw SQL execution.
 */
package com.belvelio.mbk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    // Returns all rows of the given table
    public Cursor queryTable(String table) {
        SQLiteDatabase db = getReadableDatabase();
        // Returns every column and row unfiltered; the caller owns the Cursor and closes it.
        return db.query(table, null, null, null, null, null, null);
    }

    /**
     * Always returns true; a failing statement surfaces as an exception from execSQL instead of a
     * false result.
     */
    public boolean execute(String sql) {
    	SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
        return true;
    }

    public boolean executeCommand(String sql) {
    	SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
        return true;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table user_else(id integer ,isPushHome text,ispush int,mobilenumber varchar(20),loginRemember int,companymobile varchar(20),companyRemember int)");
        db.execSQL("create table user_other(id integer ,firstRun text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
