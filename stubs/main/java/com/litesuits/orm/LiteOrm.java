// Stand-in for LiteSuits LiteOrm: entities saved (REPLACE INTO, keyed by @PrimaryKey) and queried over Android SQLite.
package com.litesuits.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.util.Log;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;

public class LiteOrm {
    private final DataBaseConfig config;
    private final SQLiteOpenHelper helper;
    private final TableManager tableManager;

    private LiteOrm(final DataBaseConfig config) {
        this.config = config;
        this.tableManager = new TableManager(config.debugged);
        this.helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created on demand (checkOrCreateTable, first save)
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (config.onUpdateListener != null) config.onUpdateListener.onUpdate(db, oldVersion, newVersion);
            }
        };
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public SQLiteDatabase openOrCreateDatabase() {
        return helper.getWritableDatabase();
    }

    public SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    public TableManager getTableManager() {
        return tableManager;
    }

    /** REPLACE INTO the entity's table (created if missing): a row with the same primary key is overwritten. */
    public long save(Object entity) {
        if (entity == null) return -1;
        SQLiteDatabase db = getWritableDatabase();
        tableManager.checkOrCreateTable(db, entity.getClass());
        try {
            // A failed insert or field read throws here, while the library's save catches the
            // exception, prints it and returns -1.
            return db.replaceOrThrow(TableManager.getTableName(entity.getClass()), null, TableManager.toValues(entity));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves every element in one transaction; returns how many were saved. */
    public int save(Collection<?> collection) {
        if (collection == null || collection.isEmpty()) return 0;
        SQLiteDatabase db = getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (Object o : collection) {
                if (save(o) != -1) count++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /** Rows matching the builder, as entities; empty when the table was never created. */
    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        ArrayList<T> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        if (!tableManager.isTableExist(db, builder.getQueryClass())) return list;
        String sql = builder.createStatement();
        final Object[] args = builder.getWhereArgs();
        if (config.debugged) Log.d("LiteOrm", sql);
        try (Cursor c = db.rawQueryWithFactory((d, driver, editTable, query) -> {
            for (int i = 0; i < args.length; i++) bind(query, i + 1, args[i]);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null)) {
            while (c.moveToNext()) list.add(TableManager.fromCursor(c, builder.getQueryClass()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static void bind(SQLiteProgram p, int index, Object arg) {
        if (arg == null) p.bindNull(index);
        else if (arg instanceof Float || arg instanceof Double) p.bindDouble(index, ((Number) arg).doubleValue());
        else if (arg instanceof Number) p.bindLong(index, ((Number) arg).longValue());
        else if (arg instanceof byte[]) p.bindBlob(index, (byte[]) arg);
        else p.bindString(index, arg.toString());
    }
}
