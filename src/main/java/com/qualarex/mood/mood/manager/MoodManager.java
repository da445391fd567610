/*
 * Reads and saves the single Mood for each widget through MoodDao. Both the read and the save
 * first count rows for the widget id and run a unique query only when that count is positive. The
 * save then updates the found row or inserts a new one, and reloads it by id.
 */
package com.qualarex.mood.mood.manager;

import com.qualarex.mood.mood.MoodApplication;
import com.qualarex.mood.mood.db.Mood;
import com.qualarex.mood.mood.db.dao.MoodDao;

/**
 * 気分の取得保存を行う。
 */
public class MoodManager {
    private MoodApplication mMoodApplication;
    private MoodDao mMoodDao;

    /**
     * コンストラクタ
     * @param moodApplication
     */
    public MoodManager(MoodApplication moodApplication){
        mMoodApplication = moodApplication;
        mMoodDao = moodApplication.getDaoSession().getMoodDao();
    }

    /**
     * WidgetIdに紐ずくMoodを取得する。存在しない場合null
     * @param widgetId
     * @return
     */
    public Mood getMoodForWidget(Integer widgetId){
        Mood mood = null;
        // ID数数えて存在した場合のみ
        if (getCountForWidget(widgetId)>0) {
            mood = mMoodDao.queryBuilder()
                    .where(MoodDao.Properties.WidgetId.eq(widgetId))
                    .unique();
        }
        return mood;
    }

    /**
     * 指定したWidgetIdに紐ずくMoodにemojiId.textを保存する。
     * @param widgetId
     * @param emojiId
     * @param text
     * @return 保存したMood
     */
    public Mood saveMoodForWidget(Integer widgetId, long emojiId, String text){
        Mood mood = null;
        // getCountForWidget takes an int, so a null widgetId fails here with NullPointerException.
        if (getCountForWidget(widgetId)>0) {
            mood = mMoodDao.queryBuilder()
                    .where(MoodDao.Properties.WidgetId.eq(widgetId))
                    .unique();
        }
        // 無かった場合は新規作成
        if(mood == null){
            mood = new Mood();
        }
        mood.setEmojiId(emojiId);
        mood.setMoodText(text);
        mood.setWidgetId(widgetId);
        // A found row keeps its id and is overwritten, while a new Mood has a null id, so a row is
        // inserted and its new id returned; e.g. the first save for widget 5 creates the row and
        // later saves for 5 rewrite it.
        long updatedMoodId = mMoodDao.insertOrReplace(mood);
        // Reloaded by id so the caller gets the stored state; with an identity scope this may be
        // the same object.
        mood = mMoodDao.load(updatedMoodId);
        return mood;
    }

    /**
     * 指定したWidgetIdに紐ずくMoodをカウントする。
     * @param widgetId
     * @return Mood Count.
     */
    public long getCountForWidget(int widgetId){
        // Counts matching rows without loading them; 0 means no Mood has been saved for this
        // widget.
        return mMoodDao.queryBuilder()
                .where(MoodDao.Properties.WidgetId.eq(widgetId))
                .count();
    }
}
