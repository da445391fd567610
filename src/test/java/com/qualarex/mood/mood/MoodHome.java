/*
 * Starts the app the way a phone's home screen does, with Robolectric standing in for the phone:
 * it places a widget, sends the update that the app's own provider draws, taps the widget through
 * its PendingIntent to open the settings screen, and prints what a person would see.
 * Run: mvn -q test -Dtest=MoodHome (kept out of the test suite by its name).
 */
package com.qualarex.mood.mood;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarex.mood.mood.widget.MoodWidgetProvider;
import com.qualarex.mood.mood.widget.WidgetSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoodHome {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = 1;
        shadowOf(manager).bindAppWidgetId(widgetId, new ComponentName(app, MoodWidgetProvider.class));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(app, MoodWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        shadowOf(app.getMainLooper()).idle();
        View widget = shadowOf(manager).getViewFor(widgetId);
        System.out.println("Widget: " + ((TextView) widget.findViewById(R.id.text)).getText());

        widget.performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        WidgetSettingActivity settings = Robolectric.buildActivity(WidgetSettingActivity.class, tap).setup().get();
        RecyclerView grid = settings.findViewById(R.id.recyclerView);
        System.out.println("Settings screen: " + grid.getAdapter().getItemCount() + " emoji in the grid");
        int preview = shadowOf(((ImageView) settings.findViewById(R.id.smile)).getDrawable()).getCreatedFromResId();
        System.out.println("Preview: " + app.getResources().getResourceEntryName(preview));
    }
}
