/*
 * Builds the greenDAO session that owns one EmojiDao and one MoodDao, each made from its own copy
 * of the configuration in the passed map, with an identity scope of the requested type. Callers
 * reach the DAOs through the getters, and clear empties both identity scopes.
 */
package com.qualarex.mood.mood.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.qualarex.mood.mood.db.Emoji;
import com.qualarex.mood.mood.db.Mood;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig emojiDaoConfig;
    private final DaoConfig moodDaoConfig;

    private final EmojiDao emojiDao;
    private final MoodDao moodDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloned so this session's identity scope is not shared with other sessions built from the
        // same map.
        emojiDaoConfig = daoConfigMap.get(EmojiDao.class).clone();
        emojiDaoConfig.initIdentityScope(type);
        moodDaoConfig = daoConfigMap.get(MoodDao.class).clone();
        moodDaoConfig.initIdentityScope(type);

        emojiDao = new EmojiDao(emojiDaoConfig, this);
        moodDao = new MoodDao(moodDaoConfig, this);

        // Registration lets the base session route calls that take an entity to the DAO for that
        // entity's class.
        registerDao(Emoji.class, emojiDao);
        registerDao(Mood.class, moodDao);
    }

    public void clear() {
        // After clearing, the next load reads from the database instead of returning a cached
        // instance.
        emojiDaoConfig.getIdentityScope().clear();
        moodDaoConfig.getIdentityScope().clear();
    }

    public EmojiDao getEmojiDao() {
        return emojiDao;
    }

    public MoodDao getMoodDao() {
        return moodDao;
    }

}
