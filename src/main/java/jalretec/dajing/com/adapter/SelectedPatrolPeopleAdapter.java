/*
 * Shows GetUserRangeBean people, each with a rounded logo, the name joined to the max address, the
 * address and a checkbox. A tap on the checkbox or on the row toggles that person and unchecks
 * everyone else, so after any tap at most one person is checked. The item flags hold the
 * selection, and every tap ends in a full redraw that repaints the checkboxes from them. The list
 * is supplied through setData.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.GetUserRangeBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.views.GlideRoundTransform;

public class SelectedPatrolPeopleAdapter extends RecyclerView.Adapter<SelectedPatrolPeopleAdapter.PermissionSetViewHolder> {
    private Context mContext;
    private final RequestOptions myOptions;
    /**
     * One Glide request manager tied to the context, created in the constructor and reused for
     * every image load.
     */
    private final GlideRequests requests;
    List<GetUserRangeBean> items;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setItemClickListener(RecyclerViewItemClickListener listener) {
        recyclerViewItemClickListener = listener;
    }

    public SelectedPatrolPeopleAdapter(Context context) {
        mContext = context;
        // A rounded-corner transform with radius argument 5, shared by all rows.
        myOptions = new RequestOptions().transform(new GlideRoundTransform(context, 5));
        requests = GlideApp.with(mContext);
    }

    @NonNull
    @Override
    public PermissionSetViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_test_bug, viewGroup, false);
        PermissionSetViewHolder permissionSetViewHolder = new PermissionSetViewHolder(inflate);
        return permissionSetViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final PermissionSetViewHolder permissionSetViewHolder, final int i) {
        GetUserRangeBean people = items.get(i);
        requests.load(people.getLogo()).apply(myOptions).placeholder(R.mipmap.img_default_new).into(permissionSetViewHolder.itemImage);
        // For example, name A and max address B are shown as A•B.
        permissionSetViewHolder.itemName.setText(people.getName() + "•" + people.getMax_address());
        permissionSetViewHolder.itemAddress.setText(people.getAddress());
        permissionSetViewHolder.itemCb.setChecked(people.isCheck());
        permissionSetViewHolder.itemCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners use the position i captured at bind time, and setClick redraws
                // every row after each tap.
                setClick(i);

            }
        });
        permissionSetViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setClick(i);
            }
        });
    }

    /**
     * Flips the tapped item and clears every other one. For example, flags true, false, false
     * become false, false, false with pos 0, and false, false, true with pos 2.
     */
    private void setClick(int pos) {
        for (int i = 0; i < items.size(); i++) {
            if (pos == i) {
                items.get(i).setCheck(!items.get(i).isCheck());
            } else {
                items.get(i).setCheck(false);

            }


        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until setData supplies one.
        return items == null ? 0 : items.size();
    }

    public void setData(List<GetUserRangeBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    class PermissionSetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_cb)
        CheckBox itemCb;

        public PermissionSetViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through the matching generated binding
            // class.
            ButterKnife.bind(this, view);
        }
    }
}
