/*
 * Holds one emoji as a Unicode code point with its drawable resource, category and paid flag;
 * instances are serializable and compare by row id alone.
 */
package com.qualarex.mood.mood.db;

import java.io.Serializable;

/**
 * アプリ内で扱うEmojiクラス。
 * 絵文字はUniCodeのコードポイントで保持する。
 */
public class Emoji implements Serializable {
    private Long id;
    /**
     * Unicode code point as an int, e.g. 128512 is 0x1F600.
     */
    private int codePoint;
    private int iconResId;
    private EmojiCategory category;
    /**
     * Boxed, so it stays null when the object is built with the no-argument or id-only
     * constructor.
     */
    private Boolean isPaid;

    public Emoji() {}

    public Emoji(Long id) {
        this.id = id;
    }

    public Emoji(Long id, int codePoint, int iconResId, EmojiCategory category, Boolean isPaid) {
        this.id = id;
        this.codePoint = codePoint;
        this.iconResId = iconResId;
        this.category = category;
        this.isPaid = isPaid;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCodePoint() {
        return this.codePoint;
    }

    public void setCodePoint(int codePoint) {
        this.codePoint = codePoint;
    }

    public int getIconResId() {
        return this.iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public EmojiCategory getCategory() {
        return this.category;
    }

    public void setCategory(EmojiCategory category) {
        this.category = category;
    }

    public Boolean getIsPaid() {
        return this.isPaid;
    }

    public void setIsPaid(Boolean isPaid) {
        this.isPaid = isPaid;
    }

    /**
     * Emojis with the same row key are equal, so a deserialized copy matches the stored one.
     */
    @Override
    public boolean equals(Object o) {
        // Two distinct instances with a null id are never equal, even if every other field
        // matches.
        return this == o || (o instanceof Emoji && id != null && id.equals(((Emoji) o).id));
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null id hashes to 0, otherwise the id's own hash is used.
        return id != null ? id.hashCode() : 0;
    }

}
