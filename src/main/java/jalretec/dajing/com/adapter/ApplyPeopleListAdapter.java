/*
 * Binds a list of applicant beans to rows with an avatar, a name line, an address, an indicator
 * image and a checkbox, and keeps two flags per bean in step with the UI. Tapping a row or its
 * indicator makes that row the only left-selected one and marks it right-selected. The checkbox
 * toggles only the right flag. Every change posts EventBus events with the row position and
 * rewrites that applicant's LitePal row: rows whose cid equals the bean's uid are deleted, then a
 * fresh one is saved. The same save routine is repeated in three listeners and two bulk methods,
 * so a change to the stored fields has to be made in all five places.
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
import jalretec.dajing.com.bean.ApplyPeopleSaveBean;
import jalretec.dajing.com.bean.ApplyPeopleSelectedEvent;
import jalretec.dajing.com.bean.InvitationSpeakPeopleSelectedEvent;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;

public class ApplyPeopleListAdapter extends RecyclerView.Adapter<ApplyPeopleListAdapter.ApplyPeopleListVh> {

    private Context mContext ;

    /**
     * Created once from the constructor's context and reused for every avatar and indicator load,
     * so Glide requests follow that context's lifecycle.
     */
    GlideRequests requests ;

    public ApplyPeopleListAdapter(Context context){
        this.mContext = context ;
        requests = GlideApp.with(context) ;
    }

    @NonNull
    @Override
    public ApplyPeopleListVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_apply_people_list, parent, false);
        return new ApplyPeopleListVh(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyPeopleListVh holder, final int position) {
        // The bean and the position captured here are the ones the listeners below use when they
        // fire later.
        final ApplyPeopleDataBean applyPeopleDataBean = data.get(position);
        // RoundedCorners takes its radius in pixels, so the avatar corners are 21 px regardless of
        // screen density.
        requests.load(applyPeopleDataBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(holder.itemImage) ;
        // A non-empty unit is appended after a bullet, giving "name • unit"; with an empty unit,
        // only the name is shown.
        if (applyPeopleDataBean.getUnit().length() > 0) {
            holder.itemName.setText(applyPeopleDataBean.getName() + " • " + applyPeopleDataBean.getUnit()) ;
        }else {
            holder.itemName.setText(applyPeopleDataBean.getName() + "") ;
        }
        holder.itemAddress.setText(applyPeopleDataBean.getAddress());
        // The indicator drawable is chosen by the left flag alone: true loads
        // icon_apple_people_no_selected, and false loads icon_apply_people_selected.
        if (applyPeopleDataBean.isLeftSelected()){
            requests.load(R.drawable.icon_apple_people_no_selected).into(holder.itemSelected) ;
        }else {
            requests.load(R.drawable.icon_apply_people_selected).into(holder.itemSelected) ;
        }
        // The listener is removed first because a recycled holder still carries the listener of
        // the row it showed before. Without this, the setChecked calls below would run that
        // listener against another row's bean.
        holder.itemCb.setOnCheckedChangeListener(null);
        if (applyPeopleDataBean.isRightSelected()){
            holder.itemCb.setChecked(true);
        }else {
            holder.itemCb.setChecked(false);
        }
        // setClick runs first so this bean's left flag is true before the save below. With right
        // also set to true, the stored row normally gets uid, cid and both flags true.
        holder.itemSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setClick(position) ;
                //标识讲演人申请
                EventBus.getDefault().post(new ApplyPeopleSelectedEvent(position)) ;
                applyPeopleDataBean.setRightSelected(true);
                //发送邀请观看者数据
                EventBus.getDefault().post(new InvitationSpeakPeopleSelectedEvent(position)) ;
                //保存信息
                if(DataSupport.isExist(ApplyPeopleSaveBean.class,"cid = ?",applyPeopleDataBean.getUid())){
                    DataSupport.deleteAll(ApplyPeopleSaveBean.class,"cid = ?",applyPeopleDataBean.getUid()) ;
                }
                ApplyPeopleSaveBean applyPeopleSaveBean = new ApplyPeopleSaveBean();
                // Field mapping, for example: left=false and right=true saves cid=uid, uid unset,
                // left=false and right=true; left=true sets both uid and cid.
                if (applyPeopleDataBean.isLeftSelected()){
                    applyPeopleSaveBean.setUid(applyPeopleDataBean.getUid());
                    applyPeopleSaveBean.setCid(applyPeopleDataBean.getUid());
                    applyPeopleSaveBean.setLeftSelected(true);
                }else{
                    applyPeopleSaveBean.setLeftSelected(false);
                }

                if (applyPeopleDataBean.isRightSelected()){
                    applyPeopleSaveBean.setCid(applyPeopleDataBean.getUid());
                    applyPeopleSaveBean.setRightSelected(true);
                }else{
                    applyPeopleSaveBean.setRightSelected(false);
                }
                applyPeopleSaveBean.save() ;
            }
        });
        holder.itemCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed is true only for a touch on the checkbox, so programmatic setChecked
                // calls, including those during binding, return here without changing the bean or
                // posting.
                if (!compoundButton.isPressed()){
                    return;
                }
                // Only the right flag follows the checkbox. The left flag and other rows stay
                // unchanged, and no notify call is made, since the box already shows the new
                // state.
                applyPeopleDataBean.setRightSelected(b);
                EventBus.getDefault().post(new InvitationSpeakPeopleSelectedEvent(position)) ;

                //保存
                if(DataSupport.isExist(ApplyPeopleSaveBean.class,"cid = ?",applyPeopleDataBean.getUid())){
                    DataSupport.deleteAll(ApplyPeopleSaveBean.class,"cid = ?",applyPeopleDataBean.getUid()) ;
                }
                ApplyPeopleSaveBean applyPeopleSaveBean = new ApplyPeopleSaveBean();
                if (applyPeopleDataBean.isLeftSelected()){
                    applyPeopleSaveBean.setUid(applyPeopleDataBean.getUid());
                    applyPeopleSaveBean.setCid(applyPeopleDataBean.getUid());
                    applyPeopleSaveBean.setLeftSelected(true);
                }else{
                    applyPeopleSaveBean.setLeftSelected(false);
                }

                if (applyPeopleDataBean.isRightSelected()){
                    applyPeopleSaveBean.setCid(applyPeopleDataBean.getUid());
                    applyPeopleSaveBean.setRightSelected(true);
                }else{
                    applyPeopleSaveBean.setRightSelected(false);
                }
                applyPeopleSaveBean.save() ;
            }
        });
        // A tap anywhere on the row does the same as tapping the indicator: it makes this row the
        // single left selection, sets right to true, posts both events and rewrites the stored
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setClick(position) ;
                EventBus.getDefault().post(new ApplyPeopleSelectedEvent(position)) ;

                applyPeopleDataBean.setRightSelected(true);
                //发送邀请观看者数据
                EventBus.getDefault().post(new InvitationSpeakPeopleSelectedEvent(position)) ;
                if(DataSupport.isExist(ApplyPeopleSaveBean.class,"cid = ?",applyPeopleDataBean.getUid())){
                    DataSupport.deleteAll(ApplyPeopleSaveBean.class,"cid = ?",applyPeopleDataBean.getUid()) ;
                }
                ApplyPeopleSaveBean applyPeopleSaveBean = new ApplyPeopleSaveBean();
                if (applyPeopleDataBean.isLeftSelected()){
                    applyPeopleSaveBean.setUid(applyPeopleDataBean.getUid());
                    applyPeopleSaveBean.setCid(applyPeopleDataBean.getUid());
                    applyPeopleSaveBean.setLeftSelected(true);
                }else{
                    applyPeopleSaveBean.setLeftSelected(false);
                }

                if (applyPeopleDataBean.isRightSelected()){
                    applyPeopleSaveBean.setCid(applyPeopleDataBean.getUid());
                    applyPeopleSaveBean.setRightSelected(true);
                }else{
                    applyPeopleSaveBean.setRightSelected(false);
                }
                applyPeopleSaveBean.save() ;
            }
        });
    }

    /**
     * Radio-style selection: exactly the entry at position gets left=true and every other entry
     * gets false. notifyDataSetChanged rebinds all visible rows so their indicator images swap. A
     * position outside the list leaves every entry false.
     */
    private void setClick(int position){
        for (int i = 0 ; i < data.size() ; i ++){
            if (i == position){
                data.get(i).setLeftSelected(true);
            }else {
                data.get(i).setLeftSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, meaning setData was never called, counts as zero rows. The other methods
        // that loop over data need it set.
        return data == null ? 0 : data.size();
    }

    /**
     * Field names must match the binding class, which assigns them by id in its constructor.
     */
    class ApplyPeopleListVh extends RecyclerView.ViewHolder {
        @BindView(R.id.item_selected)
        ImageView itemSelected;
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_cb)
        CheckBox itemCb;
        public ApplyPeopleListVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView) ;
        }
    }

    /**
     * The list passed to setData is stored as given, so the flag changes made here also show in
     * the caller's beans.
     */
    private List<ApplyPeopleDataBean> data  ;
    /**
     * Replaces the whole list and rebinds every row; it does not reset existing flags.
     */
    public void setData(List<ApplyPeopleDataBean> data){
        this.data = data ;
        notifyDataSetChanged();
    }

    /**
     * 全部选择
     */
    public void setAllSelected(){
        // Marks every entry right-selected, posts one InvitationSpeakPeopleSelectedEvent per index
        // (n entries give n events), and rewrites each stored row. Left flags are kept, so only
        // the left-selected entry stores a uid.
        for (int i = 0 ; i < data.size() ;i ++){
            ApplyPeopleDataBean applyPeopleDataBean = data.get(i);
            applyPeopleDataBean.setRightSelected(true);
            EventBus.getDefault().post(new InvitationSpeakPeopleSelectedEvent(i)) ;

            if(DataSupport.isExist(ApplyPeopleSaveBean.class,"cid = ?",applyPeopleDataBean.getUid())){
                DataSupport.deleteAll(ApplyPeopleSaveBean.class,"cid = ?",applyPeopleDataBean.getUid()) ;
            }
            ApplyPeopleSaveBean applyPeopleSaveBean = new ApplyPeopleSaveBean();
            if (applyPeopleDataBean.isLeftSelected()){
                applyPeopleSaveBean.setUid(applyPeopleDataBean.getUid());
                applyPeopleSaveBean.setCid(applyPeopleDataBean.getUid());
                applyPeopleSaveBean.setLeftSelected(true);
            }else{
                applyPeopleSaveBean.setLeftSelected(false);
            }

            if (applyPeopleDataBean.isRightSelected()){
                applyPeopleSaveBean.setCid(applyPeopleDataBean.getUid());
                applyPeopleSaveBean.setRightSelected(true);
            }else{
                applyPeopleSaveBean.setRightSelected(false);
            }
            applyPeopleSaveBean.save() ;
        }
    }
    /**
     * Mirrors setAllSelected with right=false for every entry. After this, a stored row gets cid
     * and uid only when its entry is still left-selected.
     */
    public void setAllNoSelected(){
        for (int i = 0 ; i < data.size() ;i ++){
            ApplyPeopleDataBean applyPeopleDataBean = data.get(i);
            applyPeopleDataBean.setRightSelected(false);
            EventBus.getDefault().post(new InvitationSpeakPeopleSelectedEvent(i)) ;

            if(DataSupport.isExist(ApplyPeopleSaveBean.class,"cid = ?",applyPeopleDataBean.getUid())){
                DataSupport.deleteAll(ApplyPeopleSaveBean.class,"cid = ?",applyPeopleDataBean.getUid()) ;
            }
            ApplyPeopleSaveBean applyPeopleSaveBean = new ApplyPeopleSaveBean();
            if (applyPeopleDataBean.isLeftSelected()){
                applyPeopleSaveBean.setUid(applyPeopleDataBean.getUid());
                applyPeopleSaveBean.setCid(applyPeopleDataBean.getUid());
                applyPeopleSaveBean.setLeftSelected(true);
            }else{
                applyPeopleSaveBean.setLeftSelected(false);
            }

            if (applyPeopleDataBean.isRightSelected()){
                applyPeopleSaveBean.setCid(applyPeopleDataBean.getUid());
                applyPeopleSaveBean.setRightSelected(true);
            }else{
                applyPeopleSaveBean.setRightSelected(false);
            }
            applyPeopleSaveBean.save() ;
        }
    }
}
