/*
 * Binds a list of image path strings into a BaseQuickAdapter, loading each one through Glide with
 * rounded corners and a default placeholder. Each row's delete button is shown or hidden by the
 * enable flag. Its clicks go through the base adapter's child-click handling, so the owner
 * performs the deletion.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class SelfCheckPointImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private RequestOptions myOptions;
    private List<String> mdata;
    boolean enable = true;
    Context mcontext;

    public SelfCheckPointImageAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        // Built once and shared by every row; the value 5 is passed to GlideRoundTransform as
        // given.
        myOptions = new RequestOptions()
                .transform(new GlideRoundTransform(context, 5));
        mcontext=context;
        mdata = data;
    }
    /**
     * Does not refresh the rows, so only rows bound after this call use the new value.
     */
    public void setDeleteEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String path) {
        GlideApp
                .with(mcontext)
                .load(path)
                .apply(myOptions)
                .placeholder(R.mipmap.img_default_new)
                .into((ImageView) helper.getView(R.id.img));
        helper.setVisible(R.id.img_del, enable);
        // Registers img_del for the base adapter's child-click callback, which reports the tapped
        // view and position to the owner.
        helper.addOnClickListener(R.id.img_del);

    }
}
