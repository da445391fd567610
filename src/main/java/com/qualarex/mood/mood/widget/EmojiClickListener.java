/*
 * Callback the emoji grid adapter invokes when a selectable emoji is tapped.
 */
package com.qualarex.mood.mood.widget;

import com.qualarex.mood.mood.db.Emoji;

public interface EmojiClickListener {

    void onEmojiClick(Emoji emoji);

}
