/*
 * Lists permission entries as rows with a title and a checkbox, and keeps each
 * GetPowerConfigureBean's check flag in step with its checkbox. The list supplied through setData
 * is held, not copied, so toggling a box writes straight into the caller's beans. Tapping a title
 * opens an ImageClickDialog with that entry's content.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.GetPowerConfigureBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.views.ImageClickDialog;

public class PermissionSetAdapter extends RecyclerView.Adapter<PermissionSetAdapter.PermissionSetViewHolder> {

    List<GetPowerConfigureBean> items;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    private Context mContext;

    public PermissionSetAdapter(Context context) {
        mContext=context;
    }

    @NonNull
    @Override
    public PermissionSetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_permisson_adapter, parent, false);
        return new PermissionSetViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionSetViewHolder holder, int position) {
        // Captured as final so the listeners created below refer to this position's entry.
        // Rebinding the holder replaces those listeners.
        final GetPowerConfigureBean getPowerConfigureBean = items.get(position);
        holder.itemName.setText(getPowerConfigureBean.getTitle());
        // The old listener must be removed first. On a recycled holder it still points at the
        // previous bean, and setChecked would fire it and overwrite that bean's flag.
        holder.itemCb.setOnCheckedChangeListener(null);
        holder.itemCb.setChecked(getPowerConfigureBean.isCheck());
        holder.itemCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    getPowerConfigureBean.setCheck(true);
                } else {
                    getPowerConfigureBean.setCheck(false);
                }
            }
        });
        holder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new dialog, and the dialog is shown before setData hands it
                // the entry's content.
                ImageClickDialog imageClickDialog = new ImageClickDialog(mContext, R.style.dialog, false);
                imageClickDialog.show();
                imageClickDialog.setData(getPowerConfigureBean.getContent());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Before setData is first called the list is null and no rows are shown.
        return items == null ? 0 : items.size();
    }

    public void setData(List<GetPowerConfigureBean> data) {
        items = data;
        // Every row is rebound, since no finer change is reported.
        notifyDataSetChanged();
    }

    class PermissionSetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_name)
        public TextView itemName;
        @BindView(R.id.item_cb)
        public CheckBox itemCb;
        public PermissionSetViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
