/*
 * Shows a list of ApplyPeopleDataBean entries, each with a rounded avatar, a name and unit line,
 * an address, and a check box that mirrors the bean's right-selected flag. Tapping the check box
 * or the row flips that flag. It then replaces any stored InvitationSpeakPeopleBean for the same
 * uid with a fresh record through LitePal, and posts an InvitationSpeakPeopleSelectedEvent_2
 * carrying the row position on the default EventBus. Binding a row whose flag is already set posts
 * the same event. setData keeps the caller's list by reference.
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

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.ApplyPeopleDataBean;
import jalretec.dajing.com.bean.InvitationSpeakPeopleBean;
import jalretec.dajing.com.bean.InvitationSpeakPeopleSelectedEvent_2;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;

public class Ac_SpeakPeopleListAdapter extends RecyclerView.Adapter<Ac_SpeakPeopleListAdapter.ApplyPeopleListVh> {

    private Context mContext;
    private List<ApplyPeopleDataBean> data;
    GlideRequests requests;



    public Ac_SpeakPeopleListAdapter(Context context) {
        mContext = context;
        // A single Glide request manager tied to the given context serves the avatar load of every
        // row.
        requests= GlideApp.with(context);
    }

    @NonNull
    @Override
    public ApplyPeopleListVh onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(
                mContext).inflate(R.layout.item_ac_speak_people_list,
                viewGroup,
                false);
        return new ApplyPeopleListVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyPeopleListVh applyPeopleListVh, final int position) {
        final ApplyPeopleDataBean applyPeopleDataBean = data.get(position);
       // The avatar gets rounded corners of radius 21 pixels before it is shown.
       requests.load(applyPeopleDataBean.getAvatar()).apply( new RequestOptions()
                .bitmapTransform(new RoundedCorners(21))).into(applyPeopleListVh.itemImage);
        // Joins name and unit with a '▪' separator, so name A and unit B display as "A▪B".
        applyPeopleListVh.itemName.setText(String.valueOf(applyPeopleDataBean.getName()+"▪"+applyPeopleDataBean.getUnit()));
        applyPeopleListVh.itemAddress.setText(applyPeopleDataBean.getAddress());

        // Removes the old listener first, so that setting the checked state of a recycled holder
        // does not fire the previous row's handler.
        applyPeopleListVh.itemCb.setOnCheckedChangeListener(null);

        if (applyPeopleDataBean.isRightSelected()){

            applyPeopleListVh.itemCb.setChecked(true);
            // This event is posted again on every bind of a selected row, so subscribers receive
            // it again whenever this position is rebound.
            EventBus.getDefault()
                    .post(new InvitationSpeakPeopleSelectedEvent_2(position));
        }else {

            applyPeopleListVh.itemCb.setChecked(false);
        }
        applyPeopleListVh.itemCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Handles only changes made by a press. Programmatic setChecked calls, including
                // the one in the row click handler, return here.
                if (!buttonView.isPressed()){
                    return;
                }

                data.get(position).setRightSelected(isChecked);


                // Deletes any existing record for this uid before saving, so this path leaves a
                // single selection record per uid.
                if (DataSupport.isExist(InvitationSpeakPeopleBean.class, "uid = ?", applyPeopleDataBean.getUid())) {
                    DataSupport.deleteAll(InvitationSpeakPeopleBean.class, "uid = ?", applyPeopleDataBean.getUid());
                }
                InvitationSpeakPeopleBean selectedBean = new InvitationSpeakPeopleBean();
                selectedBean.setUid(applyPeopleDataBean.getUid());
                selectedBean.setRightSelected(applyPeopleDataBean.isRightSelected());
                selectedBean.save();


                EventBus.getDefault()
                        .post(new InvitationSpeakPeopleSelectedEvent_2(position));
            }
        });
        applyPeopleListVh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap flips the flag itself and mirrors it onto the check box. The check box
                // listener then returns early because the box was not pressed, so the record is
                // saved only once.
                applyPeopleDataBean.setRightSelected(!applyPeopleDataBean.isRightSelected());
                applyPeopleListVh.itemCb.setChecked(applyPeopleDataBean.isRightSelected());
                if (DataSupport.isExist(InvitationSpeakPeopleBean.class, "uid = ?", applyPeopleDataBean.getUid())) {
                    DataSupport.deleteAll(InvitationSpeakPeopleBean.class, "uid = ?", applyPeopleDataBean.getUid());
                }
                InvitationSpeakPeopleBean selectedBean = new InvitationSpeakPeopleBean();
                selectedBean.setUid(applyPeopleDataBean.getUid());
                selectedBean.setRightSelected(applyPeopleDataBean.isRightSelected());
                selectedBean.save();
                EventBus.getDefault()
                        .post(new InvitationSpeakPeopleSelectedEvent_2(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null, which gives zero rows.
        return data == null ? 0 : data.size();
    }

    public void setData(List<ApplyPeopleDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class ApplyPeopleListVh extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_cb)
        CheckBox itemCb;


        public ApplyPeopleListVh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
