/*
 * Builds an Emoji entity by filling a new instance through its setters with the code point, icon
 * resource, category and paid flag, then returns it without persisting anything.
 */
package com.qualarex.mood.mood.util;

import com.qualarex.mood.mood.db.Emoji;
import com.qualarex.mood.mood.db.EmojiCategory;

/**
 * Helper for constructing the available emoticons.
 */
public class EmojiconHelper {

    public static Emoji getEmojiInstance(int codePoint, int iconResId, EmojiCategory category, boolean isPaid) {
        Emoji emoji = new Emoji();
        emoji.setCodePoint(codePoint);
        emoji.setIconResId(iconResId);
        emoji.setCategory(category);
        emoji.setIsPaid(isPaid);
        return emoji;
    }

}
