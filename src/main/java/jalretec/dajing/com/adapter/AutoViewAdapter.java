/*
 * Shows a list of items, each with a rounded-top image and a name, and marks the last clicked item
 * with an orange rounded border. onBindViewHolder sets edge margins by position, loads the
 * thumbnail or the default icon, and styles the selected row. It also attaches a click handler
 * that reports the position to the registered listener and rebinds the list with the new
 * selection.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.LaytObj;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.Util;

public class AutoViewAdapter extends RecyclerView.Adapter<AutoViewAdapter.MyHolder> {

    /**
     * Replaced by the constructor's list, which refresh then clears in place, so the caller's list
     * is emptied too.
     */
    private List<LaytObj.ListBean> dataList = new ArrayList<>();
    private Context context;
    /**
     * -1 means nothing is selected, so no row gets the border until the first click.
     */
    private int selectedIndex = -1;//选中的item
    private String inconDefult;
    /**
     * 1 selects the one-item edge margin rule in onBindViewHolder; any other value uses the
     * two-item rule.
     */
    private int type;

    public AutoViewAdapter(Context context, List<LaytObj.ListBean> newList, String icon,int type) {
        dataList = newList;
        this.context = context;
        inconDefult = icon;
        this.type=type;
    }

    //置空
    public void refresh() {
        dataList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_show, viewGroup, false);
        return new MyHolder(view);
    }

    //点击事件接口
    private OnItemClickLitener mOnItemClickLitener;
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }



    @Override

    public void onBindViewHolder(MyHolder myHolder, int position) {
        // With 5 items, position 0 gets a 100px left margin, position 4 a 50px right margin and
        // the rest none; a single item takes only the first branch.
        if (type==1) {
            if (position==0){
                // Copies the existing params so width and height are kept while the margins
                // change.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(myHolder.itemView.getLayoutParams());
                layoutParams.setMargins(100, 0, 0, 0);
                myHolder.itemView.setLayoutParams(layoutParams);
            }else if (position==dataList.size()-1){
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(myHolder.itemView.getLayoutParams());
                layoutParams.setMargins(0, 0, 50, 0);
                myHolder.itemView.setLayoutParams(layoutParams);
            }else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(myHolder.itemView.getLayoutParams());
                layoutParams.setMargins(0, 0, 0, 0);
                myHolder.itemView.setLayoutParams(layoutParams);
            }

        }else {
            // Positions 0 and 1 get the left margin and the last two the right margin; with 3
            // items, position 1 takes the left branch because it is checked first.
            if (position==0||position==1){
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(myHolder.itemView.getLayoutParams());
                layoutParams.setMargins(100, 0, 0, 0);
                myHolder.itemView.setLayoutParams(layoutParams);
            }else if (position==dataList.size()-1||position==dataList.size()-2){
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(myHolder.itemView.getLayoutParams());
                layoutParams.setMargins(0, 0, 50, 0);
                myHolder.itemView.setLayoutParams(layoutParams);
            }else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(myHolder.itemView.getLayoutParams());
                layoutParams.setMargins(0, 0, 0, 0);
                myHolder.itemView.setLayoutParams(layoutParams);
            }
        }

        // 10dp in pixels, shared by the image corners and the selection border.
        int radius= Util.dp2px(context,10);

        LaytObj.ListBean user = dataList.get(position);
        // When an item has no thumbnail, the default icon URL is shown; otherwise the thumbnail, not
        // the logo, is loaded.
        if(TextUtils.isEmpty(user.getThumbnail())){
            GlideApp.with(context).load(inconDefult).placeholder(R.drawable.img_default).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP))).into(myHolder.imgIcon);

        }else {
            GlideApp.with(context).load(user.getThumbnail()).placeholder(R.drawable.img_default).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP))).into(myHolder.imgIcon);

        }

        myHolder.tvContent.setText(user.getName());
        // Every row gets a new background, so a border left on a recycled view is cleared by the
        // zero-stroke drawable.
        if (position==selectedIndex){
            GradientDrawable drawable = new GradientDrawable();
            //设置圆角
            drawable.setCornerRadius(radius);
            // 设置边框宽度和颜色
            drawable.setStroke(6, Color.parseColor("#ff8833"));
            myHolder.itemView.setBackgroundDrawable(drawable);
        }else {
            GradientDrawable drawable = new GradientDrawable();
            //设置圆角
            drawable.setCornerRadius(0);
            // 设置边框宽度和颜色
            drawable.setStroke(0, Color.parseColor("#ffffff"));
            myHolder.itemView.setBackgroundDrawable(drawable);
        }

        // The handler is attached only if a listener was set before binding; rows bound earlier
        // get none until rebound.
        if (mOnItemClickLitener != null) {
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击事件
                    int  pos =myHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(myHolder.itemView, pos);
                    // selectedIndex takes the bind-time position while the listener gets the
                    // layout position; the full rebind then moves the border to the new row.
                    selectedIndex=position;
                    notifyDataSetChanged();
                }
            });
        }
    }





    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvContent;

        public MyHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }

}
