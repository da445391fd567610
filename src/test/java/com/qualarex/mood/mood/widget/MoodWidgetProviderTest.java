/*
 * Drives MoodWidgetProvider through the broadcasts a launcher would send. Robolectric's
 * AppWidgetManager shadow binds the widget ids and reads back the views drawn for them. Most tests
 * go through the update helper, while the last test checks the provider's log output for the
 * enabled, deleted and disabled callbacks.
 */
package com.qualarex.mood.mood.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarex.mood.mood.MoodApplication;
import com.qualarex.mood.mood.R;
import com.qualarex.mood.mood.db.Emoji;
import com.qualarex.mood.mood.manager.EmojiManager;
import com.qualarex.mood.mood.manager.MoodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoodWidgetProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Each id is bound to the provider first, so that getViewFor can return the views the provider
     * pushes for it.
     */
    private void update(int... ids) {
        for (int id : ids) {
            widgets.bindAppWidgetId(id, new ComponentName(app, MoodWidgetProvider.class));
        }
        // setClass makes the broadcast explicit, so it reaches MoodWidgetProvider directly.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(app, MoodWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        // Broadcasts are delivered on the main looper, so idling it runs onReceive before the
        // helper returns.
        shadowOf(app.getMainLooper()).idle();
    }

    @Test
    public void updateDrawsEachWidgetsOwnMood() {
        List<Emoji> emojis = new EmojiManager(MoodApplication.getInstance()).findAllEmojis();
        MoodManager moods = new MoodManager(MoodApplication.getInstance());
        moods.saveMoodForWidget(1, emojis.get(3).getId(), "happy");
        moods.saveMoodForWidget(2, emojis.get(5).getId(), "tired");

        // Widget 3 has no saved mood and must fall back to the empty-text string.
        update(1, 2, 3);

        assertEquals("happy", ((TextView) widgets.getViewFor(1).findViewById(R.id.text)).getText().toString());
        assertEquals("tired", ((TextView) widgets.getViewFor(2).findViewById(R.id.text)).getText().toString());
        assertEquals(emojis.get(5).getIconResId(),
                shadowOf(((ImageView) widgets.getViewFor(2).findViewById(R.id.smile)).getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(R.string.widget_empty_text),
                ((TextView) widgets.getViewFor(3).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void tapOpensSettingsForThatWidget() {
        update(7);
        widgets.getViewFor(7).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetSettingActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of matching 0.
        assertEquals(7, started.getIntExtra(MoodWidgetProvider.ARG_KEY_WIDGET_ID, -1));
    }

    @Test
    public void lifecycleBroadcastsReachTheCallbacks() {
        for (String action : new String[]{AppWidgetManager.ACTION_APPWIDGET_ENABLED,
                AppWidgetManager.ACTION_APPWIDGET_DELETED, AppWidgetManager.ACTION_APPWIDGET_DISABLED}) {
            // Each action carries the single id 4 in EXTRA_APPWIDGET_ID. For DELETED,
            // AppWidgetProvider wraps it in a one-element array, which is why the log reads ids
            // len:1.
            app.sendBroadcast(new Intent(action).setClass(app, MoodWidgetProvider.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 4));
        }
        shadowOf(app.getMainLooper()).idle();

        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MOOD_WIDGET")) {
            logged.append(item.msg).append('|');
        }
        // The expected order puts each callback's message before an onReceive() entry, one pair
        // per broadcast, in the order the broadcasts were sent.
        assertEquals("onEnabled()|onReceive()|onDeleted(). ids len:1, id[0]:4|onReceive()|onDisabled()|onReceive()|",
                logged.toString());
    }
}
