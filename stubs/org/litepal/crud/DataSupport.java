/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport, old 1.x API (not served by any registry here).
 * Stores each subclass in its own table of an SQLite database ("litepal.db" in the app's databases
 * dir): one column per non-static, non-transient field of a simple type, an "id" autoincrement key
 * (mirrored into an int/long field named id), a "<table>_id" foreign key column for a field whose type
 * is another DataSupport class (many-to-one) and for each element class of a List field of
 * DataSupport objects (one-to-many). A List<String> field keeps its values in a table of its own,
 * "<table>_<field>": rows of the owner's "<table>_id" and the value in a column named after the field,
 * in the list's order. Tables and missing columns are created on first use.
 * Conditions are LitePal arrays: [0] is the where clause with ? placeholders, the rest its arguments.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSupport {

    private static final String TAG = "LitePal";
    private static SQLiteDatabase sDb;
    private static final Map<Class<?>, Info> INFOS = new HashMap<>();

    /** Row id; 0 while the object is not stored. */
    long baseObjId;

    // ---------------------------------------------------------------- instance API

    /** Inserts the object (or rewrites all its columns when it is stored already). */
    public synchronized boolean save() {
        try {
            Info in = info(getClass());
            ContentValues cv = values(in, this, null);
            SQLiteDatabase db = db();
            if (baseObjId > 0) {
                db.update(in.table, cv, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                baseObjId = db.insertOrThrow(in.table, "id", cv);
                setId(in, this, baseObjId);
            }
            for (Field f : in.toMany) {
                Collection<?> list = (Collection<?>) f.get(this);
                if (list == null) continue;
                Info child = info(elementType(f));
                String fk = fkColumn(in, child);
                for (Object o : list) {
                    long cid = o == null ? 0 : ((DataSupport) o).baseObjId;
                    if (cid <= 0) continue;
                    ContentValues v = new ContentValues();
                    v.put(fk, baseObjId);
                    db.update(child.table, v, "id = ?", new String[]{String.valueOf(cid)});
                }
            }
            for (Field f : in.strings) {
                String owner = in.name + "_id";
                db.delete(stringTable(in, f), "\"" + owner + "\" = ?", new String[]{String.valueOf(baseObjId)});
                Collection<?> list = (Collection<?>) f.get(this);
                if (list == null) continue;
                for (Object o : list) {
                    ContentValues v = new ContentValues();
                    v.put(owner, baseObjId);
                    v.put(f.getName(), (String) o);
                    db.insertOrThrow(stringTable(in, f), null, v);
                }
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "save failed", e);
            return false;
        }
    }

    /** Deletes this stored row and the rows that refer to it through a one-to-many list or hold its strings. */
    public synchronized int delete() {
        if (baseObjId <= 0) return 0;
        int n = deleteWhere(info(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return n;
    }

    /** Writes the fields holding non-default values into the row with the given id. */
    public synchronized int update(long id) {
        return updateAll("id = ?", String.valueOf(id));
    }

    /** Writes the fields holding non-default values into every row matching the conditions. */
    public synchronized int updateAll(String... conditions) {
        Info in = info(getClass());
        ContentValues cv = values(in, this, newInstance(getClass()));
        if (cv.size() == 0) return 0;
        return db().update(in.table, cv, clause(conditions), args(conditions));
    }

    // ---------------------------------------------------------------- static API

    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    public static <T> T findFirst(Class<T> modelClass, boolean isEager) {
        List<T> l = query(modelClass, null, "id", "1", isEager);
        return l.isEmpty() ? null : l.get(0);
    }

    public static <T> T findLast(Class<T> modelClass) {
        return findLast(modelClass, false);
    }

    public static <T> T findLast(Class<T> modelClass, boolean isEager) {
        List<T> l = query(modelClass, null, "id desc", "1", isEager);
        return l.isEmpty() ? null : l.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return findAll(modelClass, false);
    }

    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager) {
        return query(modelClass, null, "id", null, isEager);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return deleteWhere(info(modelClass), clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db().update(info(modelClass).table, values, clause(conditions), args(conditions));
    }

    public static <T> boolean isExist(Class<T> modelClass, String... conditions) {
        return DatabaseUtils.queryNumEntries(db(), info(modelClass).table, clause(conditions), args(conditions)) > 0;
    }

    /** What where(...) returns: find(Class[, eager]) runs the query. */
    public static class Query {
        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return find(modelClass, false);
        }

        public <T> List<T> find(Class<T> modelClass, boolean isEager) {
            return query(modelClass, conditions, "id", null, isEager);
        }
    }

    // ---------------------------------------------------------------- internals

    /** Table layout of one model class. */
    private static class Info {
        Class<?> type;
        String name;
        String table; // quoted name
        Field idField;
        final List<Field> simple = new ArrayList<>();
        final List<Field> toOne = new ArrayList<>();
        final List<Field> toMany = new ArrayList<>();
        final List<Field> strings = new ArrayList<>();
        final Set<String> columns = new HashSet<>();
    }

    private static synchronized SQLiteDatabase db() {
        if (sDb == null) {
            // The database is always "litepal.db" at version 1, with empty create and upgrade
            // hooks. Real LitePal takes the database name, version and mapped classes from
            // assets/litepal.xml, and builds the tables of every listed class when the database is
            // opened. This stub creates a class's table and adds its missing columns only when
            // that class is first used. It never reads litepal.xml.
            sDb = new SQLiteOpenHelper(LitePalApplication.getContext(), "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        return sDb;
    }

    private static synchronized Info info(Class<?> c) {
        Info in = INFOS.get(c);
        if (in != null) return in;
        in = new Info();
        in.type = c;
        in.name = c.getName().substring(c.getName().lastIndexOf('.') + 1).replace('$', '_');
        in.table = "\"" + in.name + "\"";
        for (Class<?> k = c; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                Class<?> t = f.getType();
                if (sqlType(t) != null) {
                    boolean isId = f.getName().equalsIgnoreCase("id") || f.getName().equalsIgnoreCase("_id");
                    if (isId && (t == int.class || t == long.class || t == Integer.class || t == Long.class)) {
                        in.idField = f;
                    } else if (!isId) {
                        in.simple.add(f);
                    }
                } else if (DataSupport.class.isAssignableFrom(t)) {
                    in.toOne.add(f);
                } else if (Collection.class.isAssignableFrom(t) && elementType(f) != null) {
                    in.toMany.add(f);
                } else if (Collection.class.isAssignableFrom(t) && isStringList(f)) {
                    in.strings.add(f);
                }
            }
        }
        SQLiteDatabase db = db();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + in.table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Cursor cur = db.rawQuery("PRAGMA table_info(" + in.table + ")", null);
        try {
            while (cur.moveToNext()) in.columns.add(cur.getString(cur.getColumnIndex("name")).toLowerCase());
        } finally {
            cur.close();
        }
        INFOS.put(c, in);
        for (Field f : in.simple) addColumn(in, f.getName(), sqlType(f.getType()));
        for (Field f : in.toOne) addColumn(in, info(f.getType()).name + "_id", "INTEGER");
        for (Field f : in.strings) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + stringTable(in, f) + " (id INTEGER PRIMARY KEY AUTOINCREMENT, \""
                    + in.name + "_id\" INTEGER, \"" + f.getName() + "\" TEXT)");
        }
        return in;
    }

    private static synchronized void addColumn(Info in, String name, String type) {
        if (in.columns.add(name.toLowerCase())) {
            db().execSQL("ALTER TABLE " + in.table + " ADD COLUMN \"" + name + "\" " + type);
        }
    }

    /** Foreign key column in child's table that points at a row of parent. */
    private static String fkColumn(Info parent, Info child) {
        String fk = parent.name + "_id";
        addColumn(child, fk, "INTEGER");
        return fk;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class
                || t == Boolean.class || t == Date.class) return "INTEGER";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return null;
    }

    /** Element class of a collection field when it is a DataSupport class, else null. */
    private static Class<?> elementType(Field f) {
        Type g = f.getGenericType();
        if (g instanceof ParameterizedType) {
            Type[] a = ((ParameterizedType) g).getActualTypeArguments();
            if (a.length == 1 && a[0] instanceof Class && DataSupport.class.isAssignableFrom((Class<?>) a[0])) {
                return (Class<?>) a[0];
            }
        }
        return null;
    }

    /** Whether the collection field holds Strings. */
    private static boolean isStringList(Field f) {
        Type g = f.getGenericType();
        return g instanceof ParameterizedType && Arrays.equals(((ParameterizedType) g).getActualTypeArguments(), new Type[]{String.class});
    }

    /** Quoted name of the table keeping the values of a List<String> field. */
    private static String stringTable(Info in, Field f) {
        return "\"" + in.name + "_" + f.getName() + "\"";
    }

    /** The stored values of the owner's List<String> field, in their order. */
    private static List<String> strings(Info in, Field f, long owner) {
        List<String> out = new ArrayList<>();
        Cursor cur = db().query(stringTable(in, f), new String[]{"\"" + f.getName() + "\""}, "\"" + in.name + "_id\" = ?",
                new String[]{String.valueOf(owner)}, null, null, "id");
        try {
            while (cur.moveToNext()) out.add(cur.getString(0));
        } finally {
            cur.close();
        }
        return out;
    }

    /** Column values of obj; with a template, only the fields whose value differs from it. */
    private static ContentValues values(Info in, DataSupport obj, Object template) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : in.simple) {
                Object v = f.get(obj);
                if (template != null && (v == null ? f.get(template) == null : v.equals(f.get(template)))) continue;
                String col = f.getName();
                if (v == null) cv.putNull(col);
                else if (v instanceof String) cv.put(col, (String) v);
                else if (v instanceof Boolean) cv.put(col, (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) cv.put(col, ((Number) v).doubleValue());
                else if (v instanceof Number) cv.put(col, ((Number) v).longValue());
                else if (v instanceof Date) cv.put(col, ((Date) v).getTime());
                else if (v instanceof Character) cv.put(col, v.toString());
                else if (v instanceof byte[]) cv.put(col, (byte[]) v);
            }
            for (Field f : in.toOne) {
                DataSupport o = (DataSupport) f.get(obj);
                if (o != null && o.baseObjId > 0) cv.put(info(f.getType()).name + "_id", o.baseObjId);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return cv;
    }

    private static void setId(Info in, Object obj, long id) throws IllegalAccessException {
        if (in.idField == null) return;
        Class<?> t = in.idField.getType();
        in.idField.set(obj, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
    }

    /** Builds an object through its shortest constructor, fed with zero/null arguments. */
    private static <T> T newInstance(Class<T> c) {
        try {
            Constructor<?> best = null;
            for (Constructor<?> k : c.getDeclaredConstructors()) {
                if (best == null || k.getParameterTypes().length < best.getParameterTypes().length) best = k;
            }
            best.setAccessible(true);
            Class<?>[] p = best.getParameterTypes();
            Object[] a = new Object[p.length];
            for (int i = 0; i < p.length; i++) a[i] = zero(p[i]);
            return c.cast(best.newInstance(a));
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + c.getName(), e);
        }
    }

    private static Object zero(Class<?> p) {
        if (!p.isPrimitive()) return null;
        if (p == boolean.class) return false;
        if (p == char.class) return '\0';
        if (p == long.class) return 0L;
        if (p == float.class) return 0f;
        if (p == double.class) return 0d;
        if (p == short.class) return (short) 0;
        if (p == byte.class) return (byte) 0;
        return 0;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static int deleteWhere(Info in, String where, String[] args) {
        SQLiteDatabase db = db();
        String ids = "SELECT id FROM " + in.table + (where == null ? "" : " WHERE " + where);
        for (Field f : in.toMany) {
            Info child = info(elementType(f));
            db.delete(child.table, "\"" + fkColumn(in, child) + "\" IN (" + ids + ")", args);
        }
        for (Field f : in.strings) db.delete(stringTable(in, f), "\"" + in.name + "_id\" IN (" + ids + ")", args);
        return db.delete(in.table, where, args);
    }

    private static <T> List<T> query(Class<T> c, String[] conditions, String order, String limit, boolean eager) {
        Info in = info(c);
        List<T> out = new ArrayList<>();
        Cursor cur = db().query(in.table, null, clause(conditions), args(conditions), null, null, order, limit);
        try {
            while (cur.moveToNext()) {
                T obj = newInstance(c);
                long id = cur.getLong(cur.getColumnIndex("id"));
                ((DataSupport) obj).baseObjId = id;
                setId(in, obj, id);
                for (Field f : in.simple) read(cur, cur.getColumnIndex(f.getName()), f, obj);
                for (Field f : in.strings) f.set(obj, strings(in, f, id));
                if (eager) {
                    for (Field f : in.toOne) {
                        int i = cur.getColumnIndex(info(f.getType()).name + "_id");
                        if (i < 0 || cur.isNull(i)) continue;
                        List<?> one = query(f.getType(), new String[]{"id = ?", cur.getString(i)}, null, "1", false);
                        if (!one.isEmpty()) f.set(obj, one.get(0));
                    }
                    for (Field f : in.toMany) {
                        Class<?> ct = elementType(f);
                        String fk = fkColumn(in, info(ct));
                        f.set(obj, query(ct, new String[]{"\"" + fk + "\" = ?", String.valueOf(id)}, "id", null, false));
                    }
                }
                out.add(obj);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cur.close();
        }
        return out;
    }

    private static void read(Cursor cur, int i, Field f, Object obj) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (i < 0 || cur.isNull(i)) {
            if (!t.isPrimitive()) f.set(obj, null);
            return;
        }
        Object v;
        if (t == String.class) v = cur.getString(i);
        else if (t == int.class || t == Integer.class) v = cur.getInt(i);
        else if (t == long.class || t == Long.class) v = cur.getLong(i);
        else if (t == boolean.class || t == Boolean.class) v = cur.getInt(i) != 0;
        else if (t == float.class || t == Float.class) v = cur.getFloat(i);
        else if (t == double.class || t == Double.class) v = cur.getDouble(i);
        else if (t == short.class || t == Short.class) v = cur.getShort(i);
        else if (t == byte.class || t == Byte.class) v = (byte) cur.getInt(i);
        else if (t == Date.class) v = new Date(cur.getLong(i));
        else if (t == byte[].class) v = cur.getBlob(i);
        else {
            String s = cur.getString(i);
            v = s.isEmpty() ? '\0' : s.charAt(0);
        }
        f.set(obj, v);
    }
}
