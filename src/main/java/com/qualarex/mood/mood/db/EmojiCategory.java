/*
 * Lists the emoji categories, each with a fixed integer that EmojiCategoryConverter writes to and
 * reads back from the database.
 */
package com.qualarex.mood.mood.db;

/**
 * Emojiカテゴリの列挙型定義。
 */
public enum EmojiCategory {
    SMILEYS_AND_PEOPLE(1),
    ANIMALS_AND_NATURE(2),
    FOOD_AND_DRINK(3),
    ACTIVITY_AND_SPORTS(4),
    TRAVEL_AND_PLACES(5),
    OBJECTS(6),
    SYMBOLS(7),
    FLAGS(8);
    private int mValue;

    private EmojiCategory(int value) {
        mValue= value;
    }

    public int getValue() {
        return mValue;
    }
}
