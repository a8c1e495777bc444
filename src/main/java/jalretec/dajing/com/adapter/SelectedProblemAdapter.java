/*
 * Shows GetAnswerListBean.DataBean rows with a rounded user logo, a title, an address and a
 * checkbox. Any change to a checkbox runs setCLick, which selects that item, clears all the others
 * and redraws the list. Unchecking a checked box therefore selects the same row again. Row taps
 * are not handled here but passed, with their position, to the OnItemClickLitener from
 * setOnItemClickLitener. The list arrives through setData.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.GetAnswerListBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.views.GlideRoundTransform;
import jalretec.dajing.com.views.LoadingDialog;

public class SelectedProblemAdapter extends RecyclerView.Adapter<SelectedProblemAdapter.Transaction_RecyclerViewHolder> {

    private Context context;
    private GlideRequests requests;
    private View mView;
    private Transaction_RecyclerViewHolder viewHolder;
    private List<GetAnswerListBean.DataBean> beanList;
    private MallRecyclerViewClickListener listener;
    private RequestOptions myOptions;
    private LoadingDialog loadingDialog;
    private Handler handler;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The row callback; of its two methods, only onItemClick is invoked in this adapter.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position); }

    public SelectedProblemAdapter(Context context) {
        this.context = context;
        requests = GlideApp.with(context);
        handler = new Handler();
        loadingDialog = new LoadingDialog(context);
    }

    public void setItemClickListener(MallRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Transaction_RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mView and viewHolder are overwritten on each call, so they hold only the most recently
        // created row.
        mView = LayoutInflater.from(context).inflate(R.layout.item_apply_people_test, parent, false);
        viewHolder = new Transaction_RecyclerViewHolder(mView);
        // Built here, so the options exist before the first onBindViewHolder uses them. Each new
        // holder replaces them with an equivalent transform.
        myOptions = new RequestOptions().transform(new GlideRoundTransform(context, 5));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Transaction_RecyclerViewHolder holder, final int position) {
        final GetAnswerListBean.DataBean info = beanList.get(position);
        requests.load(info.getUser_logo()).apply(myOptions).into(holder.itemImage);
        holder.itemName.setText(info.getTitle());
        holder.itemAddress.setText(info.getAddress());

        // The listener is cleared before the state is restored, so setChecked on a recycled view
        // does not trigger setCLick.
        holder.itemCb.setOnCheckedChangeListener(null);
        holder.itemCb.setChecked(info.isSelcted());
        holder.itemCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any checked-state change, on or off, goes to setCLick with the position captured
                // at bind time.
                setCLick(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check is made here, so setOnItemClickLitener must be called before any
                // row is tapped.
                mOnItemClickLitener.onItemClick(v,position);
            }
        });
    }

    /**
     * Makes the selection single-choice. For example, with three items and position 2 the flags
     * become false, false, true, whatever they were before. A full redraw then repaints every
     * checkbox from these flags.
     */
    private void setCLick(int position) {
        for (int i=0;i<beanList.size();i++){
            if (i == position){
                beanList.get(i).setSelcted(true);
            }else{
                beanList.get(i).setSelcted(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setData.
        return beanList == null ? 0 : beanList.size();
    }

    public void setData(List<GetAnswerListBean.DataBean> list) {
        beanList = list;
        notifyDataSetChanged();
    }

    class Transaction_RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_cb)
        CheckBox itemCb;

        public Transaction_RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
