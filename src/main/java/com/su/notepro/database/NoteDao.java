/*
 * Reads and writes rows of the note_items table through a NoteDatabaseHelper made per instance.
 * Each row holds text plus two time strings. findByTime closes the database after reading while
 * the other methods leave it open. replace deletes every row with a given initial_time and then
 * inserts one, so rows sharing an initial_time collapse into a single row.
 */
package com.su.notepro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class NoteDao {

    NoteDatabaseHelper helper;

    public NoteDao(Context context) {
        helper = new NoteDatabaseHelper(context);
    }

    public long insert( String text , String time , String initial_time){
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values  = new ContentValues();
        values.put("text",text);
        values.put("time",time);
        values.put("initial_time",initial_time);
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails.
        return db.insert("note_items",null,values);
    }

    public String[] findByTime( String time ){
        SQLiteDatabase db = helper.getWritableDatabase();
        // The single column string expands to three columns in the SELECT, so cursor indexes 0 to
        // 2 below follow that order.
        Cursor cursor = db.query("note_items",new String[]{"text,time,initial_time"},"time=?",new String[]{time},null,null,null);

        // With no matching row all three slots stay null; if several rows share the time, only the
        // first is read.
        String[]  res = new String[] { null , null ,null };
        if (cursor.moveToNext()){
            assert res != null;
            res[0] = cursor.getString(0);
            res[1] = cursor.getString(1);
            res[2] = cursor.getString(2);
        }
        cursor.close();
        db.close();
        return res;
    }

    /**
     * Returns how many rows were deleted, 0 when none matched.
     */
    public int deleteByInitialTime( String initial_time ){
        System.out.println("删除操作传入值 "+ initial_time);
        SQLiteDatabase db = helper.getWritableDatabase();
        int num = db.delete("note_items","initial_time=?",new String[]{initial_time});
        System.out.println("删除返回值 "+ num);
        return num;
    }

    public long replace( String text , String time , String initial_time){
        long  newId = 0, deleted = 0;
        deleted = deleteByInitialTime(initial_time);
        newId = insert(text,time,initial_time);
        // The sum is not a row id: id 7 after deleting one row gives 8, and a failed insert (-1)
        // after one deletion gives 0.
        return newId + deleted;
    }

    /**
     * columnName must be a column of note_items, since getColumnIndex returns -1 for an unknown
     * name; values come back in cursor order.
     */
    public ArrayList<String> listColumn(String columnName){
        ArrayList<String> columnItems = new ArrayList<>();
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery( "select * from note_items" , null);
        while (cursor.moveToNext()){
            System.out.println("遍历值  "+ cursor.getString(cursor.getColumnIndex(columnName)));
            columnItems.add(cursor.getString(cursor.getColumnIndex(columnName)));
        }
        cursor.close();
        return columnItems;
    }
}
