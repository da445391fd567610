/*
 * RecyclerView adapter for the emoji picker grid. It binds each Emoji's icon, shows paid emojis
 * greyed out and not clickable, and highlights the one selected emoji. Taps on free emojis go to
 * the EmojiClickListener, which is expected to call setSelectedEmoji; that call rebinds every cell
 * so the highlight moves. The selection is shared with the hosting activity through the getters
 * and the setter.
 */
package com.qualarex.mood.mood.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualarex.mood.mood.R;
import com.qualarex.mood.mood.db.Emoji;

import java.util.List;

public class SmileAdapter extends RecyclerView.Adapter<SmileAdapter.SmileViewHolder> {
    private List<Emoji> mEmojis;
    private Context mContext;
    private EmojiClickListener mEmojiClickListener;
    private int mSelectedColor;
    private int mUnselectedColor;
    private Emoji mSelectedEmoji;

    public SmileAdapter(List<Emoji> list, Context context, EmojiClickListener emojiClickListener) {
        mEmojis = list;
        mContext = context;
        mEmojiClickListener = emojiClickListener;
        // The list must not be empty, because the first emoji becomes the default selection.
        mSelectedEmoji = list.get(0);
        mSelectedColor = ContextCompat.getColor(context, R.color.selected_smile_background);
        mUnselectedColor = ContextCompat.getColor(context, R.color.unselected_smile_background);
    }

    @Override
    public SmileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_smile, parent,false);
        return new SmileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SmileViewHolder holder, int position) {
        final Emoji emoji = mEmojis.get(position);
        holder.smileView.setImageResource(emoji.getIconResId());
        ColorMatrix colorMatrix = new ColorMatrix();
        if(!emoji.getIsPaid()){
            if(mEmojiClickListener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mEmojiClickListener.onEmojiClick(emoji);
                    }
                });
            }
            // Saturation 1 keeps the icon's full colour, while 0 below renders a paid emoji in
            // greyscale.
            colorMatrix.setSaturation(1);
        }else {
            // Holders are recycled, so the listener a free emoji set on this view earlier must be
            // cleared here.
            holder.itemView.setOnClickListener(null);
            colorMatrix.setSaturation(0);
        }
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        holder.smileView.setColorFilter(filter);

        // Matching relies on Emoji.equals, so a selection restored from a serialized copy still
        // highlights.
        if(emoji.equals(mSelectedEmoji)){
            holder.smileView.setBackgroundResource(R.drawable.shape_selected_icon);
        }else{
            holder.smileView.setBackgroundColor(mUnselectedColor);
        }
    }

    @Override
    public int getItemCount() {
        return mEmojis!=null?mEmojis.size():0;
    }

    public Emoji getSelectedEmoji() {
        return mSelectedEmoji;
    }

    public void setSelectedEmoji(Emoji selectedEmoji) {
        mSelectedEmoji = selectedEmoji;
        // Rebinds all cells, so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    public int getSelectedEmojiPos(){
        // Returns -1 when the selection is not in the list, as List.indexOf does.
        return mEmojis.indexOf(mSelectedEmoji);
    }

    class SmileViewHolder extends RecyclerView.ViewHolder{
        ImageView smileView;

        public SmileViewHolder(View itemView) {
            super(itemView);
            smileView = itemView.findViewById(R.id.smile);
        }
    }
}
