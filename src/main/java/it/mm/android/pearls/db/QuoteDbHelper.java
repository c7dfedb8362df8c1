package it.mm.android.pearls.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class QuoteDbHelper extends SQLiteOpenHelper {

	public QuoteDbHelper(Context c) {
		// Version 3; databases created at an older version reach it through onUpgrade.
		super(c, "perle", null, 3);
	}

	@Override
	public final void onCreate(final SQLiteDatabase db) {

		db.execSQL("CREATE TABLE " + "citazioni"
				+ " (" + "id" + " INTEGER PRIMARY KEY, " + "preferita" + " INTEGER, " + "timestamp" + " INTEGER);");
		
		// pre-populate one row per quote, none marked as favorite
		for (int i = 0; i < 1000; i++) {
			
			ContentValues row = new ContentValues();
			row.put("id", i);
			row.put("preferita", 0);
			// Seeds ids 0 to 999 with timestamp left null, so later updates find a row.
			db.insert("citazioni", null, row);			
		}
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldv, int newv) {
		// Only version 1 lacks the timestamp column that onCreate builds in; version 2 already has it.
		if (oldv < 2) db.execSQL("ALTER TABLE citazioni ADD COLUMN timestamp");
	}
}
