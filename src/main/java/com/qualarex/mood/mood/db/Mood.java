/*
 * Holds the mood saved for one widget: the widget id, the row id of the chosen Emoji and free
 * text.
 */
package com.qualarex.mood.mood.db;

/**
 * アプリ内で扱うMoodクラス。
 * Widgetごとに絵文字IDとテキストを保持する。
 */
public class Mood {
    private Long id;
    /**
     * Row id of an Emoji; nothing here checks that such a row exists.
     */
    private Long emojiId;
    /**
     * Primitive int, so a Mood built with the no-argument or id-only constructor has widget id 0
     * until it is set.
     */
    private int widgetId;
    private String moodText;

    public Mood() {}

    public Mood(Long id) {
        this.id = id;
    }

    public Mood(Long id, Long emojiId, String moodText, int widgetId) {
        this.id = id;
        this.emojiId = emojiId;
        this.moodText = moodText;
        this.widgetId = widgetId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEmojiId() {
        return this.emojiId;
    }

    public void setEmojiId(Long emojiId) {
        this.emojiId = emojiId;
    }

    public String getMoodText() {
        return this.moodText;
    }

    public void setMoodText(String moodText) {
        this.moodText = moodText;
    }

    public int getWidgetId() {
        return this.widgetId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

}
