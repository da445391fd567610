/*
 * Renders an emoji string into a square bitmap using the emoji font loaded from the app's assets,
 * with the side length taken from the text's measured width.
 */
package com.qualarex.mood.mood.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class ViewUtil {

    public static Bitmap getSmileFromCode(String code, float emojiTextSize, Context context){

        Paint pEmoji = new Paint();
        Typeface font = Typeface.createFromAsset(context.getAssets(), "NotoColorEmoji2.ttf");

        pEmoji.setAntiAlias(true);
        pEmoji.setTypeface(font);
        pEmoji.setTextSize(emojiTextSize);

        int textWidth = (int) pEmoji.measureText(code);
        Bitmap myBitmap = Bitmap.createBitmap(textWidth,textWidth, Bitmap.Config.ARGB_4444);
        Canvas myCanvas = new Canvas(myBitmap);
        // The baseline sits at three quarters of the side so the glyph's descent fits below it; a
        // measured width of 100 gives a 100 by 100 bitmap with the text drawn at y 75.
        myCanvas.drawText(code, 0,(float)(textWidth*0.75), pEmoji);

        return myBitmap;
    }
}
