package com.qualarex.mood.mood;

import android.app.Application;
import android.content.Context;

import com.qualarex.mood.mood.db.dao.DaoMaster;
import com.qualarex.mood.mood.db.dao.DaoSession;

/**
 * アプリケーションクラス。
 * 起動時にDBを開き、アプリで一つのDaoSessionを保持する。
 */
public class MoodApplication extends Application {
    private static final String DB_NAME = "mood-db";
    private static MoodApplication sInstance;
    private DaoSession mDaoSession;

    public static MoodApplication getInstance() {
        return sInstance;
    }

    /**
     * The session is built once the context is attached, before onCreate, because a host may
     * construct MoodWidgetProvider, which needs it, in between.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, DB_NAME, null);
        mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
