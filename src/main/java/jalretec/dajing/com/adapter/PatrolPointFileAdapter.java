/*
 * Shows image paths with rounded corners, each with a delete button. Tapping delete removes that
 * path from the list passed to the constructor and redraws. setDeleteEnable shows or hides every
 * delete button from the next bind onward.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class PatrolPointFileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private RequestOptions myOptions;
    Context mcontext;
    private List<String> mdata;

    public PatrolPointFileAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        myOptions = new RequestOptions().transform(new GlideRoundTransform(context, 5));
        mcontext = context;
        mdata=data;
    }

    /**
     * Read at every bind, so a change reaches rows already on screen only after a redraw.
     */
    boolean enable = true;

    public void setDeleteEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String path) {
        GlideApp.with(mcontext).load(path).apply(myOptions).placeholder(R.mipmap.img_default_new).into((ImageView) helper.getView(R.id.img));
        helper.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Reads the holder's position at tap time rather than bind time, so earlier
                 // removals do not shift which path is deleted.
                 mdata.remove(helper.getPosition());
                 notifyDataSetChanged();
            }
        });
        helper.setVisible(R.id.img_del, enable);
    }
}
