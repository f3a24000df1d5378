/*
 * Maps vo.User objects to rows of the USER table for greenDAO. Properties fixes each field's
 * ordinal and column, values() lists the fields in that same order for binding, and the read
 * methods take the columns back at the same offsets. After an insert the row id becomes the _id
 * key, so an entity saved without an id gets one from SQLite AUTOINCREMENT.
 */
package com.lanrorio.utils.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanrorio.vo.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "USER": one row per download thread (vo.User).
 */
public class UserDao extends AbstractDao<User, Long> {
    public static final String TABLENAME = "USER";

    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the column order in createTable and the positions used by
         * values() and readEntity.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Thread_id = new Property(1, Integer.class, "thread_id", false, "THREAD_ID");
        public static final Property Start_pos = new Property(2, Integer.class, "start_pos", false, "START_POS");
        public static final Property End_pos = new Property(3, Integer.class, "end_pos", false, "END_POS");
        /**
         * The property and column names keep this spelling, and queries must use it as written.
         */
        public static final Property Compelete_size = new Property(4, Integer.class, "compelete_size", false, "COMPELETE_SIZE");
        public static final Property Url = new Property(5, String.class, "url", false, "URL");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // bindValues binds in this column order, shifted by one because SQL parameters start at 1.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"THREAD_ID\" INTEGER,\"START_POS\" INTEGER,"
                + "\"END_POS\" INTEGER,\"COMPELETE_SIZE\" INTEGER,\"URL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first makes each null field bind as SQL NULL instead of keeping the value from
        // the last entity bound to this reused statement.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            // Strings bind as text, and every other non-null value is a Number widened to long.
            // For a User with id null and thread_id 2, parameter 1 stays NULL and parameter 2 gets
            // 2.
            if (values[i] instanceof String) {
                stmt.bindString(i + 1, (String) values[i]);
            } else if (values[i] != null) {
                stmt.bindLong(i + 1, ((Number) values[i]).longValue());
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Wrapping the raw SQLite statement lets both statement kinds share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static Object[] values(User entity) {
        return new Object[]{entity.getId(), entity.getThread_id(), entity.getStart_pos(),
                entity.getEnd_pos(), entity.getCompelete_size(), entity.getUrl()};
    }

    /**
     * A NULL column gives a null Integer instead of whatever getInt yields for NULL.
     */
    private static Integer getInt(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which need not be 0 when
        // other columns come first. The key sits at offset itself.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Columns offset+1 to offset+5 are read in Properties order: thread_id, start_pos,
        // end_pos, compelete_size, url.
        return new User(readKey(cursor, offset), getInt(cursor, offset + 1), getInt(cursor, offset + 2),
                getInt(cursor, offset + 3), getInt(cursor, offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setCompelete_size(getInt(cursor, offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // The row id from the insert becomes the entity's key, so the same object can later be
        // updated or deleted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(User entity) {
        // An entity with a null id counts as not yet stored. Unlike getKey, this method does not
        // accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
