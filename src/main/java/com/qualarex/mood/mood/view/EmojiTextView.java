/*
 * A TextView that always renders in an emoji font from the app's assets. Every constructor runs
 * the same private helper after the superclass constructor, so views inflated from layouts and
 * views created in code get the font alike.
 */
package com.qualarex.mood.mood.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {

    public final static String FONT = "NotoColorEmoji3.ttf";

    public EmojiTextView(Context context) {
        super(context);
        setTypeFace();
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace();
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeFace();
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTypeFace();
    }

    private void setTypeFace() {
        // Runs once per instance, and the named asset must exist for construction to succeed.
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), FONT);
        setTypeface(typeFace);
    }
}
