/*
 * Opens the SQLite database that LogManager uses for its log rows, and creates the single stu_db
 * table when the database is first made.
 */
package net.galsalin.android.ui.more;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class LogDbHelper extends SQLiteOpenHelper {
	public LogDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("", "create Database------------->");  
        // The columns match the keys LogManager reads and writes. SQLite does not enforce varchar
        // lengths, so longer log text is still stored.
        String catsql = "create table stu_db(" + "LogTypeID int," + 
        											"Model varchar(20),"+ 
        											"OSName varchar(10)," + 
        											"OSVersion varchar(10)," + 
        											"LogDes varchar(10)," +
        											"LogTime varchar(10)" + 
        											")";  
        db.execSQL(catsql);  
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		
	}

}
