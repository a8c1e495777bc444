/*
 * Shows SelectedPeopleBean rows with a rounded logo, a name, an address and a checkbox, and lets
 * any number of rows be selected. Each item's selected flag holds the state. A checkbox tap writes
 * its new state to the flag only when the user pressed the box. A row tap flips the flag and then
 * pushes it into the checkbox. The list arrives through setData.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.SelectedPeopleBean;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;

public class SelectedPeopleListAdapter_edit extends RecyclerView.Adapter<SelectedPeopleListAdapter_edit.ApplyPeopleListVh> {
    private Context mContext;
    private List<SelectedPeopleBean> data;
    GlideRequests requests;

    public SelectedPeopleListAdapter_edit(Context context) {
        mContext = context;
        requests = GlideApp.with(context);
    }

    @NonNull
    @Override
    public ApplyPeopleListVh onCreateViewHolder(@NonNull ViewGroup viewGroup,int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_apply_people_test, viewGroup, false);
        ApplyPeopleListVh applyPeopleListVh = new ApplyPeopleListVh(inflate);
        return applyPeopleListVh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ApplyPeopleListVh applyPeopleListVh, final int i) {
        final SelectedPeopleBean items = data.get(i);
        // RoundedCorners(21) rounds the image corners with a radius of 21 pixels, and no
        // placeholder is set.
        requests.load(items.getLogo()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(applyPeopleListVh.itemImage);
        // Concatenating with an empty string turns a null name into the text "null" and not into
        // an empty field.
        applyPeopleListVh.itemName.setText(items.getName() + "");
        applyPeopleListVh.itemAddress.setText(items.getAddress());
        // The listener is detached before the state is restored, so the setChecked calls below do
        // not reach a previous row's item.
        applyPeopleListVh.itemCb.setOnCheckedChangeListener(null);
        if (items.isSelected()) {
            applyPeopleListVh.itemCb.setChecked(true);
        } else {
            applyPeopleListVh.itemCb.setChecked(false);
        }

        applyPeopleListVh.itemCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out changes made in code, such as the setChecked in the row
                // click handler, so those do not write the flag a second time.
                if (!buttonView.isPressed()) {
                    return;
                }
                items.setSelected(isChecked);
            }
        });

        applyPeopleListVh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap changes the item's flag and redraws the checkbox from it.
                items.setSelected(!items.isSelected());
                applyPeopleListVh.itemCb.setChecked(items.isSelected());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return data == null ? 0 : data.size();
    }

    public void setData(List<SelectedPeopleBean> list) {
        // The caller's list is kept as is, and items are changed in place by the click handlers.
        data = list;
        notifyDataSetChanged();
    }

    class ApplyPeopleListVh extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_address)
        TextView itemAddress;
        /**
         * All four fields are filled by the generated binding when ButterKnife.bind runs in the
         * constructor.
         */
        @BindView(R.id.item_cb)
        CheckBox itemCb;

        public ApplyPeopleListVh(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
