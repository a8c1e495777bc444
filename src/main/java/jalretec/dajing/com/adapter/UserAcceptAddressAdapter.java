/*
 * Lists a user's delivery addresses, showing the name, the joined address, the phone number and a
 * default-address checkbox. The edit link opens EditAddressActivity with the address record. The
 * delete link asks for confirmation, calls the delete API, and on success fetches the whole list
 * again for the same user and redraws it. Tapping a row posts ShopAddressSelectedEvent. setData
 * only stores the list, so any other caller must notify the adapter itself.
 */
package jalretec.dajing.com.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.EditAddressActivity;
import jalretec.dajing.com.bean.ShopAddressSelectedEvent;
import jalretec.dajing.com.bean.UserAcceptAddressBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.CommomDialog;

public class UserAcceptAddressAdapter extends RecyclerView.Adapter<UserAcceptAddressAdapter.UserAcceptAddressViewHolder> {

    /**
     * Cast to Activity for the transition animation after starting the edit screen, so it must be
     * an Activity.
     */
    private Context mContext;

    /**
     * Does not call notifyDataSetChanged; refreshData does that after calling it.
     */
    public void setData(List<UserAcceptAddressBean> userAcceptAddressBeanList) {
        this.userAcceptAddressBeanList = userAcceptAddressBeanList;
    }

    private List<UserAcceptAddressBean> userAcceptAddressBeanList;

    public UserAcceptAddressAdapter(Context context) {
        this.mContext = context;

    }

    @NonNull
    @Override
    public UserAcceptAddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.address_item, parent, false);
        return new UserAcceptAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserAcceptAddressViewHolder holder, int position) {
        // Final so the click listeners can capture this row's record.
        final UserAcceptAddressBean userAcceptAddressBean = userAcceptAddressBeanList.get(position);
        holder.tv_name.setText(userAcceptAddressBean.getRelname());
        // The parts are joined with no separator; a null part appears as the text "null" through
        // string concatenation.
        String addressStr = userAcceptAddressBean.getProvince() + userAcceptAddressBean.getCity() + userAcceptAddressBean.getArea() + userAcceptAddressBean.getAddr();

        holder.tv_address.setText(addressStr);
        holder.tv_phone.setText(userAcceptAddressBean.getMobile());
        // The checkbox is set in both branches because a recycled row keeps its previous checked
        // state; "1".equals also treats a null flag as not default.
        if ("1".equals(userAcceptAddressBean.getIsdefault())) {
            holder.cb_isDefault.setChecked(true);
        } else {
            holder.cb_isDefault.setChecked(false);
        }
        holder.tv_address_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                // putExtra only accepts an object here if it is Serializable or Parcelable, so the
                // record is passed as one of those.
                intent.putExtra("databean", userAcceptAddressBean);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        holder.tv_address_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, "", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only the confirm button deletes; cancel does nothing here.
                        if (confirm) {
                            Call<ResponseBody> call = Service.getApiManager().delectedAcceptAddress(userAcceptAddressBean.getId(), userAcceptAddressBean.getUid());
                            call.enqueue(new CBImpl<ResponseBody>() {
                                @Override
                                protected void success(ResponseBody o) {
                                    // The list is fetched from the server again instead of
                                    // removing the row locally, so the shown list matches what the
                                    // server kept.
                                    refreshData(userAcceptAddressBean);
                                    Toast.makeText(mContext, "删除地址成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                protected void error(AppError t) {
                                    // The base error handling runs first, then a failure toast is
                                    // shown.
                                    super.error(t);
                                    Toast.makeText(mContext, "删除地址失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }


                    }
                });
                commomDialog.show();
                // The message and the button labels are set after show() is called.
                commomDialog.setStr("确认删除该地址?", "取消", "确定");
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a row only posts the event; any screen change is left to the
                // subscriber.
                EventBus.getDefault().post(new ShopAddressSelectedEvent(userAcceptAddressBean));
            }
        });
    }

    private void refreshData(UserAcceptAddressBean userAcceptAddressBean) {
        Call<BaseBean<List<UserAcceptAddressBean>>> call = Service.getApiManager().getAddressList(userAcceptAddressBean.getUid());
        call.enqueue(new CBImpl<BaseBean<List<UserAcceptAddressBean>>>() {

            @Override
            protected void success(BaseBean<List<UserAcceptAddressBean>> listBaseBean) {
                // The list changes only when isSuccess is true; otherwise, and on request errors,
                // which are not overridden here, the old list stays on screen.
                if (listBaseBean.isSuccess()) {
                    UserAcceptAddressAdapter.this.setData(listBaseBean.getData());
                    // Needed because setData does not notify.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return userAcceptAddressBeanList == null ? 0 : userAcceptAddressBeanList.size();
    }


    class UserAcceptAddressViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder in the constructor with findViewById and reused on every bind.
         */
        TextView tv_name;
        TextView tv_address;
        TextView tv_phone;
        TextView tv_address_edit;
        TextView tv_address_del;
        CheckBox cb_isDefault;

        public UserAcceptAddressViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_address_edit = (TextView) itemView.findViewById(R.id.tv_address_edit);
            tv_address_del = (TextView) itemView.findViewById(R.id.tv_address_del);
            cb_isDefault = (CheckBox) itemView.findViewById(R.id.cb_isDefault);

        }
    }

}
