/*
 * Maps Mood entities to rows of the MOOD table for the greenDAO base class, in the same way as
 * EmojiDao. The CREATE column order, the Property ordinals, the 1-based bind positions and the
 * cursor offsets line up as id, emojiId, moodText, widgetId. emojiId is a plain nullable number
 * with no foreign-key constraint, so a mood may point at an id that no emoji has.
 */
package com.qualarex.mood.mood.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.qualarex.mood.mood.db.Mood;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MOOD". Columns follow the full constructor: id, emojiId, moodText, widgetId.
 */
public class MoodDao extends AbstractDao<Mood, Long> {

    public static final String TABLENAME = "MOOD";

    /**
     * Properties of entity Mood, for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EmojiId = new Property(1, Long.class, "emojiId", false, "EMOJI_ID");
        public final static Property MoodText = new Property(2, String.class, "moodText", false, "MOOD_TEXT");
        /**
         * WidgetId is a primitive int, so it can't be null and is always bound.
         */
        public final static Property WidgetId = new Property(3, int.class, "widgetId", false, "WIDGET_ID");
    }

    public MoodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // EMOJI_ID and MOOD_TEXT accept NULL, while WIDGET_ID is NOT NULL to match the int
        // property.
        db.execSQL("CREATE TABLE " + constraint + "\"MOOD\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EMOJI_ID\" INTEGER," + // 1: emojiId
                "\"MOOD_TEXT\" TEXT," + // 2: moodText
                "\"WIDGET_ID\" INTEGER NOT NULL );"); // 3: widgetId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOOD\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Mood entity) {
        // Clears the bindings left from the previous entity, so a null emojiId or moodText is
        // written as NULL rather than as the prior value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 unbound, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long emojiId = entity.getEmojiId();
        if (emojiId != null) {
            stmt.bindLong(2, emojiId);
        }

        String moodText = entity.getMoodText();
        if (moodText != null) {
            stmt.bindString(3, moodText);
        }
        stmt.bindLong(4, entity.getWidgetId());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Mood readEntity(Cursor cursor, int offset) {
        // A NULL MOOD_TEXT comes back as null, not as an empty string; WIDGET_ID is read without a
        // null check because the column is NOT NULL.
        return new Mood(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // emojiId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // moodText
                cursor.getInt(offset + 3) // widgetId
        );
    }

    @Override
    protected void readEntity(Cursor cursor, Mood entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmojiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMoodText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWidgetId(cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Mood entity, long rowId) {
        // Writes the SQLite row id back into the entity, so after an insert getId returns the new
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Mood entity) {
        // Returns null for a null entity as well as for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
