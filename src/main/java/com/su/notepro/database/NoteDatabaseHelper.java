/*
 * Opens note_items.db at schema version 2, creating the note_items table with an autoincrement id
 * and three required text columns the first time.
 */
package com.su.notepro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NoteDatabaseHelper extends SQLiteOpenHelper {

    public NoteDatabaseHelper(Context context){
        super(context,"note_items.db",null,2);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table note_items( id INTEGER PRIMARY KEY AUTOINCREMENT , text varchar not null ,  time varchar not null ,  initial_time varchar not null)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
         // Every upgrade, whatever oldVersion is, adds a nullable account column to the existing
         // table.
         db.execSQL("alter table " + "note_items" + " add account " + "varchar(20)");
    }
}
