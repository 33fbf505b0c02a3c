package com.branetro.veganadditives.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import additives.AdditiveDatabase;

/**
 * The older screens' database: a file of its own, filled from the shipped data set
 * (assets/additives.sql) when it is first created.
 */
public class AdditivesDatabase extends SQLiteOpenHelper {
    private static final String QUERY = "SELECT Id AS _id, Code, Name, Type, Description, Category AS CatID, Animal"
            + " FROM additives WHERE Code LIKE ? OR Name LIKE ? ORDER BY Id";
    private final Context context;

    public AdditivesDatabase(Context context) {
        super(context, "legacy_additives.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : AdditiveDatabase.statements(context)) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // every additive, in the order of the data set
    public Cursor getCursor() {
        return getCursor("");
    }

    // the additives whose code or name contains the text
    public Cursor getCursor(CharSequence text) {
        String like = "%" + text + "%";
        return getReadableDatabase().rawQuery(QUERY, new String[]{like, like});
    }
}
