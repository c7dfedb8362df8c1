/*
 * Reads and updates favorite flags in the "citazioni" table. open() must run before any other
 * method, since it creates the helper and the writable database that they all share, and close()
 * releases them. A favorite is stored as preferita 1 plus the millisecond time it was marked.
 */
package it.mm.android.pearls.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class QuoteStore {
	
	private SQLiteDatabase db;
	private QuoteDbHelper dbh;
	private Context c;
	
	public QuoteStore(Context c) {
		this.c = c;
	}
	
	public final void open() {
		dbh = new QuoteDbHelper(c);
		db = dbh.getWritableDatabase();
	}
	
	public final boolean isFavorite(int i) {
		
		final Cursor row = db.query(
				"citazioni", 
				new String[] { "preferita" }, 
				"id" + " = ?", 
				new String[] { i + "" },
				null,
				null,
				null);

		if (row.moveToFirst()) {
			final int fav = row.getInt(row.getColumnIndex("preferita"));
			row.close();
			// Any stored value other than 1 reads as not favorite.
			return (fav == 1 ? true : false);
		}
		row.close();
		return false;
	}
	
	public final boolean setFavorite(int i, boolean f) {
		
		ContentValues cv = new ContentValues();
		// The boolean is stored as 1 or 0, matching the "= 1" checks elsewhere.
		cv.put("preferita", f);
		cv.put("timestamp", System.currentTimeMillis());
		
		final int numRows = db.update("citazioni", cv, "id" + " = ?", new String[] { i + "" });
		
		// Since id is the primary key, an existing id updates exactly one row, and an unknown id
		// updates none.
		if (numRows == 1) {
			return true;
		} else {
			return false;
		}
	}
	
	public final void close() {
		dbh.close();
	}
	
	public final int clearFavorites() {
		
		ContentValues cv = new ContentValues();
		cv.put("preferita", 0);
		cv.put("timestamp", 0);
		
		final int numRows = db.update("citazioni", cv, "preferita" + " = ?", new String[] { 1 + "" });
		
		return numRows;
	}
	
	// favorite ids, most recently marked first
	public final int[] getFavoriteIds() {
		
		Cursor row = db.rawQuery("SELECT " + "id" + "," + "timestamp" +" FROM " + "citazioni" + 
				" WHERE " + "preferita" + " = 1" + " ORDER BY " + "timestamp" + " DESC", new String[] {});
		
		// The array is sized from the row count, so the loop fills every slot in timestamp order.
		int[] ids = new int[row.getCount()];
		int index = 0;		
		
		while (row.moveToNext()) {
			ids[index] = row.getInt(row.getColumnIndex("id")); 
			index++;
		}
		
		row.close();
		
		return ids;
	}
}
