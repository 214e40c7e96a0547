/*
 * The app's Room database "app_database": history_table (series watched, kept as JSON) and
 * search_history (saved search queries). One instance per process, built on first use under
 * lock; a schema change drops and recreates the tables instead of migrating them.
 */
package com.fenvaro.ellatia.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.search.SearchHistoryDao;

public abstract class AppDatabase extends RoomDatabase {
    public static final Object lock = new Object();
    public static volatile AppDatabase instance;

    public abstract SearchHistoryDao searchHistoryDao();

    public final SearchHistoryDao searchDao() {
        return searchHistoryDao();
    }

    public static AppDatabase getInstance(Context context) {
        AppDatabase database = instance;
        if (database == null) {
            synchronized (lock) {
                database = instance;
                if (database == null) {
                    database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                            .fallbackToDestructiveMigration()
                            .build();
                    instance = database;
                }
            }
        }
        return database;
    }
}
