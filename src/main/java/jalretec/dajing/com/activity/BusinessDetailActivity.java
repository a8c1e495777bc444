/*
 * Shows one shop item's detail page: an auto-advancing image banner, price and description fields,
 * and a horizontal list of related items. It also lets the user pick a delivery address, a
 * quantity and a variant, then buy now, add to cart or toggle the favourite. onCreate binds the
 * views and then runs initView, initSet and initData in that order. initData fires three
 * independent asynchronous requests whose callbacks fill shopDetailBean, addressList and items.
 * Picker popups report choices back through an EventBus event, and the shared clickIndex tells the
 * handler which picker raised it before the shipping price is queried again.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.AdBannerAdapter;
import jalretec.dajing.com.adapter.Mall_ReCommoendBusiness_RcAdapter;
import jalretec.dajing.com.base.FullScreenBaseActivity;
import jalretec.dajing.com.bean.BusinessDetailPopupWindowClickEvent;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.FavouriteRefershEvent;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.bean.ShopDetailBean;
import jalretec.dajing.com.bean.ShopRecementItemBean;
import jalretec.dajing.com.bean.TransportPricesBean;
import jalretec.dajing.com.bean.UserAcceptAddressBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.BusinessDetailAcPopupWindow;
import jalretec.dajing.com.views.BusinessDetailTypePopupWindow;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.RichText;

/**
 * Handles its own button clicks through onClick, with one switch on the view id instead of one
 * listener object per view.
 */
public class BusinessDetailActivity extends FullScreenBaseActivity implements View.OnClickListener {

    //图片滚动作用
    private AdBannerAdapter adBannerAdapter ;
    /**
     * Looked up in initView rather than bound by ButterKnife. It is filled in setTopImage and
     * advanced by the timer task.
     */
    private ViewPager viewPager;
    private Mall_ReCommoendBusiness_RcAdapter reCommoendBusiness_rcAdapter;
    @BindView(R.id.recommend_business_rc)
    RecyclerView recommend_business_rc;
    private LinearLayout mLinearLayout;
    /**
     * Created with the activity. setTopImage schedules at most one task on it, because it only
     * creates a task while timerTask is still null.
     */
    private Timer mTimer = new Timer();
    private TimerTask timerTask;
    /**
     * Set from the detail response before setTopImage runs. The banner pages, the indicator dots
     * and the timer's wrap-around bound are all sized from this list.
     */
    private List<ShopDetailBean.Photo.Logo> topImagelist;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.shop_short_des)
    TextView shop_short_des;
    @BindView(R.id.shop_price_init)
    TextView shop_price_init;
    @BindView(R.id.item_price)
    TextView item_price;
    @BindView(R.id.shop_des)
    RichText shop_des;
    /**
     * Filled by the recommendation callback together with the adapter's data, so the item click
     * listener can index it by adapter position.
     */
    private List<ShopRecementItemBean.DataBean> items;
    @BindView(R.id.business_info_tv)
    TextView business_info_tv;
    @BindView(R.id.accept_address_tv)
    TextView accept_address_tv;
    @BindView(R.id.item_lable_tv)
    TextView item_lable_tv;//标签
    @BindView(R.id.item_is_customize_tv)
    TextView item_is_customize_tv;//定制内容
    @BindView(R.id.shopcar_tv)
    RelativeLayout shopcar_tv;
    @BindView(R.id.selected_count_tv)
    TextView selected_count_tv;
    @BindView(R.id.isselefget_tv)
    TextView isselefget_tv;
    @BindView(R.id.detail_back)
    ImageView detail_back;
    @BindView(R.id.seller_address)
    SuperTextView seller_address;
    @BindView(R.id.promotion_dec)
    TextView promotion_dec;
    @BindView(R.id.add2shopcar_tv)
    TextView add2shopcar_tv;
    @BindView(R.id.keep_store)
    TextView keep_store;//收藏
    @BindView(R.id.now_buy)
    TextView now_buy;
    @BindView(R.id.cust_des)
    TextView cust_des;
    @BindView(R.id.cust_rl)
    RelativeLayout cust_rl;

    //与网络交互的数据
    private String item_id;
    private Unbinder bind;
    /**
     * Read once when the activity is constructed. Every request below sends "0" as the uid when it
     * is null.
     */
    private DJUser loginBean=BaseApplication.getLoginBean();
    private ShopDetailBean shopDetailBean;
    private List<UserAcceptAddressBean> addressList;
    private BusinessDetailAcPopupWindow popupWindow;
    private BusinessDetailTypePopupWindow businessDetailTypePopupWindow;
    /**
     * Holds -1 when self-pickup is chosen, otherwise the parsed id of the chosen address. It stays
     * 0 until the address picker reports a choice.
     */
    private int addressListID;//收货地址
    /**
     * Set to 0 for the address picker, 1 for quantity and 2 for variant just before a popup is
     * shown, so that Event knows how to read the position it receives.
     */
    private int clickIndex;
    private int payCount=1;//选择购物的个数
    /**
     * Sent as-is to the logistics query. Nothing in this class assigns it again.
     */
    private String userSelectedType="";
    /**
     * Stays null until the variant picker reports a choice. now_buy uses null to decide whether to
     * force the variant picker open first.
     */
    private String typeId;
    private LoadingDialog loadingDialog;

    //默认选中的集合
    private int typeSelectedIndex=-1;
    private int addressSelectedIndex=-1;
    private int countSelectedIndex=-1;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the login screen but does not return, so this page is still built underneath it.
        if (BaseApplication.getLoginBean() == null) {
            ActivityUtil.startActivity(this, LoginActivity.class);
        }
        ImmersionBar.with(this).transparentStatusBar().init();
        setContentView(R.layout.activity_business_detail);
        loadingDialog = new LoadingDialog(this);
        // Guards against showing a dialog window on an activity that is already going away.
        if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
            loadingDialog.show();
        }
        // Must follow setContentView, because ButterKnife looks up the inflated views. All
        // @BindView fields are null before this line.
        bind = ButterKnife.bind(this);
        // The same "ShopItemID" key is used when a recommended item reopens this activity.
        item_id = getIntent().getStringExtra("ShopItemID");
        // initView creates the adapter that initSet attaches to the list. initData comes last
        // because its callbacks write into that adapter and into the bound views.
        initView();
        initSet();
        initData();

    }

    private void initData() {
        Call<BaseBean<ShopDetailBean>> call = Service.getApiManager().getShopItemDetail(loginBean==null?"0":loginBean.getUid(),item_id);
        call.enqueue(new CBImpl<BaseBean<ShopDetailBean>>() {
            @Override
            protected void success(BaseBean<ShopDetailBean> response) {
                // The loading dialog is closed by whichever of the detail or address callbacks
                // succeeds first, or by a detail error.
                if (response.isSuccess()){
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    shopDetailBean = response.getData();
                    // Must be assigned before setTopImage, which reads the list throughout.
                    topImagelist=shopDetailBean.getPhotos().getList();
                    setTopImage();
                    setDetailInfo();

                    // setCompoundDrawables draws nothing without bounds, so each drawable gets
                    // bounds from its intrinsic width and minimum height first. The same icon and
                    // label pair is repeated in the favourite toggle in onClick.
                    if (shopDetailBean.isIs_favorite()){
                        Drawable drawable=getResources().getDrawable(R.mipmap.icon_yishoucang);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        keep_store.setCompoundDrawables(null,drawable,null,null);
                        keep_store.setText("已收藏");
                    }else {
                        Drawable drawable=getResources().getDrawable(R.mipmap.icon_shoucang);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        keep_store.setCompoundDrawables(null,drawable,null,null);
                        keep_store.setText("收藏");
                    }
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });

        // The address list must have arrived before the address picker is opened, since onClick
        // reads addressList directly.
        Call<BaseBean<List<UserAcceptAddressBean>>> addressCall = Service.getApiManager().getAddressList(loginBean==null?"0":loginBean.getUid());
        addressCall.enqueue(new CBImpl<BaseBean<List<UserAcceptAddressBean>>>() {
            @Override
            protected void success(BaseBean<List<UserAcceptAddressBean>> response) {
                if (response.isSuccess()){
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    addressList=response.getData();
                }
            }
        });

        // Fetches items related to item_id. The result feeds both the adapter and the items list
        // used by the click listener.
        Call<BaseBean<ShopRecementItemBean>> recommendCall = Service.getApiManager().getShopRecItemList("spxiangguan",1.0,item_id,"","");
        recommendCall.enqueue(new CBImpl<BaseBean<ShopRecementItemBean>>() {
            @Override
            protected void success(BaseBean<ShopRecementItemBean> baseBean) {
                if (baseBean.isSuccess()){
                    ShopRecementItemBean data = baseBean.getData();
                    items=data.getItems();
                    reCommoendBusiness_rcAdapter.setData(items);
                }
            }
        });
    }

    /**
     * Copies fields from shopDetailBean into the views. It is only called from the detail success
     * callback, after the bean is set.
     */
    private void setDetailInfo() {
        item_lable_tv.setText(shopDetailBean.getTag_name());
        shop_name.setText(shopDetailBean.getName());
        shop_short_des.setText(shopDetailBean.getDec_short());
        item_price.setText("¥"+shopDetailBean.getPrice());
        shop_price_init.setText("¥"+shopDetailBean.getPriceinit());
        // setFlags replaces every paint flag with strike-through alone, instead of adding to the
        // existing ones.
        shop_price_init.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG );
        shop_des.setRichText(shopDetailBean.getDec());
        // Adds 22 pixels of extra spacing between lines, with a multiplier of 1.
        shop_des.setLineSpacing(22, 1);
        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shop_des.setLetterSpacing(0.08f);
        }

        shop_des.setTextSize(12);
        promotion_dec.setText(shopDetailBean.getPromotion_dec());
        // The flags arrive as strings. Any value other than "1", including null, takes the else
        // branch and hides the customisation rows.
        if ("1".equals(shopDetailBean.getIs_cust())){
            item_is_customize_tv.setVisibility(View.VISIBLE);
            cust_des.setText(shopDetailBean.getCust_dec());
        }else {
            item_is_customize_tv.setVisibility(View.GONE);
            cust_des.setVisibility(View.GONE);
            cust_rl.setVisibility(View.GONE);

        }
        seller_address.setCenterString("月销量"+shopDetailBean.getOrderpaidmonth()+"笔");
        if (shopDetailBean.getSeller()!=null){
            seller_address.setRightString(shopDetailBean.getSeller().getProvince()+" "+shopDetailBean.getSeller().getCity());
        }

        // The self-pickup flag also decides whether the address picker gets an extra first entry
        // in onClick, and how Event maps a position back to an address.
        if ("1".equals(shopDetailBean.getIs_selflifting())){
            isselefget_tv.setVisibility(View.VISIBLE);
            isselefget_tv.setText("正品保证.支持自提");
            accept_address_tv.setText("景区自提");
        }else {
            isselefget_tv.setVisibility(View.GONE);
            accept_address_tv.setText("选择地址");
        }
    }

    private void initView() {
        reCommoendBusiness_rcAdapter = new Mall_ReCommoendBusiness_RcAdapter(this);
        viewPager=findViewById(R.id.first_image_vp);
    }

    /**
     * Builds one full-size ImageView page per photo and one indicator dot per photo, then starts
     * auto-scrolling.
     */
    private void setTopImage() {
        adBannerAdapter=new AdBannerAdapter();
        ArrayList<ImageView> imageViews = new ArrayList<>();
        mLinearLayout = findViewById(R.id.ad_indicator);
        // A single image needs no indicator, so the dot row is hidden for zero or one image.
        if(topImagelist.size()<=1){
            mLinearLayout.setVisibility(View.GONE);
        }else{
            mLinearLayout.setVisibility(View.VISIBLE);
        }
        for(int i = 0; i< topImagelist.size(); i++){
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A page is created and added only while the activity is still alive, because Glide
            // rejects loads for a destroyed activity.
            if (!isDestroyed()) {
                GlideApp.with(this)
                        .load(topImagelist.get(i).getFilename())
                        .placeholder(R.drawable.img_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
                imageViews.add(imageView);
            }
        }
        adBannerAdapter.setDatas(this,imageViews);
        viewPager.setAdapter(adBannerAdapter);
        // The dots are updated during scrolling with the page currently at the left edge, not only
        // once the pager settles.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                showPositionSet(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each dot is 6dp square, converted to pixels. The 30 left margin is in raw pixels.
        int dp2px = Util.dp2px(this, 6);
        for (int i=0;i<topImagelist.size();i++){
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px,dp2px);
            params.setMargins(30, 0, 0, 0);
            iv.setLayoutParams(params);
            iv.setImageResource(R.drawable.ad_indicator_shap_bg);
            mLinearLayout.addView(iv);

        }
        // Highlights the first dot. This needs at least one photo, because showPositionSet reads
        // child 0.
        if (topImagelist.size()>0){
            showPositionSet(0);
        }

        // Waits 3000 ms and then fires every 3000 ms. The TimerTask runs on the timer's own
        // thread, so it posts the page change to the UI thread.
        if(timerTask==null){
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With 3 photos and page 2 showing, index becomes 3, which exceeds the
                            // last index 2, so the banner wraps back to page 0.
                            int index = viewPager.getCurrentItem()+1;
                            if (index>topImagelist.size()-1){
                                index = 0;
                            }
                            viewPager.setCurrentItem(index,true);
                        }
                    });

                }
            };
            mTimer.schedule(timerTask,3000,3000);
        }

    }

    /**
     * Disables every dot and then enables only dot i, so exactly one dot is marked current. i must
     * be less than the number of dots.
     */
    private void showPositionSet(int i) {
        int count = mLinearLayout.getChildCount();
        for (int j=0;j<count;j++){
            mLinearLayout.getChildAt(j).setEnabled(false);
        }
        mLinearLayout.getChildAt(i).setEnabled(true);
    }

    /**
     * Sets up the recommendation list and registers this activity as the click listener for the
     * tappable views.
     */
    private void initSet() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommend_business_rc.setLayoutManager(linearLayoutManager);
        recommend_business_rc.setAdapter(reCommoendBusiness_rcAdapter);
        // Turning nested scrolling off keeps the horizontal list from taking part in the outer
        // container's scrolling.
        recommend_business_rc.setNestedScrollingEnabled(false);

        reCommoendBusiness_rcAdapter.setItemClickListener(new MallRecyclerViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens a fresh instance of this page for the tapped item and finishes the current
                // one, so browsing related items does not grow the back stack.
                String id = items.get(position).getId();
                Intent intent = new Intent(BusinessDetailActivity.this, BusinessDetailActivity.class);
                intent.putExtra("ShopItemID",id);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
            }
        });

        // These setFlags calls also replace any other paint flags with the underline alone.
        accept_address_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        selected_count_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        business_info_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        accept_address_tv.setOnClickListener(this);
        selected_count_tv.setOnClickListener(this);
        business_info_tv.setOnClickListener(this);
        shopcar_tv.setOnClickListener(this);
        now_buy.setOnClickListener(this);
        keep_store.setOnClickListener(this);
        detail_back.setOnClickListener(this);
        add2shopcar_tv.setOnClickListener(this);
    }

    /**
     * Receives a choice from any picker popup on the main thread, updates the matching selection,
     * and then asks for the shipping price again using all current choices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusinessDetailPopupWindowClickEvent event) {
        String dataStr = event.dataStr;
        if (clickIndex == 0) {
            addressSelectedIndex = event.position;
            // With self-pickup enabled the list shows ["景区自提", A, B]. Position 2 therefore maps to
            // addressList.get(1), which is B, and position 0 marks self-pickup.
            if ("1".equals(shopDetailBean.getIs_selflifting())){
                if (event.position!=0){
                    accept_address_tv.setText("快递配送");
                    // the first list entry is the self-pickup option, so addresses are shifted by one
                    addressListID = Integer.parseInt(addressList.get(event.position - 1).getId());
                }else {
                    accept_address_tv.setText("景区自提");
                    addressListID=-1;
                }
            }else {
                accept_address_tv.setText("快递配送");
                addressListID = Integer.parseInt(addressList.get(event.position).getId());
            }
        } else if (clickIndex == 1){
            countSelectedIndex=event.position;
            selected_count_tv.setText(dataStr);
            // Quantity positions start at 0. Position 0 is the "我想买1件" entry, so payCount becomes
            // 1.
            payCount=event.position+1;
        }else {
            typeSelectedIndex=event.position;
            typeId=event.typeId;
            business_info_tv.setText(dataStr);
        }
        // Sent after every kind of choice, carrying whatever quantity, address id and type are
        // held at that moment.
        Call<BaseBean<TransportPricesBean>> call = Service.getApiManager().getShopLogisticsForItem(loginBean==null?"0":loginBean.getUid(), item_id,userSelectedType,payCount,addressListID);
        call.enqueue(new CBImpl<BaseBean<TransportPricesBean>>() {
            @Override
            protected void success(BaseBean<TransportPricesBean> response) {
                if (response.isSuccess()){
                    TransportPricesBean data = response.getData();
                    // The label shows "免邮" when the response marks delivery as free, otherwise the
                    // returned price.
                    if (data.isFree()){
                        seller_address.setLeftString("快递: 免邮");
                    }else {
                        seller_address.setLeftString("快递: "+data.getPrice());
                    }
                }
            }
        });
    }
    /**
     * Dispatches on the view id. Three of the cases open a picker after setting clickIndex.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopcar_tv:
                ActivityUtil.startActivity(this, ShopCarActivity.class);
                break;
            case R.id.accept_address_tv:
                clickIndex = 0;
                List<String> datalist = new ArrayList<>();
                // Each entry joins province, city, area and street address with no separator. The
                // entries follow the order of addressList, which Event relies on.
                for (int i=0;addressList!=null&&i<addressList.size();i++){
                    UserAcceptAddressBean userAcceptAddressBean = addressList.get(i);
                    datalist .add( userAcceptAddressBean.getProvince() + userAcceptAddressBean.getCity() + userAcceptAddressBean.getArea() + userAcceptAddressBean.getAddr());
                }
                if ("1".equals(shopDetailBean.getIs_selflifting())){
                    datalist.add(0,"景区自提");
                }
                // The address picker always builds a new popup. The quantity case reuses whatever
                // popupWindow exists, so both pickers share one instance.
                popupWindow= new BusinessDetailAcPopupWindow(this);
                popupWindow.setData(datalist);
                popupWindow.setTitle( "请选择收货地址");
                popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
                break;
            case R.id.selected_count_tv:
                clickIndex = 1;
                List<String> countList = new ArrayList<>();
                // Offers quantities 1 to 10, where position p means p + 1 items.
                for (int i=0;i<10;i++){
                    countList.add("我想买"+(i+1)+"件");
                }
                if (popupWindow==null){
                    popupWindow= new BusinessDetailAcPopupWindow(this);
                }
                popupWindow.setData(countList);
                popupWindow.setTitle( "请选择购买数量");
                popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
                break;
            case R.id.business_info_tv:
                clickIndex = 2;
                if (businessDetailTypePopupWindow==null){
                    businessDetailTypePopupWindow= new BusinessDetailTypePopupWindow(this);
                }
                // Passes the last chosen variant position so the popup can preselect it. It is -1
                // until the first choice.
                businessDetailTypePopupWindow.setData(shopDetailBean,typeSelectedIndex);
                businessDetailTypePopupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
                break;
            case R.id.detail_back:
                ActivityUtil.closedActivity(this);
                break;
            case R.id.keep_store:
                // Checks the application's current login state rather than the loginBean field.
                if (BaseApplication.getLoginBean() == null) {
                    MyToast.show("请先登录");
                    return;
                }
                // Chooses "add" or "del" from the locally held flag. That flag changes only when
                // the server reports success, so a failed request leaves the icon and the flag
                // unchanged.
                if (shopDetailBean!=null){
                    if (!shopDetailBean.isIs_favorite()){
                        Call<BaseBean<String>> call = Service.getApiManager().add2Collection("add",shopDetailBean.getId(),loginBean==null?"0":loginBean.getUid(),"1");
                        call.enqueue(new CBImpl<BaseBean<String>>() {
                            @Override
                            protected void success(BaseBean<String> response) {
                                if (response.isSuccess()){
                                    Drawable drawable=getResources().getDrawable(R.mipmap.icon_yishoucang);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                                    keep_store.setCompoundDrawables(null,drawable,null,null);
                                    keep_store.setText("已收藏");
                                    shopDetailBean.setIs_favorite(true);
                                    EventBus.getDefault().post(new FavouriteRefershEvent(1));
                                }
                            }
                        });
                    }else {
                        Call<BaseBean<String>> call = Service.getApiManager().add2Collection("del",shopDetailBean.getId(),loginBean==null?"0":loginBean.getUid(),"1");
                        call.enqueue(new CBImpl<BaseBean<String>>() {
                            @Override
                            protected void success(BaseBean<String> response) {
                                if (response.isSuccess()){
                                    Drawable drawable=getResources().getDrawable(R.mipmap.icon_shoucang);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                                    keep_store.setCompoundDrawables(null,drawable,null,null);
                                    keep_store.setText("收藏");
                                    shopDetailBean.setIs_favorite(false);
                                    EventBus.getDefault().post(new FavouriteRefershEvent(1));
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.now_buy:
                if (shopDetailBean==null){
                    return;
                }
                // If the item has variants and none is chosen, this opens the variant picker
                // instead of buying. Its choice reaches Event with clickIndex 2, and the user then
                // taps buy again.
                if (shopDetailBean.getOptions().getStandard().getList() != null && shopDetailBean.getOptions().getStandard().getList().size()>0 && typeId==null){
                    if (businessDetailTypePopupWindow==null){
                        businessDetailTypePopupWindow= new BusinessDetailTypePopupWindow(this);
                    }
                    clickIndex = 2;
                    businessDetailTypePopupWindow.setData(shopDetailBean,typeSelectedIndex);
                    businessDetailTypePopupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
                }else {
                    // Passes the item id, quantity and chosen type to the order screen. The value
                    // 1 under "user_click_index" marks the order as started from this page.
                    Intent intent = new Intent(this, WriteOrderActivity.class);
                    intent.putExtra("user_click_index",1);
                    intent.putExtra("CarIdList",shopDetailBean.getId());
                    intent.putExtra("PayCount",payCount);
                    intent.putExtra("TypeId",typeId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            case R.id.add2shopcar_tv:
                if (shopDetailBean==null){
                    Toast.makeText(this, "请等待数据载入成功", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the chosen typeId, or an empty string when none is chosen, together with
                // the current payCount.
                Call<ResponseBody> call = Service.getApiManager().add2ShopCar(loginBean==null?"0":loginBean.getUid(),shopDetailBean.getId(),typeId==null?"":typeId,payCount);
                call.enqueue(new CBImpl<ResponseBody>() {
                    @Override
                    protected void success(ResponseBody responseBody) {
                        Toast.makeText(BusinessDetailActivity.this, "加入购物车成功", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the banner timer and releases the ButterKnife bindings and the ImmersionBar state
        // tied to this activity.
        super.onDestroy();
        mTimer.cancel();
        bind.unbind();
        ImmersionBar.with(this).destroy();
    }
}
