/*
 * Exercises WidgetSettingActivity as opened for one widget id. It covers the emoji grid and
 * preview on first and later visits, tapping cells including a paid one, the done, close and share
 * buttons, and keeping the pick across recreation. The helpers open the activity with the widget
 * id extra and read the grid and preview through Robolectric shadows. Results are checked against
 * the stored Mood through MoodManager, and against the emojis list, whose indices the tests treat
 * as grid positions.
 */
package com.qualarex.mood.mood.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarex.mood.mood.MoodApplication;
import com.qualarex.mood.mood.R;
import com.qualarex.mood.mood.db.Emoji;
import com.qualarex.mood.mood.db.Mood;
import com.qualarex.mood.mood.manager.EmojiManager;
import com.qualarex.mood.mood.manager.MoodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingActivityTest {
    private final MoodManager moods = new MoodManager(MoodApplication.getInstance());
    private final List<Emoji> emojis = new EmojiManager(MoodApplication.getInstance()).findAllEmojis();

    private static ActivityController<WidgetSettingActivity> open(int widgetId) {
        Intent intent = new Intent().putExtra(MoodWidgetProvider.ARG_KEY_WIDGET_ID, widgetId);
        // setup() runs the activity through create, start and resume, so its views are laid out
        // and clickable.
        return Robolectric.buildActivity(WidgetSettingActivity.class, intent).setup();
    }

    private static int previewIcon(WidgetSettingActivity activity) {
        // Reads the resource id the preview drawable was created from, so it can be compared with
        // Emoji.getIconResId.
        return shadowOf(((ImageView) activity.findViewById(R.id.smile)).getDrawable()).getCreatedFromResId();
    }

    private static RecyclerView.ViewHolder cell(WidgetSettingActivity activity, int position) {
        // Returns null for a position without a bound view holder, so callers only use positions
        // laid out on screen.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position);
    }

    private static void tap(WidgetSettingActivity activity, int position) {
        cell(activity, position).itemView.performClick();
        // Idling runs any work the click posted to the main looper before the caller checks the
        // result.
        shadowOf(activity.getMainLooper()).idle();
    }

    private static SmileAdapter adapter(WidgetSettingActivity activity) {
        return (SmileAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void firstVisitShowsGridAndStoresFirstEmoji() {
        WidgetSettingActivity activity = open(5).get();

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(68, grid.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        Mood stored = moods.getMoodForWidget(5);
        assertEquals(emojis.get(0).getId(), stored.getEmojiId());
        // Opening alone stores a row, the first emoji with empty text, before any button is
        // pressed.
        assertEquals("", stored.getMoodText());
        assertEquals(emojis.get(0).getIconResId(), previewIcon(activity));
    }

    @Test
    public void laterVisitShowsStoredMood() {
        moods.saveMoodForWidget(6, emojis.get(10).getId(), "hello");
        WidgetSettingActivity activity = open(6).get();

        assertEquals("hello", ((EditText) activity.findViewById(R.id.text)).getText().toString());
        assertEquals(emojis.get(10).getIconResId(), previewIcon(activity));
        // Adapter position 10 corresponds to emojis.get(10), the stored emoji.
        assertEquals(10, adapter(activity).getSelectedEmojiPos());

        // An emoji id of -1 matches no catalogue row, so the activity falls back to the first
        // emoji, and pressing done stores that emoji's id.
        moods.saveMoodForWidget(7, -1, "lost");
        activity = open(7).get();
        assertEquals(emojis.get(0).getIconResId(), previewIcon(activity));
        activity.findViewById(R.id.doneButton).performClick();
        assertEquals(emojis.get(0).getId(), moods.getMoodForWidget(7).getEmojiId());
    }

    @Test
    public void withoutWidgetIdItFinishes() {
        // With no widget id extra, the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(WidgetSettingActivity.class).setup().get().isFinishing());
    }

    @Test
    public void tapMovesHighlightAndPreviewButNotToPaidEmoji() {
        Emoji paid = emojis.get(1);
        paid.setIsPaid(true);
        // Persisting the paid flag through the DAO means the activity's own catalogue read sees
        // it.
        MoodApplication.getInstance().getDaoSession().getEmojiDao().update(paid);
        WidgetSettingActivity activity = open(5).get();

        tap(activity, 2);
        assertEquals(emojis.get(2).getIconResId(), previewIcon(activity));
        // The selected cell is marked by a GradientDrawable background, and cell 0, the earlier
        // selection, loses it.
        assertTrue(((ImageView) cell(activity, 2).itemView.findViewById(R.id.smile)).getBackground() instanceof GradientDrawable);
        assertFalse(((ImageView) cell(activity, 0).itemView.findViewById(R.id.smile)).getBackground() instanceof GradientDrawable);

        // The paid cell has no click listener, so the tap below leaves the selection on emoji 2.
        assertFalse(cell(activity, 1).itemView.hasOnClickListeners());
        tap(activity, 1);
        assertEquals(emojis.get(2), adapter(activity).getSelectedEmoji());
    }

    @Test
    public void doneSavesRedrawsWidgetAndCloses() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(MoodApplication.getInstance());
        // Widget 8 is bound to the provider so that pressing done can redraw it and getViewFor
        // returns the new text.
        shadowOf(widgets).bindAppWidgetId(8, new ComponentName(MoodApplication.getInstance(), MoodWidgetProvider.class));
        WidgetSettingActivity activity = open(8).get();

        tap(activity, 3);
        ((EditText) activity.findViewById(R.id.text)).setText("great");
        activity.findViewById(R.id.doneButton).performClick();
        // Idling runs the main-looper work started by done before the checks read the widget.
        shadowOf(activity.getMainLooper()).idle();

        Mood stored = moods.getMoodForWidget(8);
        assertEquals(emojis.get(3).getId(), stored.getEmojiId());
        assertEquals("great", stored.getMoodText());
        assertEquals("great", ((TextView) shadowOf(widgets).getViewFor(8).findViewById(R.id.text)).getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishesWithoutSaving() {
        WidgetSettingActivity activity = open(9).get();
        tap(activity, 3);
        ((EditText) activity.findViewById(R.id.text)).setText("unsaved");
        activity.findViewById(R.id.closeButton).performClick();

        assertTrue(activity.isFinishing());
        // The stored row still holds what opening the activity wrote, the first emoji and empty
        // text, because close skips saving.
        assertEquals(emojis.get(0).getId(), moods.getMoodForWidget(9).getEmojiId());
        assertEquals("", moods.getMoodForWidget(9).getMoodText());
    }

    @Test
    public void shareSendsEmojiCharacterAndText() {
        WidgetSettingActivity activity = open(10).get();
        ((EditText) activity.findViewById(R.id.text)).setText("sunny");
        activity.findViewById(R.id.shareButton).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_via), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the escaped character followed by a space and the typed text.
        assertEquals("\uD83D\uDE00 sunny", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pickedEmojiSurvivesRecreation() {
        ActivityController<WidgetSettingActivity> controller = open(11);
        tap(controller.get(), 3);

        // recreate destroys and rebuilds the activity through the same controller, and the pick at
        // position 3 must survive the rebuild.
        WidgetSettingActivity activity = controller.recreate().get();
        assertEquals(3, adapter(activity).getSelectedEmojiPos());
        assertEquals(emojis.get(3).getIconResId(), previewIcon(activity));
        activity.findViewById(R.id.doneButton).performClick();
        assertEquals(emojis.get(3).getId(), moods.getMoodForWidget(11).getEmojiId());
    }
}
