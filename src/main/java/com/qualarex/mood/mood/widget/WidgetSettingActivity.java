/*
 * Settings screen opened from a widget tap, where the user picks an emoji from a four-column grid
 * and edits the mood text. onCreate reads the widget id from the launch intent and loads that
 * widget's stored mood into the preview. Without an id it closes immediately. Done saves the emoji
 * and text through MoodManager and broadcasts an update so MoodWidgetProvider redraws that widget.
 * Share sends the emoji character and text as plain text, and the current selection survives
 * recreation through the saved instance state.
 */
package com.qualarex.mood.mood.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.qualarex.mood.mood.MoodApplication;
import com.qualarex.mood.mood.R;
import com.qualarex.mood.mood.db.Emoji;
import com.qualarex.mood.mood.db.Mood;
import com.qualarex.mood.mood.manager.EmojiManager;
import com.qualarex.mood.mood.manager.MoodManager;

import java.text.MessageFormat;
import java.util.List;

public class WidgetSettingActivity extends AppCompatActivity implements EmojiClickListener, View.OnClickListener {
    private static final String ARG_SAVED_SELECTED_EMOJI = "WidgetSettingActivity.ARG_SAVED_SELECTED_EMOJI";
    private List<Emoji> mAllEmojis;
    private RecyclerView mRecyclerView;
    private SmileAdapter mEmojiAdapter;
    private EmojiManager mEmojiManager;
    private MoodManager mMoodManager;
    private ImageView mSmileView;
    private EditText mMoodTextView;
    private View mDoneButton;
    private View mCloseButton;
    private View mShareButton;

    /**
     * Stays null until the launch intent supplies an id, and the buttons are only wired once that
     * has happened.
     */
    private Integer mWidgetId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widjet_settings);

        mRecyclerView = findViewById(R.id.recyclerView);
        mSmileView = findViewById(R.id.smile);
        mMoodTextView = findViewById(R.id.text);
        mDoneButton = findViewById(R.id.doneButton);
        mCloseButton = findViewById(R.id.closeButton);
        mShareButton = findViewById(R.id.shareButton);

        mEmojiManager = new EmojiManager((MoodApplication)getApplication());
        mMoodManager = new MoodManager((MoodApplication)getApplication());

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mAllEmojis = mEmojiManager.findAllEmojis();
        mEmojiAdapter = new SmileAdapter(mAllEmojis, this, this);
        mRecyclerView.setAdapter(mEmojiAdapter);

        Bundle bundle = getIntent().getExtras();
        // Only a launch carrying the widget id gets working buttons, since every save and update
        // is keyed by that id.
        if(bundle!=null && bundle.containsKey(MoodWidgetProvider.ARG_KEY_WIDGET_ID)){
            mWidgetId = bundle.getInt(MoodWidgetProvider.ARG_KEY_WIDGET_ID);
            Mood currentMood = mMoodManager.getMoodForWidget(mWidgetId);
            displayMood(currentMood);
            if(savedInstanceState!=null){
                // The restored emoji replaces the stored mood's emoji, in the grid and the preview.
                onEmojiClick((Emoji)savedInstanceState.getSerializable(ARG_SAVED_SELECTED_EMOJI));
            }

            mDoneButton.setOnClickListener(this);
            mCloseButton.setOnClickListener(this);
            mShareButton.setOnClickListener(this);
        }else{
            finish();
        }
    }

    private void displayMood(Mood mood) {
        Emoji selectedEmoji = mEmojiAdapter.getSelectedEmoji();
        if(mood==null){
            // When no mood is stored yet, the current selection is saved at once with empty text,
            // so the widget has a record from the first visit onward.
            mMoodManager.saveMoodForWidget(mWidgetId, selectedEmoji.getId(), "");
        }else{
            mMoodTextView.setText(mood.getMoodText());
            Emoji emoji = mEmojiManager.getEmoji(mood.getEmojiId());
            mEmojiAdapter.setSelectedEmoji(emoji);
        }
        selectedEmoji = mEmojiAdapter.getSelectedEmoji();
        // getEmoji may yield null, and then the selection and preview fall back to the first emoji
        // in the grid.
        if(selectedEmoji==null){
            selectedEmoji = mAllEmojis.get(0);
            mEmojiAdapter.setSelectedEmoji(selectedEmoji);
        }
        mSmileView.setImageResource(selectedEmoji.getIconResId());
        // Scrolls the grid so the selected emoji is visible.
        mRecyclerView.scrollToPosition(mEmojiAdapter.getSelectedEmojiPos());
    }

    private void updateWidget() {
        Intent intent = new Intent(this, MoodWidgetProvider.class);
        // This action makes the framework route the intent to the provider's onUpdate for the
        // listed ids, so only this widget is rebuilt.
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = new int[]{mWidgetId};
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        mEmojiAdapter.setSelectedEmoji(emoji);
        mSmileView.setImageResource(emoji.getIconResId());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.doneButton:
                mMoodManager.saveMoodForWidget(mWidgetId, mEmojiAdapter.getSelectedEmoji().getId(), mMoodTextView.getText().toString());
                // There is no break here, so after saving and updating, Done falls through into
                // the close case and the activity finishes.
                updateWidget();
            case R.id.closeButton:
                finish();
            break;
            case R.id.shareButton:
                share();
                break;
        }
    }

    private void share() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        // The code point is turned into a string, so the shared text carries the emoji character
        // itself rather than the icon.
        int codePoint = mEmojiAdapter.getSelectedEmoji().getCodePoint();
        String codePointEmojiStr = newString(codePoint);
        String shareBody = MessageFormat.format("{0} {1}", codePointEmojiStr, mMoodTextView.getText());
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_via)));
    }

    public static final String newString(int codePoint) {
        // A code point in the Basic Multilingual Plane fits in one char; anything above 0xFFFF
        // takes two, so Character.toChars returns the surrogate pair.
        if (Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        } else {
            return new String(Character.toChars(codePoint));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This relies on Emoji being Serializable, and it is read back in onCreate under the same
        // key.
        outState.putSerializable(ARG_SAVED_SELECTED_EMOJI, mEmojiAdapter.getSelectedEmoji());
        super.onSaveInstanceState(outState);
    }
}
