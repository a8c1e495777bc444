/*
 * Shows a list of shop orders. Each row binds the shop name, status text, item count and total,
 * plus a nested list of the order's goods, and offers buttons chosen by the order's status.
 * Cancelling an order or confirming receipt asks for confirmation and calls the server; on success
 * it removes the row and posts a refresh event. Re-paying opens a bottom dialog where the user
 * picks Alipay or WeChat Pay, then fetches payment parameters for that order and starts the
 * matching SDK. setData must run before any click, because it loads the user whose uid every
 * server call sends.
 */
package jalretec.dajing.com.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.Alipay;
import jalretec.dajing.com.bean.AllOrderRefershEvent;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.MyOrderBean;
import jalretec.dajing.com.bean.PayResult;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.WXPay;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.MallPayDialog;

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list, held by reference; removeData removes entries from it directly, so the
     * caller's list shrinks as well.
     */
    private List<MyOrderBean.OrderBeanInfo> items;
    /**
     * Used by every row's click handler without a null check, so it must be set before the first
     * row is tapped.
     */
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * Replaced on every bind, so it only ever refers to the nested adapter of the most recently
     * bound row.
     */
    private MyOrder_Item_Adapter myOrder_item_adapter;
    /**
     * Set to each row as it is bound, and overwritten with the tapped order just before the pay
     * dialog opens; initDialogView, alipayAgain and wxChatPayAgain read the order id or total from
     * it.
     */
    private MyOrderBean.OrderBeanInfo orderBeanInfo;
    /**
     * These dialog view fields are looked up again by initDialogView for each new pay dialog, and
     * the listeners from initDialogSet act on them.
     */
    private SuperTextView selected_alipay;
    private SuperTextView selected_wecahtpay;
    private TextView pay_price_tv;
    private SuperTextView closed_pay;
    private TextView now_pay_tv;
    private List list = new ArrayList<>();
    private int tag = 1;
    /**
     * Read from BaseApplication in setData; every server call here takes its uid, so it stays null
     * until setData has run.
     */
    private DJUser loginBean;
    /**
     * Only the most recently created confirmation dialog is kept here.
     */
    private CommomDialog commomDialog;
    /**
     * 2 means Alipay and 1 means WeChat Pay; the two handlers in initDialogSet flip between
     * exactly these values. initDialogView resets it to WeChat Pay for each new dialog and sets
     * the icons to match.
     */
    private int selectedPayIndex = 1;//当前选择的支付方式
    /**
     * Built without an explicit Looper, so it handles messages on the looper of the thread that
     * created the adapter; alipayAgain's worker thread sends message 1001 here to bring the
     * payment result back to that thread.
     */
    final private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // msg.obj is the map returned by PayTask.payV2 in alipayAgain.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Only the status "9000" counts as success; every other status, including a
                    // cancelled payment, gets the failure toast.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();

                        // Lets subscribers reload order lists after a successful payment.
                        EventBus.getDefault().post(new AllOrderRefershEvent());
                    } else {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing
            // here.
            return false;
        }
    });


    public MyOrderAdapter(Context context) {
        mContext = context;
    }

    /**
     * items must not be null, because its size is read straight away; notifyDataSetChanged then
     * rebinds every row.
     */
    public void setData(List<MyOrderBean.OrderBeanInfo> items) {
        loginBean = BaseApplication.getLoginBean();
        this.items = items;
        if (items.size() == 0) {
            tag = 0;
        } else {
            tag = 2;
        }
        notifyDataSetChanged();
    }


    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates the empty-order layout and any other value inflates an order row;
        // getItemViewType supplies the type.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_order_no, parent, false);
            return new NoOrderViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_order, parent, false);
            return new MyOrderViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyOrderViewHolder) {
            ((MyOrderViewHolder) holder).order_item_rc.setLayoutManager(new LinearLayoutManager(mContext));
            // A fresh nested adapter on each bind, so a recycled holder never shows the goods of
            // the order it held before.
            myOrder_item_adapter = new MyOrder_Item_Adapter(mContext);
            ((MyOrderViewHolder) holder).order_item_rc.setAdapter(myOrder_item_adapter);

            this.orderBeanInfo = items.get(position);
            // The order shown by this row; the field above only holds the last bound one
            final MyOrderBean.OrderBeanInfo boundOrder = orderBeanInfo;
            ((MyOrderViewHolder) holder).ordet_item_title.setLeftString(orderBeanInfo.getShop_name());
            ((MyOrderViewHolder) holder).ordet_item_title.setRightString(orderBeanInfo.getZt());
            ((MyOrderViewHolder) holder).order_all_price.setText("共" + orderBeanInfo.getNum() + "件商品" + " 合计: " + "¥" + orderBeanInfo.getTotal_fee());

            // The goods list is passed as it is; a null list gives zero nested rows.
            myOrder_item_adapter.setData(orderBeanInfo.getGoods_list());

            ((MyOrderViewHolder) holder).order_item_rc.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touches on the nested goods list are forwarded to the row view, so tapping a
                    // product still fires the row's click listener; the return value tells the
                    // nested list whether the row consumed the event.
                    return ((MyOrderViewHolder) holder).itemView.onTouchEvent(event);
                }
            });
            ((MyOrderViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // order_id must be a decimal integer string, or Integer.valueOf throws
                    // NumberFormatException.
                    recyclerViewItemClickListener.onItemCLick(v, Integer.valueOf(boundOrder.getOrder_id()));
                }
            });
            // Status 1 shows cancel and re-pay and hides the delay button with INVISIBLE, so it
            // keeps its space. Statuses 2, 4 and 5 hide all three buttons. Status 3 restores the
            // texts the layout had when the holder was created, because a recycled holder may
            // still carry the cancel and re-pay labels from a status 1 order.
            if (orderBeanInfo.getStatus() == 1) {//待付款
                ((MyOrderViewHolder) holder).delay_accept.setVisibility(View.INVISIBLE);
                ((MyOrderViewHolder) holder).display_logistics.setVisibility(View.VISIBLE);
                ((MyOrderViewHolder) holder).enter_accept.setVisibility(View.VISIBLE);
                ((MyOrderViewHolder) holder).enter_accept.setText("取消订单");
                ((MyOrderViewHolder) holder).display_logistics.setText("重新支付");
            } else if (orderBeanInfo.getStatus() == 2) {
                ((MyOrderViewHolder) holder).display_logistics.setVisibility(View.GONE);
                ((MyOrderViewHolder) holder).enter_accept.setVisibility(View.GONE);
                ((MyOrderViewHolder) holder).delay_accept.setVisibility(View.GONE);
            } else if (orderBeanInfo.getStatus() == 3) {//待收货
                ((MyOrderViewHolder) holder).enter_accept.setText(((MyOrderViewHolder) holder).enter_accept_text);
                ((MyOrderViewHolder) holder).display_logistics.setText(((MyOrderViewHolder) holder).display_logistics_text);
                ((MyOrderViewHolder) holder).display_logistics.setVisibility(View.VISIBLE);
                ((MyOrderViewHolder) holder).enter_accept.setVisibility(View.VISIBLE);
                ((MyOrderViewHolder) holder).delay_accept.setVisibility(View.VISIBLE);
            } else if (orderBeanInfo.getStatus() == 4 || orderBeanInfo.getStatus() == 5) {
                ((MyOrderViewHolder) holder).display_logistics.setVisibility(View.GONE);
                ((MyOrderViewHolder) holder).enter_accept.setVisibility(View.GONE);
                ((MyOrderViewHolder) holder).delay_accept.setVisibility(View.GONE);
            }

            ((MyOrderViewHolder) holder).enter_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at click time, so earlier removals are
                    // taken into account.
                    final int current = holder.getAdapterPosition();
                    // A holder that is unbound or waiting for layout reports NO_POSITION, and the
                    // click is then ignored.
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The action matches the labels set during binding for statuses 1 and 3; a
                    // click on any other status does nothing.
                    if (boundOrder.getStatus() == 1) {//取消订单
                        cancelOrder(boundOrder.getOrder_id(), current);
                    } else if (boundOrder.getStatus() == 3) {//确认收货
                        entryOrder(boundOrder.getOrder_id(), current);
                    }
                }
            });

            ((MyOrderViewHolder) holder).display_logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (boundOrder.getStatus() == 1) {//重新支付
                        // Points the shared field at this row's order, because initDialogView and
                        // the pay requests read orderBeanInfo rather than a parameter, and that
                        // field otherwise holds whichever row was bound last.
                        orderBeanInfo = boundOrder;
                        showPayDdialog();
                    }
                }
            });

            ((MyOrderViewHolder) holder).delay_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Sizes the dialog to the full display width and pins it to the bottom edge with no offset,
     * then shows it. initDialogView must run before initDialogSet, because initDialogSet attaches
     * listeners to the views initDialogView looks up.
     */
    private void showPayDdialog() {
        final MallPayDialog dialog = new MallPayDialog(mContext);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay();
        lp.width = d.getWidth(); //设置宽度
        lp.gravity = Gravity.BOTTOM;
        if (lp.gravity == Gravity.BOTTOM) {
            lp.y = 0;//设置Dialog距离底部的距离
        }
        window.setAttributes(lp);
        dialog.show();
        initDialogView(dialog);
        initDialogSet(dialog);
    }

    /**
     * Each method row switches the choice only when the other method is selected, so tapping the
     * row already chosen changes nothing. The close icon only dismisses the dialog.
     */
    private void initDialogSet(final MallPayDialog dialog) {
        selected_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPayIndex == 1) {
                    selectedPayIndex = 2;
                    selected_alipay.setLeftIcon(R.mipmap.icon_zhifuyixuan);
                    selected_wecahtpay.setLeftIcon(R.mipmap.icon_zhifuweixuan);
                }
            }
        });
        selected_wecahtpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPayIndex == 2) {
                    selectedPayIndex = 1;
                    selected_wecahtpay.setLeftIcon(R.mipmap.icon_zhifuyixuan);
                    selected_alipay.setLeftIcon(R.mipmap.icon_zhifuweixuan);
                }
            }
        });
        closed_pay.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView rightImageView) {
                dialog.dismiss();
            }
        });
        now_pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPayIndex == 2) {
                    alipayAgain();
                } else if (selectedPayIndex == 1) {
                    wxChatPayAgain();
                }
                // The dialog closes as soon as the request is queued, before the server replies;
                // the payment goes on asynchronously.
                dialog.dismiss();
            }
        });

    }

    /**
     * Asks the server for Alipay parameters for orderBeanInfo's order, then runs PayTask.payV2 on
     * a new thread because that call blocks until the payment screen finishes. mContext must be an
     * Activity, or the cast throws ClassCastException on that worker thread.
     */
    private void alipayAgain() {
        Call<BaseBean<Alipay>> baseBeanCall = Service.getApiManager().zhifubaoPayAgain(loginBean.getUid(), orderBeanInfo.getOrder_id());
        baseBeanCall.enqueue(new CBImpl<BaseBean<Alipay>>() {
            @Override
            protected void success(BaseBean<Alipay> alipayBaseBean) {
                // A response flagged unsuccessful, or one without data, shows the server's error
                // text instead of starting a payment.
                if (alipayBaseBean.isSuccess() && alipayBaseBean.getData() != null) {
                    final Alipay aliStr = alipayBaseBean.getData();
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask((Activity) mContext);
                            // The second argument asks the SDK to show its loading indicator while
                            // it works.
                            Map<String, String> result = alipay.payV2(aliStr.getParam(), true);
                            Message msg = new Message();
                            msg.what = 1001;
                            msg.obj = result;
                            // The result map travels inside message 1001 so the toast and event
                            // are handled by mHandler rather than on the worker thread.
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    MyToast.show("有误，请检查设置" + alipayBaseBean.getError());
                }

            }

            @Override
            protected void error(AppError appError) {
                // CBImpl's own error handling runs first, then the toast adds the error message.
                super.error(appError);
                MyToast.show("有误，请检查设置" + appError.getMessage());
            }
        });
    }

    /**
     * Asks the server for WeChat Pay parameters for orderBeanInfo's order and copies them field by
     * field into a PayReq sent through the shared api object in BaseApplication. This method does
     * not receive the payment outcome.
     */
    private void wxChatPayAgain() {
        Call<BaseBean<WXPay>> call = Service.getApiManager().weChatPayAgain(loginBean.getUid(), orderBeanInfo.getOrder_id());
        call.enqueue(new CBImpl<BaseBean<WXPay>>() {
            @Override
            protected void success(BaseBean<WXPay> wxPayBaseBean) {
                if (wxPayBaseBean.isSuccess() && wxPayBaseBean.getData() != null) {
                    WXPay wxPay = wxPayBaseBean.getData();
                    PayReq request = new PayReq();
                    request.appId = wxPay.getAppid();
                    request.partnerId = wxPay.getPartnerid();
                    request.prepayId = wxPay.getPrepayid();
                    // A fixed value the WeChat SDK expects for app payments; every other field
                    // comes from the server's response.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = wxPay.getNoncestr();
                    request.timeStamp = wxPay.getTimestamp();
                    request.sign = wxPay.getSign();
                    BaseApplication.api.sendReq(request);
                } else {
                    MyToast.show("有误，请检查设置" + wxPayBaseBean.getError());
                }
            }

            @Override
            protected void error(AppError appError) {
                super.error(appError);
                MyToast.show("有误，请检查设置" + appError.getMessage());
            }
        });
    }

    /**
     * Stores the dialog's views in the adapter's fields, discards any choice from an earlier
     * dialog, and shows the total of orderBeanInfo, so the field must already point at the tapped
     * order.
     */
    private void initDialogView(MallPayDialog dialog) {
        selected_alipay = (SuperTextView) dialog.findViewById(R.id.selected_alipay);
        closed_pay = (SuperTextView) dialog.findViewById(R.id.closed_pay);
        selected_wecahtpay = (SuperTextView) dialog.findViewById(R.id.selected_wecahtpay);
        now_pay_tv = (TextView) dialog.findViewById(R.id.now_pay_tv);
        pay_price_tv = (TextView) dialog.findViewById(R.id.pay_price_tv);
        selectedPayIndex = 1;
        selected_wecahtpay.setLeftIcon(R.mipmap.icon_zhifuyixuan);
        selected_alipay.setLeftIcon(R.mipmap.icon_zhifuweixuan);
        pay_price_tv.setText(orderBeanInfo.getTotal_fee());
    }

    @Override
    public int getItemCount() {
        // A null list, before setData runs, gives zero rows.
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {

        return 1;
    }

    /**
     * Holds the empty-order layout and binds no data.
     */
    class NoOrderViewHolder extends RecyclerView.ViewHolder {
        public NoOrderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the row's views. The two CharSequence fields keep the button texts of the freshly
     * inflated layout, so binding a status 3 order can restore them after a status 1 order has
     * changed them.
     */
    class MyOrderViewHolder extends RecyclerView.ViewHolder {
        SuperTextView ordet_item_title;
        RecyclerView order_item_rc;
        TextView order_all_price;
        TextView display_logistics;
        TextView enter_accept;
        TextView delay_accept;
        CharSequence enter_accept_text;
        CharSequence display_logistics_text;

        public MyOrderViewHolder(View itemView) {
            super(itemView);
            ordet_item_title = (SuperTextView) itemView.findViewById(R.id.ordet_item_title);
            order_item_rc = (RecyclerView) itemView.findViewById(R.id.order_item_rc);
            order_all_price = (TextView) itemView.findViewById(R.id.order_all_price);
            display_logistics = (TextView) itemView.findViewById(R.id.display_logistics);
            enter_accept = (TextView) itemView.findViewById(R.id.enter_accept);
            delay_accept = (TextView) itemView.findViewById(R.id.delay_accept);
            enter_accept_text = enter_accept.getText();
            display_logistics_text = display_logistics.getText();
        }
    }

    /**
     * position must still be valid in items. The second notify rebinds the row that moves into the
     * removed slot, with the new size as payload.
     */
    public void removeData(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemChanged(position, items.size());
        // Also tells subscribers to reload order lists after every removal.
        EventBus.getDefault().post(new AllOrderRefershEvent());
    }

    /**
     * Asks the user to confirm receipt. On confirm it sends the request for the order and removes
     * the row at position, the adapter position read when the button was clicked, only if the
     * server reports success. A declined dialog or an unsuccessful response leaves the list
     * unchanged; no error override is given here, so failures get only CBImpl's default handling.
     */
    private void entryOrder(final String order_id, final int position) {
        commomDialog = new CommomDialog(mContext, R.style.dialog, "",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            Call<BaseBean<String>> call = Service.getApiManager().querenOrder(loginBean.getUid(), order_id);
                            call.enqueue(new CBImpl<BaseBean<String>>() {
                                @Override
                                protected void success(BaseBean<String> stringBaseBean) {
                                    if (stringBaseBean.isSuccess()) {
                                        removeData(position);
                                    }
                                }
                            });
                        }
                    }
                });
        commomDialog.show();
        commomDialog.setStr("确定收货?", "取消", "确定");
    }

    /**
     * Follows the same flow as entryOrder, but with the cancel prompt and the cancel endpoint.
     */
    private void cancelOrder(final String order_id, final int position) {
        commomDialog = new CommomDialog(mContext, R.style.dialog, "",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            Call<BaseBean<String>> call = Service.getApiManager().cancelOrder(loginBean.getUid(), order_id);
                            call.enqueue(new CBImpl<BaseBean<String>>() {
                                @Override
                                protected void success(BaseBean<String> stringBaseBean) {
                                    // The row is removed only when the server reports success.
                                    if (stringBaseBean.isSuccess()) {
                                        removeData(position);
                                    }
                                }
                            });
                        }
                    }
                });
        commomDialog.show();
        commomDialog.setStr("取消订单?", "取消", "确定");
    }
}
