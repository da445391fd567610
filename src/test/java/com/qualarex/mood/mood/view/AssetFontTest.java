/*
 * Checks that EmojiTextView takes its typeface from the asset named by EmojiTextView.FONT in both
 * constructors, and that ViewUtil.getSmileFromCode draws a non-empty square bitmap.
 */
package com.qualarex.mood.mood.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.qualarex.mood.mood.util.ViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AssetFontTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emojiTextViewUsesAssetFont() {
        Typeface font = Typeface.createFromAsset(context.getAssets(), EmojiTextView.FONT);
        assertEquals(font, new EmojiTextView(context).getTypeface());
        assertEquals(font, new EmojiTextView(context, Robolectric.buildAttributeSet().build()).getTypeface());
        // Guards against the asset font equalling the default, which would let the two checks
        // above pass trivially.
        assertNotEquals(Typeface.DEFAULT, font);
    }

    @Test
    public void smileBitmapIsSquare() {
        // Only the bitmap's shape is checked, not its pixels.
        Bitmap bitmap = ViewUtil.getSmileFromCode("\uD83D\uDE00", 40f, context);
        assertTrue(bitmap.getWidth() > 0);
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
    }
}
