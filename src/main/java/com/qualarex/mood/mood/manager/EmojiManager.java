/*
 * Seeds the emoji table from a fixed list whenever the stored row count differs from the list
 * length, then serves emojis from that table. The constructor takes the EmojiDao from the
 * application's DaoSession and runs the seeding at once, so every new EmojiManager touches the
 * database before any lookup. findAllEmojis and getEmoji read only from the table, not from the
 * in-memory list.
 */
package com.qualarex.mood.mood.manager;

import com.qualarex.mood.mood.MoodApplication;
import com.qualarex.mood.mood.R;
import com.qualarex.mood.mood.db.Emoji;
import com.qualarex.mood.mood.db.EmojiCategory;
import com.qualarex.mood.mood.db.dao.EmojiDao;
import com.qualarex.mood.mood.util.EmojiconHelper;

import java.util.List;

/**
 * 絵文字の表示に関して基本的な処理を行う。
 */
 public class EmojiManager {
    /**
     * Fixed emoji set written to the table. Each entry gives the code point in decimal, its
     * drawable, its category and the paid flag; the drawable name is the code point in lowercase
     * hex, e.g. 128512 = 0x1F600 gives emoji_1f600 and 9786 = 0x263A gives emoji_263a. Every entry
     * here is SMILEYS_AND_PEOPLE and not paid. Adding or removing an entry changes the length,
     * which makes insertEmojiIfNeed write the list again on the next construction.
     */
    private Emoji[] mEmojicons = {
        EmojiconHelper.getEmojiInstance(
                128512,
                R.drawable.emoji_1f600,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128556,
                R.drawable.emoji_1f62c,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128513,
                R.drawable.emoji_1f601,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128514,
                R.drawable.emoji_1f602,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128515,
                R.drawable.emoji_1f603,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128516,
                R.drawable.emoji_1f604,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128517,
                R.drawable.emoji_1f605,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128518,
                R.drawable.emoji_1f606,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128519,
                R.drawable.emoji_1f607,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128521,
                R.drawable.emoji_1f609,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128522,
                R.drawable.emoji_1f60a,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128578,
                R.drawable.emoji_1f642,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128579,
                R.drawable.emoji_1f643,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                9786,
                R.drawable.emoji_263a,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128523,
                R.drawable.emoji_1f60b,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128524,
                R.drawable.emoji_1f60c,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128525,
                R.drawable.emoji_1f60d,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128536,
                R.drawable.emoji_1f618,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128535,
                R.drawable.emoji_1f617,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128537,
                R.drawable.emoji_1f619,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128538,
                R.drawable.emoji_1f61a,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128540,
                R.drawable.emoji_1f61c,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128541,
                R.drawable.emoji_1f61d,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128539,
                R.drawable.emoji_1f61b,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                129297,
                R.drawable.emoji_1f911,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                129299,
                R.drawable.emoji_1f913,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128526,
                R.drawable.emoji_1f60e,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                129303,
                R.drawable.emoji_1f917,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128527,
                R.drawable.emoji_1f60f,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128566,
                R.drawable.emoji_1f636,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128528,
                R.drawable.emoji_1f610,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128529,
                R.drawable.emoji_1f611,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128530,
                R.drawable.emoji_1f612,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128580,
                R.drawable.emoji_1f644,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                129300,
                R.drawable.emoji_1f914,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128563,
                R.drawable.emoji_1f633,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128542,
                R.drawable.emoji_1f61e,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128543,
                R.drawable.emoji_1f61f,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128544,
                R.drawable.emoji_1f620,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128545,
                R.drawable.emoji_1f621,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128532,
                R.drawable.emoji_1f614,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128533,
                R.drawable.emoji_1f615,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128577,
                R.drawable.emoji_1f641,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                9785,
                R.drawable.emoji_2639,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128547,
                R.drawable.emoji_1f623,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128534,
                R.drawable.emoji_1f616,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128555,
                R.drawable.emoji_1f62b,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128553,
                R.drawable.emoji_1f629,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128548,
                R.drawable.emoji_1f624,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128558,
                R.drawable.emoji_1f62e,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128561,
                R.drawable.emoji_1f631,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128552,
                R.drawable.emoji_1f628,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128560,
                R.drawable.emoji_1f630,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128559,
                R.drawable.emoji_1f62f,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128550,
                R.drawable.emoji_1f626,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128551,
                R.drawable.emoji_1f627,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128546,
                R.drawable.emoji_1f622,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128549,
                R.drawable.emoji_1f625,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128554,
                R.drawable.emoji_1f62a,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128531,
                R.drawable.emoji_1f613,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128557,
                R.drawable.emoji_1f62d,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128565,
                R.drawable.emoji_1f635,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128562,
                R.drawable.emoji_1f632,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                129296,
                R.drawable.emoji_1f910,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128567,
                R.drawable.emoji_1f637,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                129298,
                R.drawable.emoji_1f912,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                129301,
                R.drawable.emoji_1f915,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
        EmojiconHelper.getEmojiInstance(
                128564,
                R.drawable.emoji_1f634,
                EmojiCategory.SMILEYS_AND_PEOPLE, false),
    };

    /**
     * Obtained once from the application's session, so loads share that session's identity scope.
     */
    private EmojiDao mEmojiDao;

    /**
     * The application's DaoSession must already be available, since both the DAO lookup and the
     * seeding depend on it.
     */
    public EmojiManager(MoodApplication moodApplication){
        mEmojiDao = moodApplication.getDaoSession().getEmojiDao();
        // Must run after mEmojiDao is assigned, because both the count and the insert use it; the
        // work runs on whichever thread constructs the manager.
        insertEmojiIfNeed();
    }

    // 絵文字データをテーブルに入れる。
    private void insertEmojiIfNeed() {
        // 件数が定義数と一致しなければ入れ直す。
        if (mEmojiDao.count() != mEmojicons.length) {
            // Writes all entries in one transaction, replacing rows whose key already exists. Only
            // the counts are compared: when the table and the list hold the same number of items,
            // nothing is written even if an entry was edited, and rows absent from the list are
            // never deleted.
            mEmojiDao.insertOrReplaceInTx(mEmojicons);
        }
    }

    /**
     * Unfiltered query in the DAO's default order; returns an empty list when the table has no
     * rows.
     */
    public List<Emoji> findAllEmojis() {
        // 全文字を返す。
        return mEmojiDao.queryBuilder().list();
    }

    public Emoji getEmoji(long emojiId){
        // Primary-key lookup that returns null when no row has that id; with an identity scope
        // active, repeated loads may return the same cached instance.
        return mEmojiDao.load(emojiId);
    }
}
