/*
 * Stores local log rows in the stu_db SQLite table and returns them as JSON. saveLog adds one row
 * stamped with the device model, the Android release and the current time. getLogsJson reads every
 * row into a map of its own and turns the list into a JSON array string, and clearLogs deletes all
 * rows. Each method opens its own LogDbHelper with the same database name and version, and closes
 * the database before it returns, so no connection is held between calls.
 */
package net.galsalin.android.ui.more;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogManager{
	
	Context context;
	
	public LogManager(Context ctt){
		context = ctt;
	}
	 /**
	  * When the table has no rows this returns an empty string rather than "[]", so an empty log
	  * comes back as "".
	  */
	 public String getLogsJson(){
		 String logsJson = "";
		 List list = new ArrayList();
		 
		 LogDbHelper logDbHelper = new LogDbHelper(context, "stu_db", null, 1);
		 SQLiteDatabase db = logDbHelper.getReadableDatabase();
		 Cursor cursor = db.query("stu_db", null, null, null, null, null, null);
		 while(cursor.moveToNext()){
			 HashMap<String, String> hashMap = new HashMap<String, String>();  
			 // Every column is read as a string, so the int LogTypeID comes back as text such as
			 // "0".
			 String LogTypeID = cursor.getString(cursor.getColumnIndex("LogTypeID"));
			 String Model = cursor.getString(cursor.getColumnIndex("Model"));
			 String OSName = cursor.getString(cursor.getColumnIndex("OSName"));
			 String OSVersion = cursor.getString(cursor.getColumnIndex("OSVersion"));
			 String LogDes = cursor.getString(cursor.getColumnIndex("LogDes"));
			 String LogTime = cursor.getString(cursor.getColumnIndex("LogTime"));
			 
			 hashMap.put("LogTypeID", LogTypeID);
			 hashMap.put("Model", Model);
			 hashMap.put("OSName", OSName);
			 hashMap.put("OSVersion", OSVersion);
			 hashMap.put("LogDes", LogDes);
			 hashMap.put("LogTime", LogTime);
			 
			 list.add(hashMap);
			
		 }
		 db.close();
		 cursor.close();
		 if(list.size()>0){
			 JSONArray jsonArray = new JSONArray();
			 for(int i=0; i<list.size(); i++){
				 HashMap<String, String> hashMap = (HashMap<String, String>) list.get(i);
				 jsonArray.put(new JSONObject(hashMap));
			 }
			 logsJson = jsonArray.toString();  
		 }		 
		 return logsJson;
		
	 }
	 public void saveLog(String message){
		 LogManager lgmg = new LogManager(context);
		 TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		 String Model = Build.MODEL;
		 String OSName = "android";
		 String OSVersion = Build.VERSION.RELEASE;
		 // The pattern puts four spaces between the date part and the time part.
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd    hh:mm:ss");
		 String LogTime = sdf.format(new Date());
		 
		 String LogDes = message;
		 
		 LogDbHelper logDbHelper = new LogDbHelper(context, "stu_db", null, 1);
		 SQLiteDatabase db = logDbHelper.getWritableDatabase();
		 ContentValues values = new ContentValues();  
         
         // Every saved row gets type 0, so only the message and the stamp differ between calls.
         values.put("LogTypeID","0");  
         values.put("Model", Model);  
         values.put("OSName", OSName);  
         values.put("OSVersion", OSVersion);  
         values.put("LogDes", LogDes);
         values.put("LogTime", LogTime);
         db.insert("stu_db", null, values);  
         db.close();
		 
	 }
	 public void clearLogs(){
		 
		 LogDbHelper logDbHelper = new LogDbHelper(context, "stu_db", null, 1);
		 SQLiteDatabase db = logDbHelper.getReadableDatabase();
		 // A null where clause deletes every row in the table.
		 int s = db.delete("stu_db", null, null);
		 db.close();
	 }
}
