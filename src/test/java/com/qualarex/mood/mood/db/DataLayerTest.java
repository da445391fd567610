/*
 * Checks the data layer through the application's single DaoSession: the emoji catalogue is seeded
 * once, each widget keeps one mood row, the category column round-trips through the converter, and
 * the identity cache can be cleared. Several tests call session.clear() before reading, so that
 * values come from the database rather than from cached objects.
 */
package com.qualarex.mood.mood.db;

import com.qualarex.mood.mood.MoodApplication;
import com.qualarex.mood.mood.R;
import com.qualarex.mood.mood.db.dao.DaoSession;
import com.qualarex.mood.mood.db.dao.EmojiDao;
import com.qualarex.mood.mood.manager.EmojiManager;
import com.qualarex.mood.mood.manager.MoodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import de.greenrobot.dao.DaoException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * getInstance is set in MoodApplication.attachBaseContext, so these fields work only if the
     * runner has attached the application before this test object is built.
     */
    private final MoodApplication app = MoodApplication.getInstance();
    private final DaoSession session = app.getDaoSession();

    @Test
    public void catalogueIsStoredOnce() {
        List<Emoji> emojis = new EmojiManager(app).findAllEmojis();
        // A second manager is built only to show that constructing one again does not seed the
        // catalogue twice: the count stays 68.
        new EmojiManager(app);

        assertEquals(68, session.getEmojiDao().count());
        Emoji first = emojis.get(0);
        assertEquals(128512, first.getCodePoint());
        assertEquals(R.drawable.emoji_1f600, first.getIconResId());
        assertEquals(EmojiCategory.SMILEYS_AND_PEOPLE, first.getCategory());
        session.clear();
        assertEquals(R.drawable.emoji_1f634, new EmojiManager(app).getEmoji(emojis.get(67).getId()).getIconResId());
        // An id past the catalogue gives null instead of throwing.
        assertNull(new EmojiManager(app).getEmoji(1000));
    }

    @Test
    public void oneMoodPerWidgetInsertedThenUpdated() {
        MoodManager moods = new MoodManager(app);
        assertNull(moods.getMoodForWidget(1));

        Mood inserted = moods.saveMoodForWidget(1, 3, "first");
        moods.saveMoodForWidget(2, 4, "other");
        Mood updated = moods.saveMoodForWidget(1, 5, "second");

        assertEquals(inserted.getId(), updated.getId());
        assertEquals(1, moods.getCountForWidget(1));
        session.clear();
        // Long.valueOf is needed because getEmojiId returns a Long; a bare 5 would box to Integer
        // and never equal it.
        assertEquals(Long.valueOf(5), moods.getMoodForWidget(1).getEmojiId());
        assertEquals("second", moods.getMoodForWidget(1).getMoodText());
        assertEquals("other", moods.getMoodForWidget(2).getMoodText());
    }

    @Test
    public void categoryColumnConvertsAndRejectsUnknownValues() {
        EmojiDao dao = session.getEmojiDao();
        long id = dao.insert(new Emoji(null, 9728, R.drawable.emoji_263a, EmojiCategory.FLAGS, true));
        long none = dao.insert(new Emoji(null, 9729, R.drawable.emoji_263a, null, false));
        session.clear();
        assertEquals(EmojiCategory.FLAGS, dao.load(id).getCategory());
        assertNull(dao.load(none).getCategory());

        session.clear();
        // Writes 99 straight into CATEGORY, which bypasses the converter, and the following load
        // is expected to raise DaoException. The clear before it makes load read the row instead
        // of returning the cached entity.
        dao.getDatabase().execSQL("UPDATE EMOJI SET CATEGORY = ? WHERE _id = ?", new Object[]{99, id});
        try {
            dao.load(id);
            fail();
        } catch (DaoException expected) {
        }
    }

    @Test
    public void clearDropsCachedEntitiesOnly() {
        EmojiManager emojis = new EmojiManager(app);
        Emoji cached = emojis.getEmoji(1);
        // Getting the same instance twice shows that the session's identity scope caches entities
        // by id.
        assertSame(cached, emojis.getEmoji(1));

        session.clear();
        Emoji fresh = emojis.getEmoji(1);
        assertNotSame(cached, fresh);
        assertEquals(cached.getCodePoint(), fresh.getCodePoint());
    }
}
