// Stand-in for LitePal's DataSupport (org.litepal.crud, not served by any registry here): a small
// object-relational layer on android.database.sqlite. Each bean class gets a table named after its
// simple class name, with an integer primary key "id" and one column per declared non-static field
// (String and int as they are, List<Integer> as comma-joined text). Values are always bound.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Maps each bean to a table by reflection: table() creates the table on first use per database,
 * save() inserts or updates by the row id it keeps, and query() rebuilds beans column by column.
 * LitePal maps only the classes listed in litepal.xml, but this stub maps any subclass.
 */
public class DataSupport {
    private static SQLiteDatabase tablesDb;
    private static final Set<String> tables = new HashSet<>();

    /** Row id; 0 while the object has not been saved. */
    private long baseObjId;

    public synchronized boolean save() {
        List<Field> fields = fields(getClass());
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        if (baseObjId > 0) {
            // A saved object writes all its fields back to its own row.
            sql.append("UPDATE ").append(quote(table(getClass()))).append(" SET ");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i > 0 ? ", " : "").append(quote(fields.get(i).getName())).append(" = ?");
                args.add(columnValue(fields.get(i)));
            }
            sql.append(" WHERE id = ?");
            args.add(baseObjId);
            execute(sql.toString(), args);
            return true;
        }
        StringBuilder marks = new StringBuilder();
        sql.append("INSERT INTO ").append(quote(table(getClass()))).append(" (");
        for (int i = 0; i < fields.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(quote(fields.get(i).getName()));
            marks.append(i > 0 ? ", ?" : "?");
            args.add(columnValue(fields.get(i)));
        }
        sql.append(") VALUES (").append(marks).append(")");
        SQLiteStatement statement = statement(sql.toString(), args);
        try {
            // LitePal's save catches a failure and returns false, but here an SQLite error from
            // the insert reaches the caller.
            baseObjId = statement.executeInsert();
        } finally {
            statement.close();
        }
        return baseObjId > 0;
    }

    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        List<Object> args = new ArrayList<>();
        args.add(baseObjId);
        int count = execute("DELETE FROM " + quote(table(getClass())) + " WHERE id = ?", args);
        baseObjId = 0;
        return count;
    }

    /**
     * Writes this object's fields to every row matching conditions (conditions[0] a where clause
     * with ? marks, the rest its arguments; none means every row). As in LitePal, only fields
     * holding a non-default value (not null, not 0) are written, so a fresh object with one setter
     * called changes that one column.
     */
    public synchronized int updateAll(String... conditions) {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table(getClass()))).append(" SET ");
        for (Field field : fields(getClass())) {
            Object value = columnValue(field);
            if (value == null || (field.getType() == int.class && ((Long) value) == 0)) {
                continue;
            }
            sql.append(args.isEmpty() ? "" : ", ").append(quote(field.getName())).append(" = ?");
            args.add(value);
        }
        if (args.isEmpty()) {
            return 0;
        }
        if (conditions != null && conditions.length > 0 && !TextUtils.isEmpty(conditions[0])) {
            sql.append(" WHERE ").append(conditions[0]);
            args.addAll(Arrays.asList(conditions).subList(1, conditions.length));
        }
        return execute(sql.toString(), args);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new ClusterQuery().findFirst(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery().find(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        List<Object> args = new ArrayList<>();
        String sql = "DELETE FROM " + quote(table(modelClass));
        if (conditions != null && conditions.length > 0 && !TextUtils.isEmpty(conditions[0])) {
            sql += " WHERE " + conditions[0];
            args.addAll(Arrays.asList(conditions).subList(1, conditions.length));
        }
        return execute(sql, args);
    }

    /** Rows of modelClass's table, oldest first unless orderBy says otherwise. */
    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, int limit) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table(modelClass)));
        String[] args = new String[0];
        if (conditions != null && conditions.length > 0 && !TextUtils.isEmpty(conditions[0])) {
            sql.append(" WHERE ").append(conditions[0]);
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        // When no order is given, rows come back by ascending id. LitePal adds no ORDER BY in that
        // case, so its order is unspecified.
        sql.append(" ORDER BY ").append(TextUtils.isEmpty(orderBy) ? "id" : orderBy);
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        List<T> result = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        Cursor cursor = LitePal.getDatabase().rawQuery(sql.toString(), args);
        try {
            while (cursor.moveToNext()) {
                T item = modelClass.getDeclaredConstructor().newInstance();
                ((DataSupport) item).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    field.set(item, cursor.isNull(index) ? null : readValue(field, cursor, index));
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static Object readValue(Field field, Cursor cursor, int index) {
        if (field.getType() == int.class) {
            return cursor.getInt(index);
        }
        if (field.getType() == String.class) {
            return cursor.getString(index);
        }
        List<Integer> list = new ArrayList<>();
        for (String part : TextUtils.split(cursor.getString(index), ",")) {
            list.add(Integer.valueOf(part));
        }
        return list;
    }

    /** The field as stored: String as it is, int as Long, a List as comma-joined text. */
    private Object columnValue(Field field) {
        try {
            Object value = field.get(this);
            if (value instanceof Integer) {
                return ((Integer) value).longValue();
            }
            if (value instanceof List) {
                return TextUtils.join(",", (List<?>) value);
            }
            return value;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** The table name, creating the table on first use in the current database. */
    private static synchronized String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName();
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != tablesDb) {
            tablesDb = db;
            tables.clear();
        }
        // The table is only ever created, never altered. A field added to a bean after its table
        // exists gets no column, so reading or writing that field then fails. LitePal instead
        // upgrades its tables when the version in litepal.xml rises.
        if (tables.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(modelClass)) {
                sql.append(", ").append(quote(field.getName()))
                        .append(field.getType() == int.class ? " INTEGER" : " TEXT");
            }
            db.execSQL(sql.append(")").toString());
        }
        return name;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static SQLiteStatement statement(String sql, List<Object> args) {
        SQLiteStatement statement = LitePal.getDatabase().compileStatement(sql);
        for (int i = 0; i < args.size(); i++) {
            Object arg = args.get(i);
            if (arg == null) {
                statement.bindNull(i + 1);
            } else if (arg instanceof Long) {
                statement.bindLong(i + 1, (Long) arg);
            } else {
                statement.bindString(i + 1, (String) arg);
            }
        }
        return statement;
    }

    /** Runs an UPDATE or DELETE and returns the number of rows it changed. */
    private static int execute(String sql, List<Object> args) {
        SQLiteStatement statement = statement(sql, args);
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
