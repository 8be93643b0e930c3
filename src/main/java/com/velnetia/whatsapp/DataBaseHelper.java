/*
 * Builds the SQLite database on first use: createDataBase collects the asset's non-blank lines
 * only while the file is missing, then calls getWritableDatabase, which creates the file and runs
 * onCreate to execute those lines. The order matters because onCreate only sees statements
 * gathered before the first open. If openDataBase runs first on a fresh install, the file is
 * created empty, and later createDataBase calls find it present and read nothing.
 */
package com.velnetia.whatsapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Opens the status database, creating it on first use from the statements in assets/status.sql,
 * one statement a line.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "status.db";
    private final Context myContext;
    /**
     * Filled only when the database file is missing and consumed by onCreate; on every later start
     * it stays empty.
     */
    private final ArrayList<String> statements = new ArrayList<String>();

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        myContext = context;
    }

    /**
     * Makes sure the database exists, reading the asset's statements when it does not yet.
     */
    public void createDataBase() throws IOException {
        // Only the file's presence decides here: if it exists, nothing is read and onCreate does
        // not run again either.
        if (!myContext.getDatabasePath(DB_NAME).exists()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    myContext.getAssets().open("status.sql"), "UTF-8"));
            try {
                // Each line must hold one whole statement, since execSQL runs one at a time; blank
                // lines are dropped, so "A", "", "B" gives [A, B].
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) {
                        statements.add(line);
                    }
                }
            } finally {
                reader.close();
            }
        }
        // Opening for write is what runs onCreate on a fresh file, using the statements gathered
        // above.
        getWritableDatabase();
    }

    public SQLiteDatabase openDataBase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs inside the helper's creation transaction, so a failing statement throws out of
        // getWritableDatabase.
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
