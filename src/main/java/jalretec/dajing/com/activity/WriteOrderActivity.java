/*
 * Builds the order-confirmation screen for either a single buy-now item or a set of shopping-cart
 * entries, then takes the user through choosing an address, a delivery mode and a payment channel.
 * onCreate reads the launch extras, binds views, wires listeners and fires the address and goods
 * requests. Their callbacks fill shared fields such as addressId, posttag, allPrise and
 * nowPayBean. The pay dialog reads those fields on submit and passes them to the WeChat or Alipay
 * order request, which stores order_id for later retries. EventBus subscribers let other screens
 * push address changes, delivery-mode picks, pay results and retry requests back into this state.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.WriteOrder_Adapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.Alipay;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.MyAddressClosedEvent;
import jalretec.dajing.com.bean.NowPayBean;
import jalretec.dajing.com.bean.PayResult;
import jalretec.dajing.com.bean.ShopAddressSelectedEvent;
import jalretec.dajing.com.bean.ShopCarItem;
import jalretec.dajing.com.bean.ShopPayEvent;
import jalretec.dajing.com.bean.ShopPayLastClickEvent;
import jalretec.dajing.com.bean.TransportModeEvent;
import jalretec.dajing.com.bean.UserAcceptAddressBean;
import jalretec.dajing.com.bean.WXPay;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.BusinessDetailTypePopupWindow;
import jalretec.dajing.com.views.MallPayDialog;
import jalretec.dajing.com.views.TransportModePopupWindow;

/**
 * The mode is held in intExtra: 1 means a direct purchase of one item with an adjustable count,
 * and 2 means checkout of the cart entries named by carIdList. Any other value leaves both goods
 * panels hidden and makes no goods request.
 */
public class WriteOrderActivity extends BaseInitActivity implements View.OnClickListener {

    private TextView buy_count_add_tv, buy_count_tv, buy_count_cut_tv, all_price_tv, divelive_type;
    private SuperTextView edit_order_back;
    private TextView order_accept_name, order_accept_phone, order_accept_address, show_no_address, shop_station_name, order_business_lable_tv,
            business_name_tv, business_type, item_is_customize_tv, item_price;
    private ShopCarItem data;
    private RecyclerView shopcar_pay_rc;//商品购买
    private RelativeLayout order2address_rl;
    private WriteOrder_Adapter writeOrder_adapter;
    /**
     * Quantity sent with the payment request; it starts at 1 and, in buy-now mode, is replaced by
     * the PayCount extra.
     */
    private int buyCount = 1;
    private String typeId;
    private int payCount;
    private DJUser loginBean;
    /**
     * Launch mode from the "user_click_index" extra, 0 when the extra is absent.
     */
    private int intExtra;
    private LinearLayout now_pay_show_ll;
    /**
     * Latest address list from the server; submit is refused while it is null (before the first
     * response) or empty.
     */
    private List<UserAcceptAddressBean> addressBeans;
    private NowPayBean nowPayBean;
    /**
     * Postage as text, taken from whichever goods response arrived; the delivery-mode label and
     * popup read it from here.
     */
    private String posttag;
    /**
     * Order total kept as a BigDecimal, so repeated adds of decimal price strings pick up no
     * binary rounding error.
     */
    private BigDecimal allPrise = new BigDecimal("0.0");
    /**
     * Delivery mode from TransportModeEvent (1 pickup, 2 postage); it stays 0, and is sent as 0,
     * if the user never picks one.
     */
    private int mode;
    /**
     * Id of the address sent with the order; "" after the shown address is cleared, null before
     * any address loads.
     */
    private String addressId;
    private String carIdList;
    private TextView commit_order_tv;
    private ImageView order_business_icon;
    private BusinessDetailTypePopupWindow businessDetailTypePopupWindow;

    /**
     * Returns right after super.onCreate when no user is logged in, so no layout is set and no
     * request is made. The extras must be read before initSet and initData, because both branch on
     * intExtra. initView must come before initSet, since the listeners go on the views it finds.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBean = BaseApplication.getLoginBean();
        if (loginBean == null) {
            return;
        }
        Intent intent = getIntent();
        intExtra = intent.getIntExtra("user_click_index", 0);
        if (intExtra == 1) {
            // In buy-now mode the count chosen on the previous screen seeds both payCount (used
            // for the first price and request) and buyCount (which the +/- buttons change later).
            payCount = intent.getIntExtra("PayCount", 0);
            buyCount = payCount;
            typeId = intent.getStringExtra("TypeId");
        }
        carIdList = intent.getStringExtra("CarIdList");
        setContentView(R.layout.activity_mall_write_order);
        initView();
        initSet();
        initData();
    }

    /**
     * Fires up to two independent async requests whose callbacks may arrive in either order; each
     * callback fills only its own part of the screen.
     */
    private void initData() {
        Call<BaseBean<List<UserAcceptAddressBean>>> callAddress = Service.getApiManager().getAddressList(loginBean.getUid());
        callAddress.enqueue(new CBImpl<BaseBean<List<UserAcceptAddressBean>>>() {
            @Override
            protected void success(BaseBean<List<UserAcceptAddressBean>> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    addressBeans = listBaseBean.getData();
                    // An empty list shows the no-address hint and leaves addressId unset;
                    // otherwise the first entry becomes the default shipping address.
                    if (addressBeans.size() == 0) {
                        show_no_address.setVisibility(View.VISIBLE);
                        Toast.makeText(WriteOrderActivity.this, "请先添加收货地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    show_no_address.setVisibility(View.GONE);
                    UserAcceptAddressBean userAcceptAddressBean = addressBeans.get(0);
                    order_accept_name.setText(userAcceptAddressBean.getRelname());
                    order_accept_phone.setText(userAcceptAddressBean.getMobile());
                    order_accept_address.setText(userAcceptAddressBean.getAddr());
                    addressId = userAcceptAddressBean.getId();
                }
            }
        });
        //立即支付
        if (intExtra == 1) {
            // Asks for the single item's details with mode code "1", the same code getWXPay and
            // getAlipay later send for buy-now.
            Call<BaseBean<NowPayBean>> call = Service.getApiManager().getPayBusiness(loginBean.getUid(), carIdList, "1", payCount, typeId, "");
            call.enqueue(new CBImpl<BaseBean<NowPayBean>>() {
                @Override
                protected void success(BaseBean<NowPayBean> nowPayBeanBaseBean) {
                    if (nowPayBeanBaseBean.isSuccess()) {
                        nowPayBean = nowPayBeanBaseBean.getData();
                        posttag = nowPayBean.getPostage();
                        business_name_tv.setText(nowPayBean.getItem_name());
                        order_business_lable_tv.setText(nowPayBean.getItem_tag_name());
                        // Any value other than "0" is shown as customised.
                        if (nowPayBean.getSpecial().equals("0")) {
                            item_is_customize_tv.setText("非定制");
                        } else {
                            item_is_customize_tv.setText("定制");
                        }
                        shop_station_name.setText(nowPayBean.getShop_name());
                        business_type.setText(nowPayBean.getItem_attr_name());
                        //price
                        item_price.setText("¥ " + nowPayBean.getPrice());
                        GlideApp.with(WriteOrderActivity.this).load(nowPayBean.getItem_logo()).into(order_business_icon);

                        // The total is the unit price added payCount times onto allPrise. For
                        // example, price "12.50" with payCount 3 gives 0.0 + 12.50 + 12.50 + 12.50
                        // = 37.50, and a count of 0 leaves it at 0.0. new BigDecimal throws if the
                        // price string is not numeric.
                        for (int i = 0; i < payCount; i++) {
                            allPrise = allPrise.add(new BigDecimal(nowPayBean.getPrice()));
                        }
                        all_price_tv.setText("¥ " + String.valueOf(allPrise));
                    }
                }
            });

        }//点击购物车
        else if (intExtra == 2) {
            // Cart mode sends the cart ids with mode code "2" and count 0; the response carries
            // the entries plus a precomputed item_total.
            Call<BaseBean<ShopCarItem>> call = Service.getApiManager().getShopCarBusinessList(loginBean.getUid(), carIdList, "", "2", 0, "");
            call.enqueue(new CBImpl<BaseBean<ShopCarItem>>() {
                @Override
                protected void success(BaseBean<ShopCarItem> shopCarItemBaseBean) {
                    if (shopCarItemBaseBean.isSuccess()) {
                        data = shopCarItemBaseBean.getData();
                        // writeOrder_adapter already exists here, because initSet built it for
                        // mode 2 before initData ran.
                        writeOrder_adapter.setData(data);
                        posttag = String.valueOf(data.getPostage());
                        // Unlike buy-now mode, the total is taken whole from item_total, and the
                        // +/- buttons never change it afterwards.
                        allPrise = allPrise.add(new BigDecimal(data.getItem_total()));
                        all_price_tv.setText("" + String.valueOf(allPrise));
                    }
                }

                @Override
                protected void error(AppError error) {
                    super.error(error);
                }
            });
        }
    }

    /**
     * Wires the submit, back, quantity, address and delivery-mode listeners. It then shows either
     * the single-item panel or the cart list, depending on intExtra.
     */
    private void initSet() {
        // Shows payCount, which is 0 outside buy-now mode because only that branch reads the
        // extra.
        buy_count_tv.setText("" + payCount);
        //点击提交
        commit_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check is on the loaded list, so a tap made before the address request
                // returns sees null and is refused the same way as an empty list.
                if (addressBeans == null || addressBeans.isEmpty() || TextUtils.isEmpty(addressId)) {
                    Toast.makeText(WriteOrderActivity.this, "请先添加收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                showPayDdialog();
            }
        });


        edit_order_back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(WriteOrderActivity.this);
            }
        });
        buy_count_add_tv.setOnClickListener(this);
        buy_count_cut_tv.setOnClickListener(this);
        order2address_rl.setOnClickListener(this);
        divelive_type.setOnClickListener(this);

        if (intExtra == 1) {
            shopcar_pay_rc.setVisibility(View.GONE);
            now_pay_show_ll.setVisibility(View.VISIBLE);

        } else if (intExtra == 2) {
            now_pay_show_ll.setVisibility(View.GONE);
            shopcar_pay_rc.setVisibility(View.VISIBLE);
            // The adapter is built only for mode 2, and the cart callback in initData relies on
            // it.
            shopcar_pay_rc.setLayoutManager(new LinearLayoutManager(this));
            writeOrder_adapter = new WriteOrder_Adapter(this);
            shopcar_pay_rc.setAdapter(writeOrder_adapter);
        }

    }


    private void initView() {
        commit_order_tv = (TextView) findViewById(R.id.commit_order_tv);
        divelive_type = (TextView) findViewById(R.id.divelive_type);
        edit_order_back = (SuperTextView) findViewById(R.id.edit_order_back);
        order_accept_name = (TextView) findViewById(R.id.order_accept_name);
        order_accept_phone = (TextView) findViewById(R.id.order_accept_phone);
        order_accept_address = (TextView) findViewById(R.id.order_accept_address);
        show_no_address = (TextView) findViewById(R.id.show_no_address);
        buy_count_add_tv = (TextView) findViewById(R.id.buy_count_add_tv);
        buy_count_tv = (TextView) findViewById(R.id.buy_count_tv);
        buy_count_cut_tv = (TextView) findViewById(R.id.buy_count_cut_tv);
        order2address_rl = (RelativeLayout) findViewById(R.id.order2address_rl);
        now_pay_show_ll = (LinearLayout) findViewById(R.id.now_pay_show_ll);
        shopcar_pay_rc = (RecyclerView) findViewById(R.id.shopcar_pay_rc);
        all_price_tv = (TextView) findViewById(R.id.all_price_tv);
        shop_station_name = (TextView) findViewById(R.id.shop_station_name);//商店名
        order_business_lable_tv = (TextView) findViewById(R.id.order_business_lable_tv);//标签
        business_name_tv = (TextView) findViewById(R.id.business_name_tv);//商品名
        item_is_customize_tv = (TextView) findViewById(R.id.item_is_customize_tv);//是否支持定制
        business_type = (TextView) findViewById(R.id.business_type);//商品规格名
        item_price = (TextView) findViewById(R.id.item_price);//商品价格
        order_business_icon = (ImageView) findViewById(R.id.order_business_icon);//商品icon

    }

    //display_pay_dialog
    private void showPayDdialog() {
        // Stretches the pay dialog to the full display width and pins it to the bottom edge with
        // no vertical offset, then binds its views and listeners. The views are looked up after
        // show(), so each opening rebinds the shared dialog fields to the new dialog's widgets.
        MallPayDialog dialog = new MallPayDialog(this);
        //获取Window
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay();
        // Display.getWidth is the whole display width in pixels, so the dialog spans edge to edge.
        lp.width = d.getWidth();
        lp.gravity = Gravity.BOTTOM;
        if (lp.gravity == Gravity.BOTTOM) {
            lp.y = 0;
        }
        window.setAttributes(lp);
        dialog.show();
        // initDialogView must run before initDialogSet, which attaches listeners to the fields it
        // fills.
        initDialogView(dialog);
        initDialogSet(dialog);
    }

    /**
     * Makes the two channel rows act as a radio pair over selectedPayIndex, and sends the order
     * for the chosen channel when pay is tapped.
     */
    private void initDialogSet(final MallPayDialog dialog) {
        selected_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This acts only when WeChat is current, so tapping the already-selected Alipay
                // row changes nothing; the WeChat listener below mirrors this.
                if (selectedPayIndex == 1) {
                    selectedPayIndex = 2;
                    selected_alipay.setLeftIcon(R.mipmap.icon_zhifuyixuan);
                    selected_wecahtpay.setLeftIcon(R.mipmap.icon_zhifuweixuan);
                }
            }
        });
        selected_wecahtpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPayIndex == 2) {
                    selectedPayIndex = 1;
                    selected_wecahtpay.setLeftIcon(R.mipmap.icon_zhifuyixuan);
                    selected_alipay.setLeftIcon(R.mipmap.icon_zhifuweixuan);

                }
            }
        });
        closed_pay.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                dialog.dismiss();

            }
        });
        now_pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lx argument follows intExtra: "1" for buy-now and "2" for anything else,
                // including cart checkout. The dialog is dismissed as soon as the request is
                // queued, without waiting for the response.
                if (selectedPayIndex == 2) {
                    if (intExtra == 1) {
                        getAlipay("1");
                    } else {
                        getAlipay("2");
                    }
                } else if (selectedPayIndex == 1) {
                    if (intExtra == 1) {
                        getWXPay("1");
                    } else {
                        getWXPay("2");
                    }
                }
                dialog.dismiss();

            }
        });
    }

    //////////////////////////////支付dialog初始化///////////////////////////////////////////
    private SuperTextView selected_alipay;
    private SuperTextView closed_pay;
    private SuperTextView selected_wecahtpay;
    private TextView now_pay_tv;
    /**
     * Starts at 1, so WeChat is the channel used if the user never touches the rows.
     */
    private int selectedPayIndex = 1;//1 微信 2 支付宝
    private TextView pay_price_tv;

    /**
     * Opens the result screen for a pay outcome posted from elsewhere, passing the channel and
     * success flag through as extras. The Alipay path builds the same extras in mHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShopPayEvent event) {
        Intent intent = new Intent(this, ShopPayResultActivity.class);
        intent.putExtra("PayIndex", event.payIndex);
        intent.putExtra("IsSucess", event.isSucess);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }

    /**
     * Refetches the address list when the address screen closes, since the default may have been
     * edited or deleted. It matches initData, except that an empty list also clears the shown
     * fields and addressId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MyAddressClosedEvent event) {
        Call<BaseBean<List<UserAcceptAddressBean>>> callAddress = Service.getApiManager().getAddressList(loginBean.getUid());
        callAddress.enqueue(new CBImpl<BaseBean<List<UserAcceptAddressBean>>>() {
            @Override
            protected void success(BaseBean<List<UserAcceptAddressBean>> listBaseBean) {
                if (listBaseBean.isSuccess()) {

                    addressBeans = listBaseBean.getData();
                    if (addressBeans.size() == 0) {
                        show_no_address.setVisibility(View.VISIBLE);
                        order_accept_name.setText("");
                        order_accept_phone.setText("");
                        order_accept_address.setText("");
                        addressId = "";
                        Toast.makeText(WriteOrderActivity.this, "请先添加收货地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    show_no_address.setVisibility(View.GONE);
                    UserAcceptAddressBean userAcceptAddressBean = addressBeans.get(0);
                    order_accept_name.setText(userAcceptAddressBean.getRelname());
                    order_accept_phone.setText(userAcceptAddressBean.getMobile());
                    order_accept_address.setText(userAcceptAddressBean.getAddr());
                    addressId = userAcceptAddressBean.getId();
                }
            }
        });

    }

    /**
     * A null selection clears the shown address, sets addressId to "" and shows the no-address
     * hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShopAddressSelectedEvent event) {
        UserAcceptAddressBean indexBean = event.index;
        if (indexBean != null) {
            order_accept_name.setText(indexBean.getRelname());
            order_accept_phone.setText(indexBean.getMobile());
            order_accept_address.setText(indexBean.getAddr());
            addressId = indexBean.getId();
            show_no_address.setVisibility(View.GONE);
        } else {
            order_accept_name.setText("");
            order_accept_phone.setText("");
            order_accept_address.setText("");
            addressId = "";
            show_no_address.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Values 1 and 2 both close this screen. Values 3 and 4 repay the order held in order_id, so
     * they depend on an earlier getWXPay or getAlipay having stored it. Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShopPayLastClickEvent event) {
        if (event.clickIndex == 1) {
            finish();
        } else if (event.clickIndex == 2) {
            finish();
        } else if (event.clickIndex == 3) {//wechat支付重新
            wxChatPayAgain();
        } else if (event.clickIndex == 4) {//支付宝重新支付
            alipayAgain();
        }
    }

    /**
     * The mode is stored even when it is neither 1 nor 2, but in that case the label keeps its
     * previous text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TransportModeEvent event) {
        mode = event.mode;
        if (event.mode == 1) {
            divelive_type.setText("自提 免邮");
        } else if (event.mode == 2) {
            divelive_type.setText("邮费:" + posttag + "元");
        }
    }

    /**
     * Asks the server to re-sign the existing order_id for Alipay and runs the same SDK flow as
     * getAlipay. Its result therefore also arrives through mHandler with code 1001.
     */
    private void alipayAgain() {
        Call<BaseBean<Alipay>> baseBeanCall = Service.getApiManager().zhifubaoPayAgain(loginBean.getUid(), order_id);
        baseBeanCall.enqueue(new CBImpl<BaseBean<Alipay>>() {
            @Override
            protected void success(BaseBean<Alipay> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    final Alipay aliStr = baseBean.getData();
                    // order_id is replaced by the id in the response, so a later retry targets
                    // that order.
                    order_id = aliStr.getOrder_id();
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow ends and returns a result map. It
                            // therefore runs on its own thread, and the map is posted back to the
                            // main-thread handler.
                            PayTask alipay = new PayTask(WriteOrderActivity.this);
                            Map<String, String> result = alipay.payV2(aliStr.getParam(), true);
                            Message msg = new Message();
                            msg.what = 1001;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    MyToast.show(baseBean.getError());
                }

            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyToast.show("" + error.getCode());
            }
        });
    }

    /**
     * Retries payment for order_id through WeChat; the request is filled exactly as in getWXPay.
     */
    private void wxChatPayAgain() {
        Call<BaseBean<WXPay>> call = Service.getApiManager().weChatPayAgain(loginBean.getUid(), order_id);
        call.enqueue(new CBImpl<BaseBean<WXPay>>() {
            @Override
            protected void success(BaseBean<WXPay> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    WXPay wxPay = baseBean.getData();
                    order_id = wxPay.getOrder_id();
                    PayReq request = new PayReq();
                    request.appId = wxPay.getAppid();
                    request.partnerId = wxPay.getPartnerid();
                    request.prepayId = wxPay.getPrepayid();
                    // The fixed package value that the WeChat SDK pay request takes for app
                    // payments.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = wxPay.getNoncestr();
                    request.timeStamp = wxPay.getTimestamp();
                    request.sign = wxPay.getSign();
                    // sendReq only hands the request to the WeChat app and returns nothing to this
                    // method; the only code here that reacts to a pay outcome is the ShopPayEvent
                    // subscriber.
                    BaseApplication.api.sendReq(request);
                } else {
                    MyToast.show(baseBean.getError());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyToast.show("" + error.getCode());
            }
        });
    }

    private void getWXPay(String lx) {
        // Places a new order with the cart id string in two argument positions, along with the
        // count, type id, delivery mode and addressId gathered from the screen state.
        Call<BaseBean<WXPay>> call = Service.getApiManager().weChatPay(loginBean.getUid(), carIdList, carIdList, lx, buyCount, typeId, mode, addressId, "");
        call.enqueue(new CBImpl<BaseBean<WXPay>>() {
            @Override
            protected void success(BaseBean<WXPay> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    WXPay wxPay = baseBean.getData();
                    order_id = wxPay.getOrder_id();
                    PayReq request = new PayReq();
                    request.appId = wxPay.getAppid();
                    request.partnerId = wxPay.getPartnerid();
                    request.prepayId = wxPay.getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = wxPay.getNoncestr();
                    request.timeStamp = wxPay.getTimestamp();
                    request.sign = wxPay.getSign();
                    BaseApplication.api.sendReq(request);
                } else {
                    MyToast.show(baseBean.getError());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyToast.show("" + error.getCode());
            }
        });
    }

    /**
     * The same order request as getWXPay, but for Alipay. On success the signed param string goes
     * to the SDK on a worker thread.
     */
    private void getAlipay(String lx) {
        Call<BaseBean<Alipay>> call = Service.getApiManager().zhifubaoPay(loginBean.getUid(), carIdList, carIdList, lx, buyCount, typeId, mode, addressId, "");
        call.enqueue(new CBImpl<BaseBean<Alipay>>() {
            @Override
            protected void success(BaseBean<Alipay> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    final Alipay aliStr = baseBean.getData();
                    order_id = aliStr.getOrder_id();
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(WriteOrderActivity.this);
                            Map<String, String> result = alipay.payV2(aliStr.getParam(), true);
                            Message msg = new Message();
                            msg.what = 1001;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    MyToast.show(baseBean.getError());
                }

            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyToast.show("" + error.getCode());
            }
        });
    }

    /**
     * Created during construction on the main thread, so it runs on the main looper and may start
     * activities and show toasts. It reacts only to code 1001, which both Alipay paths use.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1001) {
                PayResult payResult = new PayResult((Map<String, String>) message.obj);
                String resultStatus = payResult.getResultStatus();
                Intent intent = new Intent(WriteOrderActivity.this, ShopPayResultActivity.class);
                intent.putExtra("PayIndex", 2);//1微信支付 2 支付宝支付
                // Only resultStatus "9000" counts as success. Any other status, including a
                // missing one, goes to the result screen as a failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(WriteOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    intent.putExtra("IsSucess", true);
                } else {
                    Toast.makeText(WriteOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    intent.putExtra("IsSucess", false);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Order id from the most recent successful pay response; null until one arrives.
     */
    private String order_id;

    /**
     * Fills the dialog fields from the dialog just shown and writes the current total into it, so
     * the amount reflects any quantity changes made before submit.
     */
    private void initDialogView(MallPayDialog dialog) {
        selected_alipay = (SuperTextView) dialog.findViewById(R.id.selected_alipay);
        closed_pay = (SuperTextView) dialog.findViewById(R.id.closed_pay);
        selected_wecahtpay = (SuperTextView) dialog.findViewById(R.id.selected_wecahtpay);
        now_pay_tv = (TextView) dialog.findViewById(R.id.now_pay_tv);
        pay_price_tv = (TextView) dialog.findViewById(R.id.pay_price_tv);//总金额
        selectedPayIndex = 1;
        selected_wecahtpay.setLeftIcon(R.mipmap.icon_zhifuyixuan);
        selected_alipay.setLeftIcon(R.mipmap.icon_zhifuweixuan);
        pay_price_tv.setText("" + allPrise);//总金额

    }

    /**
     * Handles the quantity buttons, the delivery-mode popup and the address row.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_count_add_tv:
                // There is no upper limit. In buy-now mode each tap adds one unit price, e.g.
                // 37.50 + 12.50 = 50.00. In cart mode only the count changes, not the total.
                if (intExtra == 1 && nowPayBean == null) {
                    break;
                }
                buyCount++;
                buy_count_tv.setText("" + buyCount);
                if (intExtra == 1) {
                    allPrise = allPrise.add(new BigDecimal(nowPayBean.getPrice()));
                }
                all_price_tv.setText("" + allPrise);
                break;
            case R.id.buy_count_cut_tv:
                // The count never drops below 1. From 3, one tap shows 2 and, in buy-now mode,
                // subtracts one unit price from the total.
                if (intExtra == 1 && nowPayBean == null) {
                    break;
                }
                if (buyCount > 1) {
                    buy_count_tv.setText("" + buyCount--);
                    if (intExtra == 1) {
                        allPrise = allPrise.subtract(new BigDecimal(nowPayBean.getPrice()));
                    }
                    all_price_tv.setText("" + allPrise);
                    buy_count_tv.setText("" + buyCount);

                }

                break;
            case R.id.divelive_type:
                TransportModePopupWindow transportModePopupWindow = new TransportModePopupWindow(this);
                transportModePopupWindow.showAsDropDown(divelive_type);
                // The popup is given the postage text after it is shown.
                transportModePopupWindow.setPrice(posttag);

                break;
            case R.id.order2address_rl:
                // Opens the address screen; its choice comes back through ShopAddressSelectedEvent
                // or MyAddressClosedEvent.
                ActivityUtil.startActivity(this, MyAddressActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
