// Stand-in for LiteOrm's TableManager: maps entity classes to tables (class name with '.'→'_', one column per field).
package com.litesuits.orm.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableManager {
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();
    private final boolean debugged;

    public TableManager(boolean debugged) {
        this.debugged = debugged;
    }

    public static String getTableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }

    /** Creates the entity's table if it doesn't exist yet. */
    public void checkOrCreateTable(SQLiteDatabase db, Class<?> clazz) {
        // Only a missing table is created. For a table that already exists, LiteOrm also adds a
        // column for each entity field the table lacks, which this stub never does, so a field
        // added after the table was made gets no column here.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(clazz)).append(" (");
        List<Field> fields = getColumns(clazz);
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            sql.append(i > 0 ? ", " : "").append(f.getName()).append(' ').append(columnType(f.getType()));
            if (f.isAnnotationPresent(PrimaryKey.class)) sql.append(" PRIMARY KEY");
            if (f.isAnnotationPresent(NotNull.class)) sql.append(" NOT NULL");
        }
        sql.append(')');
        if (debugged) Log.d("LiteOrm", sql.toString());
        db.execSQL(sql.toString());
    }

    public boolean isTableExist(SQLiteDatabase db, Class<?> clazz) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", new String[]{getTableName(clazz)})) {
            return c.moveToFirst();
        }
    }

    /** Persistent fields: every non-static, non-transient field of the class and its superclasses. */
    static synchronized List<Field> getColumns(Class<?> clazz) {
        List<Field> list = COLUMNS.get(clazz);
        if (list != null) return list;
        list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        COLUMNS.put(clazz, list);
        return list;
    }

    private static String columnType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return "TEXT"; // String, boolean ("true"/"false"), and anything else as JSON
    }

    public static ContentValues toValues(Object entity) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Field f : getColumns(entity.getClass())) {
            Object v = f.get(entity);
            String n = f.getName();
            if (v == null) cv.putNull(n);
            else if (v instanceof String || v instanceof Boolean || v instanceof Character) cv.put(n, v.toString());
            else if (v instanceof Float || v instanceof Double) cv.put(n, ((Number) v).doubleValue());
            else if (v instanceof Number) cv.put(n, ((Number) v).longValue());
            else if (v instanceof byte[]) cv.put(n, (byte[]) v);
            else cv.put(n, GSON.toJson(v));
        }
        return cv;
    }

    public static <T> T fromCursor(Cursor c, Class<T> clazz) throws ReflectiveOperationException {
        Constructor<T> ctor = clazz.getDeclaredConstructor();
        ctor.setAccessible(true);
        T entity = ctor.newInstance();
        for (Field f : getColumns(clazz)) {
            int i = c.getColumnIndex(f.getName());
            if (i < 0 || c.isNull(i)) continue;
            Class<?> t = f.getType();
            Object v;
            if (t == String.class) v = c.getString(i);
            else if (t == int.class || t == Integer.class) v = c.getInt(i);
            else if (t == long.class || t == Long.class) v = c.getLong(i);
            else if (t == short.class || t == Short.class) v = c.getShort(i);
            else if (t == byte.class || t == Byte.class) v = (byte) c.getInt(i);
            else if (t == float.class || t == Float.class) v = c.getFloat(i);
            else if (t == double.class || t == Double.class) v = c.getDouble(i);
            else if (t == boolean.class || t == Boolean.class) v = "true".equalsIgnoreCase(c.getString(i)) || "1".equals(c.getString(i));
            else if (t == byte[].class) v = c.getBlob(i);
            else v = GSON.fromJson(c.getString(i), f.getGenericType());
            f.set(entity, v);
        }
        return entity;
    }
}
