/*
 * Renders one page of emoji cells as TextViews for a grid, always drawing the array's last cell as
 * a delete icon instead of text. getView reuses inflated item views through a ViewHolder kept in
 * the view tag, then sets size and margins by position: the final cell is a small image, cells
 * from index 14 on drop their bottom margin, and earlier cells keep margins on all four sides.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.util.Util;

public class EmojiGvAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Cells for this page, with the caller's delete marker in the last slot; getCount reports zero
     * when it is null.
     */
    private String[] mEmojis;

    public EmojiGvAdapter(Context context, String[] eachPageEmojis) {
        this.mContext = context;
        this.mEmojis = eachPageEmojis;
    }

    @Override
    public int getCount() {
        return mEmojis == null ? 0 : mEmojis.length;
    }

    @Override
    public String getItem(int position) {
        // Returns the raw cell string, so the delete slot yields whatever marker the caller placed
        // there; an empty string comes back only when the array is null.
        return mEmojis == null ? "" : mEmojis[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_emoji, null);
            holder.emojiTv = (TextView) view.findViewById(R.id.tv_emoji);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The last index is the delete cell: it shows an image background at 25x15 dp with a 20 dp
        // top margin instead of text.
        if (position == mEmojis.length - 1) {
            holder.emojiTv.setBackgroundResource(R.mipmap.emoji_delected);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.emojiTv.getLayoutParams();
            params.height = Util.dp2px(mContext, 15);
            params.width = Util.dp2px(mContext, 25);
            int margin = Util.dp2px(mContext, 12);
            params.setMargins(margin, Util.dp2px(mContext, 20), margin, 0);
            holder.emojiTv.setLayoutParams(params);
        } else if (position >= 14) {
            // With seven columns, index 14 starts the third row (a 21-cell page puts indices 14 to
            // 20 there), so these cells omit the bottom margin.
            holder.emojiTv.setText(getItem(position));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.emojiTv.getLayoutParams();
            int size = Util.dp2px(mContext, 35);
            params.height = size;
            params.width = size;
            int margin = Util.dp2px(mContext, 12);
            params.setMargins(margin, margin, margin, 0);
            holder.emojiTv.setLayoutParams(params);
        } else {
            holder.emojiTv.setText(getItem(position));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.emojiTv.getLayoutParams();
            int size = Util.dp2px(mContext, 35);
            params.height = size;
            params.width = size;
            int margin = Util.dp2px(mContext, 12);
            params.setMargins(margin, margin, margin, margin);
            holder.emojiTv.setLayoutParams(params);
        }

        return view;
    }

    private static class ViewHolder {
        private TextView emojiTv;
    }
}
