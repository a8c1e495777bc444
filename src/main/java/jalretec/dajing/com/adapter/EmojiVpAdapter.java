/*
 * Builds a paged emoji keyboard: the constructor loads the fixed emoji list, then slices it into
 * GridViews of up to twenty emojis plus a trailing delete cell, each backed by EmojiGvAdapter. The
 * pager uses these prebuilt grids directly as its page objects, adding and removing them from the
 * container as pages come and go. Taps on any grid are forwarded as strings to the single
 * registered OnEmojiClickListener, and setupWithPagerPoint adds one indicator dot per page and
 * enlarges the dot for the selected page.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.R;

public class EmojiVpAdapter extends PagerAdapter {

    /**
     * Prebuilt pages in page order; null when the emoji list is empty, which getCount reports as
     * zero pages.
     */
    private List<GridView> mPagers;
    private Context mContext;
    private String[] mEmojis;
    /**
     * Read at tap time, so a listener set after construction still receives clicks from every
     * grid.
     */
    private OnEmojiClickListener mEmojiClickListener;

    public EmojiVpAdapter(Context ctx) {
        this.mContext = ctx;
        // mEmojis must be assigned before getPagerList runs, because the page slicing reads it.
        this.mEmojis = getEmojis();
        this.mPagers = getPagerList();
    }


    @Override
    public int getCount() {
        return mPagers == null ? 0 : mPagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the GridView itself as the page key, so an identity comparison
        // is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are built once and only attached here; destroyItem detaches the same view, which
        // stays in mPagers for the next time the page is shown.
        View v = mPagers.get(position);
        if (v != null) {
            container.addView(v);
        }
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Builds a new array on each call; the order here is the order cells appear across pages.
     */
    public String[] getEmojis() {
        String[] emojis = new String[]{"\uD83D\uDE03", "\uD83D\uDE00", "\uD83D\uDE0A", "☺",
                "\uD83D\uDE09", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1A", "\uD83D\uDE1C", "\uD83D\uDE1D", "\uD83D\uDE33", "\uD83D\uDE01", "\uD83D\uDE14",
                "\uD83D\uDE0C", "\uD83D\uDE12", "\uD83D\uDE1F", "\uD83D\uDE1E", "\uD83D\uDE23", "\uD83D\uDE22", "\uD83D\uDE02", "\uD83D\uDE2D", "\uD83D\uDE2A",
                "\uD83D\uDE30", "\uD83D\uDE05", "\uD83D\uDE13", "\uD83D\uDE2B", "\uD83D\uDE29", "\uD83D\uDE28", "\uD83D\uDE31", "\uD83D\uDE21", "\uD83D\uDE24",
                "\uD83D\uDE16", "\uD83D\uDE06", "\uD83D\uDE0B", "\uD83D\uDE37", "\uD83D\uDE0E", "\uD83D\uDE34", "\uD83D\uDE32", "\uD83D\uDE35",
                "\uD83D\uDE08", "\uD83D\uDC7F", "\uD83D\uDE2F", "\uD83D\uDE2C", "\uD83D\uDE15", "\uD83D\uDE36", "\uD83D\uDE07", "\uD83D\uDE0F",
                "\uD83D\uDE11", "\uD83D\uDE48", "\uD83D\uDE49", "\uD83D\uDE4A", "\uD83D\uDC7D", "\uD83D\uDCA9", "❤", "\uD83D\uDC94",
                "\uD83D\uDD25", "\uD83D\uDCA2", "\uD83D\uDCA4", "\uD83D\uDEAB", "⭐", "⚡", "\uD83C\uDF19", "☀", "⛅", "☁", "❄", "☔", "⛄",
                "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83E\uDD1D", "\uD83D\uDC4C", "\uD83D\uDC4A", "✊", "✌", "✋", "\uD83D\uDE4F", "☝", "\uD83D\uDC4F", "\uD83D\uDCAA",
                "\uD83D\uDC6A", "\uD83D\uDC6B", "\uD83D\uDC7C", "\uD83D\uDC34", "\uD83D\uDC36", "\uD83D\uDC37", "\uD83D\uDC7B", "\uD83C\uDF39", "\uD83C\uDF3B",
                "\uD83C\uDF32", "\uD83C\uDF84", "\uD83C\uDF81", "\uD83C\uDF89", "\uD83D\uDCB0", "\uD83C\uDF82", "\uD83C\uDF56", "\uD83C\uDF5A", "\uD83C\uDF66",
                "\uD83C\uDF6B", "\uD83C\uDF49", "\uD83C\uDF77", "\uD83C\uDF7B", "☕",
                "\uD83C\uDFC0", "⚽", "\uD83C\uDFC2", "\uD83C\uDFA4", "\uD83C\uDFB5", "\uD83C\uDFB2", "\uD83C\uDC04",
                "\uD83D\uDC51", "\uD83D\uDC84", "\uD83D\uDC8B", "\uD83D\uDC8D", "\uD83D\uDCDA", "\uD83C\uDF93",
                "✏", "\uD83C\uDFE1", "\uD83D\uDEBF", "\uD83D\uDCA1", "\uD83D\uDCDE",
                "\uD83D\uDCE2", "\uD83D\uDD56", "⏰", "⏳", "\uD83D\uDCA3", "\uD83D\uDD2B", "\uD83D\uDC8A", "\uD83D\uDE80", "\uD83C\uDF0F",};
        return emojis;
    }


    /**
     * 获取包含所有页数据的table
     */
    public List<GridView> getPagerList() {
        List<GridView> list = null;
        if (mEmojis != null && mEmojis.length > 0) {
            list = new ArrayList<>();
            // Integer division plus one always yields a trailing page; for example, 45 emojis give
            // 45 / 20 + 1 = 3 pages.
            int allPageNum = mEmojis.length / 20 + 1;
            for (int i = 0; i < allPageNum; i++) {
                if (i < allPageNum - 1) {
                    GridView grid = new GridView(mContext);
                    grid.setNumColumns(7);
                    grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    grid.setCacheColorHint(0);
                    grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                    // Full pages hold 20 emojis plus the delete marker, 21 cells that fill exactly
                    // three rows of seven.
                    String[] curPageCells = new String[21];
                    System.arraycopy(mEmojis, i * 20, curPageCells, 0, 20);
                    curPageCells[20] = "del";
                    grid.setAdapter(new EmojiGvAdapter(mContext, curPageCells));

                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The clicked cell's string is passed on unchanged, so a tap on the
                            // delete cell delivers its marker string to the listener.
                            String emoji = (String) adapterView.getAdapter().getItem(i);
                            if (mEmojiClickListener != null) {
                                mEmojiClickListener.onClick(emoji);
                            }
                        }
                    });
                    list.add(grid);
                } else {
                    // The last page takes the remainder plus the delete cell; with 45 emojis that
                    // is 45 % 20 + 1 = 6 cells, copying 5 emojis from index 40. When the count is
                    // a multiple of 20, this page holds only the delete cell.
                    int curPageNum = mEmojis.length % 20 + 1;
                    GridView grid = new GridView(mContext);
                    grid.setNumColumns(7);
                    grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    grid.setCacheColorHint(0);
                    grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                    String[] curPageCells = new String[curPageNum];
                    System.arraycopy(mEmojis, i * 20, curPageCells, 0, curPageNum - 1);
                    curPageCells[curPageNum - 1] = "del";
                    grid.setAdapter(new EmojiGvAdapter(mContext, curPageCells));
                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            String emoji = (String) adapterView.getAdapter().getItem(i);
                            if (mEmojiClickListener != null) {
                                mEmojiClickListener.onClick(emoji);
                            }
                        }
                    });
                    list.add(grid);
                }
            }
            return list;
        }
        return list;
    }

    /**
     * Adds one dot per page to pointLayout, so call it after the pages are built and give it a
     * layout with no other children, since selection later looks up dots by page index. Sizes and
     * margins here are raw pixels: the first dot starts selected at 30x30, and the others are
     * 20x20 with a 5 pixel top offset.
     */
    public void setupWithPagerPoint(ViewPager viewPager, final LinearLayout pointLayout) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            ImageView pointIv = new ImageView(mContext);
            if (i == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
                params.setMargins(30, 0, 0, 0);
                pointIv.setImageResource(R.drawable.emoji_selected);
                pointIv.setLayoutParams(params);
                pointLayout.addView(pointIv, params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                params.setMargins(30, 5, 0, 0);
                pointIv.setImageResource(R.drawable.emoji_no_selected);
                pointIv.setLayoutParams(params);
                pointLayout.addView(pointIv, params);
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each selection every dot is reset to the unselected image and size, then only
                // the child at the selected position is enlarged, so child order must match page
                // order.
                if (pointLayout != null && pointLayout.getChildCount() > 0) {
                    for (int i = 0; i < pointLayout.getChildCount(); i++) {
                        ((ImageView) pointLayout.getChildAt(i)).setImageResource(R.drawable.emoji_no_selected);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                        params.setMargins(30, 5, 0, 0);
                        ((ImageView) pointLayout.getChildAt(i)).setLayoutParams(params);
                    }

                    ((ImageView) pointLayout.getChildAt(position)).setImageResource(R.drawable.emoji_selected);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
                    params.setMargins(30, 0, 0, 0);
                    ((ImageView) pointLayout.getChildAt(position)).setLayoutParams(params);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Replaces any previous listener; passing null silences taps.
     */
    public void setOnEmojiClickListener(OnEmojiClickListener l) {
        this.mEmojiClickListener = l;
    }

    public interface OnEmojiClickListener {
        void onClick(String emoji);
    }
}
