/*
 * Maps Emoji entities to rows of the EMOJI table for the greenDAO base class. createTable and
 * dropTable build and remove the table. bindValues writes an entity into an insert or update
 * statement, and the two readEntity methods read a cursor row back. So the column order in CREATE,
 * the Property ordinals, the 1-based bind positions and the cursor offsets must all agree. The
 * category goes through EmojiCategoryConverter in both directions, and isPaid is stored as 1 or 0.
 */
package com.qualarex.mood.mood.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.qualarex.mood.mood.db.Emoji;
import com.qualarex.mood.mood.db.EmojiCategory;
import com.qualarex.mood.mood.db.EmojiCategoryConverter;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EMOJI". The category is stored as an integer through EmojiCategoryConverter.
 */
public class EmojiDao extends AbstractDao<Emoji, Long> {

    public static final String TABLENAME = "EMOJI";

    /**
     * Properties of entity Emoji, for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: Id is column 0, so it is bound at position 1
         * and read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodePoint = new Property(1, int.class, "codePoint", false, "CODE_POINT");
        public final static Property IconResId = new Property(2, int.class, "iconResId", false, "ICON_RES_ID");
        public final static Property Category = new Property(3, Integer.class, "category", false, "CATEGORY");
        public final static Property IsPaid = new Property(4, Boolean.class, "isPaid", false, "IS_PAID");
    }

    private final EmojiCategoryConverter categoryConverter = new EmojiCategoryConverter();

    public EmojiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "EMOJI", which
        // does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EMOJI\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE_POINT\" INTEGER NOT NULL ," + // 1: codePoint
                "\"ICON_RES_ID\" INTEGER NOT NULL ," + // 2: iconResId
                "\"CATEGORY\" INTEGER," + // 3: category
                "\"IS_PAID\" INTEGER);"); // 4: isPaid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMOJI\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Emoji entity) {
        // The statement can be reused between entities, so old bindings are cleared, and any
        // parameter left unbound below is then NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key unbound, which lets SQLite pick the row id;
        // updateKeyAfterInsert then writes that id back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCodePoint());
        stmt.bindLong(3, entity.getIconResId());

        EmojiCategory category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(4, categoryConverter.convertToDatabaseValue(category));
        }

        Boolean isPaid = entity.getIsPaid();
        if (isPaid != null) {
            // true is stored as 1 and false as 0, and readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(5, isPaid ? 1L : 0L);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Emoji readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so a NULL comes back as null rather than
        // a number; CODE_POINT and ICON_RES_ID are NOT NULL and are read directly.
        return new Emoji(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // codePoint
                cursor.getInt(offset + 2), // iconResId
                cursor.isNull(offset + 3) ? null : categoryConverter.convertToEntityProperty(cursor.getInt(offset + 3)), // category
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // isPaid
        );
    }

    @Override
    protected void readEntity(Cursor cursor, Emoji entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodePoint(cursor.getInt(offset + 1));
        entity.setIconResId(cursor.getInt(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : categoryConverter.convertToEntityProperty(cursor.getInt(offset + 3)));
        entity.setIsPaid(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(Emoji entity, long rowId) {
        // Called after an insert so that the entity carries the row id SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Emoji entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
