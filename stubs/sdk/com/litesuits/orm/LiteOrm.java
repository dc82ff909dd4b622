// Stand-in for LiteOrm (an ORM that can't be had here): a small working replacement on android.database.sqlite; one table per @Table class, its fields as columns.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {
    private final SQLiteDatabase db;
    private final Set<Class<?>> made = new HashSet<>();
    private boolean debugged;

    private LiteOrm(Context context, String dbName) {
        db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    // Inserts, or replaces the row with the same key; a new row's AUTO_INCREMENT key is set on the object.
    // Returns the number of rows saved: 0 for null, which stores nothing.
    public long save(Object o) {
        if (o == null) return 0;
        String table = table(o.getClass());
        ContentValues v = new ContentValues();
        Field key = null;
        try {
            for (Field f : columns(o.getClass())) {
                Object x = f.get(o);
                String n = f.getName();
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    key = f;
                    if (((Number) x).longValue() == 0) continue;
                }
                if (x == null) v.putNull(n);
                else if (x instanceof Boolean) v.put(n, (Boolean) x ? 1 : 0);
                else if (x instanceof Integer || x instanceof Long) v.put(n, ((Number) x).longValue());
                else if (x instanceof Number) v.put(n, ((Number) x).doubleValue());
                else v.put(n, x.toString());
            }
            log("save " + table + " " + v);
            long id = db.insertWithOnConflict(table, null, v, SQLiteDatabase.CONFLICT_REPLACE);
            if (key != null && id != -1) {
                if (key.getType() == long.class) key.setLong(o, id);
                else key.setInt(o, (int) id);
            }
            return id == -1 ? 0 : 1;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns nothing in this stub, unlike LiteOrm, whose delete gives back the number of rows
     * removed.
     */
    public void delete(Object o) {
        String table = table(o.getClass());
        try {
            for (Field f : columns(o.getClass())) {
                if (!f.isAnnotationPresent(PrimaryKey.class)) continue;
                log("delete " + table + " " + f.getName() + "=" + f.get(o));
                db.delete(table, f.getName() + "=?", new String[]{String.valueOf(f.get(o))});
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public <T> ArrayList<T> query(Class<T> type) {
        return read(type, "SELECT * FROM " + table(type), null);
    }

    public <T> ArrayList<T> query(QueryBuilder<T> q) {
        return read(q.type, "SELECT * FROM " + table(q.type) + (q.where == null ? "" : " WHERE " + q.where), q.whereArgs);
    }

    private <T> ArrayList<T> read(Class<T> type, String sql, String[] args) {
        log(sql);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            Constructor<T> make = type.getDeclaredConstructor();
            make.setAccessible(true);
            while (c.moveToNext()) {
                T o = make.newInstance();
                for (Field f : columns(type)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == int.class) f.setInt(o, c.getInt(i));
                    else if (t == long.class) f.setLong(o, c.getLong(i));
                    else if (t == boolean.class) f.setBoolean(o, c.getInt(i) != 0);
                    else if (t == float.class) f.setFloat(o, c.getFloat(i));
                    else if (t == double.class) f.setDouble(o, c.getDouble(i));
                    else f.set(o, c.getString(i));
                }
                list.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    // The table named by @Table, created from the class's fields on first use.
    private String table(Class<?> type) {
        String name = type.getAnnotation(Table.class).value();
        // Each class's table is created at most once per instance, with CREATE TABLE IF NOT
        // EXISTS, and is never altered, so a field added later gets no column in an existing
        // table, unlike LiteOrm, which adds the new columns.
        if (made.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
            for (Field f : columns(type)) {
                sql.append(f.getName()).append(f.isAnnotationPresent(PrimaryKey.class) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(f.getType())).append(',');
            }
            sql.setCharAt(sql.length() - 1, ')');
            log(sql.toString());
            db.execSQL(sql.toString());
        }
        return name;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            // Only int, long, boolean, float, double and String fields become columns here, and
            // all other fields are skipped without notice, unlike LiteOrm, which also stores types
            // such as boxed numbers and Serializable objects.
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == boolean.class) return " INTEGER";
        if (t == float.class || t == double.class) return " REAL";
        return t == String.class ? " TEXT" : null;
    }

    private void log(String msg) {
        if (debugged) Log.d("LiteOrm", msg);
    }
}
