/*
 * Home-screen widget provider that shows each widget's stored mood: an emoji icon plus text, or a
 * placeholder when nothing is stored. For every widget id it builds a fresh RemoteViews, fills it
 * from MoodManager and EmojiManager, and attaches a click that opens WidgetSettingActivity for
 * that id. The settings screen saves the mood and then broadcasts an update, which arrives here
 * through onReceive and onUpdate to redraw the widget. The other callbacks only log.
 */
package com.qualarex.mood.mood.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.qualarex.mood.mood.MoodApplication;
import com.qualarex.mood.mood.R;
import com.qualarex.mood.mood.db.Mood;
import com.qualarex.mood.mood.manager.EmojiManager;
import com.qualarex.mood.mood.manager.MoodManager;

import java.text.MessageFormat;

public class MoodWidgetProvider extends AppWidgetProvider {
    public static final String ARG_KEY_WIDGET_ID = "MoodWidgetProvider.ARG_KEY_WIDGET_ID";

    MoodManager mMoodManager;
    EmojiManager mEmojiManager;

    /**
     * The managers are built from the application singleton, because a receiver is constructed
     * before any Context is passed to it.
     */
    public MoodWidgetProvider() {
        mMoodManager = new MoodManager(MoodApplication.getInstance());
        mEmojiManager = new EmojiManager(MoodApplication.getInstance());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches the update, delete, enable and disable broadcasts to the
        // matching callbacks below.
        super.onReceive(context, intent);
        Log.d("MOOD_WIDGET", "onReceive()");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        Log.d("MOOD_WIDGET", MessageFormat.format("onUpdate(). ids len:{0}, id[0]:{1}", appWidgetIds.length, appWidgetIds[0]));

        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int widgetId : appWidgetIds) {

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget);

            // The mood is looked up per widget id, so each widget shows its own mood
            // independently.
            Mood mood = mMoodManager.getMoodForWidget(widgetId);
            if(mood!=null) {
                // The stored emoji id is resolved to its drawable resource, and that resource is
                // shown in the widget.
                remoteViews.setImageViewResource(R.id.smile, mEmojiManager.getEmoji(mood.getEmojiId()).getIconResId());
                remoteViews.setTextViewText(R.id.text, mood.getMoodText());
            }else{
                remoteViews.setTextViewText(R.id.text, context.getString(R.string.widget_empty_text));
            }

            Intent intent = new Intent(context, WidgetSettingActivity.class);
            // Needed because the activity is started from outside any activity task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(ARG_KEY_WIDGET_ID, widgetId);
            // Using the widget id as the request code keeps each widget's PendingIntent distinct;
            // otherwise intents differing only in extras would match, and every widget would open
            // with the same id.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, widgetId, intent, 0);

            //Attach the Pending Intent to the overall widget layout
            remoteViews.setOnClickPendingIntent(R.id.widgetView, pendingIntent);
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d("MOOD_WIDGET", MessageFormat.format("onDeleted(). ids len:{0}, id[0]:{1}", appWidgetIds.length, appWidgetIds[0]));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d("MOOD_WIDGET", "onDisabled()");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d("MOOD_WIDGET", "onEnabled()");
    }
}
