/*
 * Shows the logged-in user's area environmental monitoring data. This includes a headline score
 * the user can browse by day, week or month, village and street ranking cards, six linear gauges,
 * four circular gauges and a bar chart of city PM2.5 values. getData fetches one
 * GetMonitoringsBean and stores its parts in fields. It then fills the headline, the ranking
 * cards, the chart (chartBarSet) and the gauges (initDataSet), and builds the period spinner on
 * the first successful fetch. A Timer started in onResume posts message 1 to handler, and handler
 * refetches only while isVisable is set and the application's current page name matches this page.
 * periodType and the day, week and month indexes are state shared by the spinner, the arrow clicks
 * and every refresh.
 */
package jalretec.dajing.com.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperButton;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.GetMonitoringsBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.DateUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.StringAxisValueFormatter;
import jalretec.dajing.com.views.GlideRoundTransform;
import jalretec.dajing.com.views.WcCircleProgressBar;
import jalretec.dajing.com.views.WcProgressBar;

public class NowAreaEnvironmentalDataFragment extends Fragment {
    @BindView(R.id.bottom_sheet_coordinatorLayout)
    LinearLayout bottomSheetCoordinatorLayout;
    @BindView(R.id.tv_fengx)
    TextView tvFengx;
    @BindView(R.id.tv_qian)
    TextView tvQian;
    @BindView(R.id.tv_shishi)
    TextView tvShishi;
    @BindView(R.id.tv_hou)
    TextView tvHou;
    @BindView(R.id.ll_qian)
    LinearLayout llQian;
    @BindView(R.id.ll_hou)
    LinearLayout llHou;
    @BindView(R.id.tv_jinss)
    TextView tvJinss;
    @BindView(R.id.tv_zuigaof)
    TextView tvZuigaof;
    @BindView(R.id.tv_danqsj)
    TextView tvDanqsj;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.pm25)
    WcProgressBar pm25;
    @BindView(R.id.pm10)
    WcProgressBar pm10;
    @BindView(R.id.wendu)
    WcProgressBar wendu;
    @BindView(R.id.shidu)
    WcProgressBar shidu;
    @BindView(R.id.zaoshen)
    WcProgressBar zaoshen;
    @BindView(R.id.fengsu)
    WcProgressBar fengsu;
    @BindView(R.id.wc_image)
    ImageView wcImage;
    @BindView(R.id.wc_name)
    TextView wcName;
    @BindView(R.id.wc_people)
    TextView wcPeople;
    @BindView(R.id.wc_address)
    TextView wcAddress;
    @BindView(R.id.wc_contact)
    SuperButton wcContact;
    @BindView(R.id.wc_man_leisure_num)
    TextView wcManLeisureNum;
    @BindView(R.id.wc_image_rl)
    RelativeLayout wcImageRl;
    @BindView(R.id.tv_cun)
    TextView tvCun;
    @BindView(R.id.iv_cun)
    ImageView ivCun;
    @BindView(R.id.tv_cunname)
    TextView tvCunname;
    @BindView(R.id.tv_cunpaim)
    TextView tvCunpaim;
    @BindView(R.id.tv_cunpmn)
    TextView tvCunpmn;
    @BindView(R.id.tv_cunpaim1)
    TextView tvCunpaim1;
    @BindView(R.id.iv_cunsx)
    ImageView ivCunsx;
    @BindView(R.id.iv_cun1)
    ImageView ivCun1;
    @BindView(R.id.tv_cunname1)
    TextView tvCunname1;
    @BindView(R.id.tv_cunpaim2)
    TextView tvCunpaim2;
    @BindView(R.id.tv_cunpmn1)
    TextView tvCunpmn1;
    @BindView(R.id.tv_cunpaim3)
    TextView tvCunpaim3;
    @BindView(R.id.iv_cunsx1)
    ImageView ivCunsx1;
    @BindView(R.id.hpa_value)
    TextView hpaValue;
    @BindView(R.id.hpa_progress)
    WcCircleProgressBar hpaProgress;
    @BindView(R.id.eyht_value)
    TextView eyhtValue;
    @BindView(R.id.eyht_progress)
    WcCircleProgressBar eyhtProgress;
    @BindView(R.id.voc_value)
    TextView vocValue;
    @BindView(R.id.voc_progress)
    WcCircleProgressBar vocProgress;
    @BindView(R.id.ld_value)
    TextView ldValue;
    @BindView(R.id.ld_progress)
    WcCircleProgressBar ldProgress;
    @BindView(R.id.chart1)
    BarChart chart1;
    @BindView(R.id.tex_1)
    TextView tex_1;
    @BindView(R.id.tv_jiance)
    TextView tvJiance;
    @BindView(R.id.tex_2)
    TextView tex_2;
    @BindView(R.id.tv_wd)
    TextView tv_wd;
    @BindView(R.id.tv_pm2)
    TextView tv_pm2;
    @BindView(R.id.tv_pm10)
    TextView tv_pm10;
    @BindView(R.id.tv_sd)
    TextView tv_sd;
    @BindView(R.id.tv_zs)
    TextView tv_zs;
    @BindView(R.id.tv_fs)
    TextView tv_fs;
    private View mView;
    /**
     * Replaced wholesale by the lists in each successful response. The day, week and month indexes
     * point into these lists, and index 0 is the entry the hou arrow stops at.
     */
    private List<GetMonitoringsBean.DataBean.RiqiBean.DayBean> dayBeans = new ArrayList<>();
    private List<GetMonitoringsBean.DataBean.RiqiBean.MonthBean> monthBeans = new ArrayList<>();
    private List<GetMonitoringsBean.DataBean.RiqiBean.WeekBean> weekBeans = new ArrayList<>();
    /**
     * initDataSet reads indexes 0 to 5, feeding the pm25, pm10, wendu, shidu, zaoshen and fengsu
     * gauges in that order, so a response needs at least six entries here.
     */
    private List<GetMonitoringsBean.DataBean.HuanjinBean> huanjinBeans =
            new ArrayList<>();
    /**
     * initDataSet reads indexes 0 to 3, mapped to the hpa, eyht, voc and ld circles in that order.
     */
    private List<GetMonitoringsBean.DataBean.QiBean> qiBeans = new ArrayList<>();
    private List<GetMonitoringsBean.DataBean.CityBean> cityBeans = new ArrayList<>();
    /**
     * These start as empty beans and are replaced by the response's street and village beans,
     * which fill the two ranking cards.
     */
    private GetMonitoringsBean.DataBean.AstreetBean astreetBean = new GetMonitoringsBean.DataBean.AstreetBean();
    private GetMonitoringsBean.DataBean.AvillageBean avillageBean = new GetMonitoringsBean.DataBean.AvillageBean();
    Unbinder unbinder;
    /**
     * Index of the entry shown for each period. ll_qian raises them to at most 6, 3 and 11 (seven
     * days, four weeks, twelve months), and ll_hou lowers them to 0. Selecting a spinner entry
     * resets only that period's index, and all three survive refreshes.
     */
    int day = 0, week = 0, month = 0;
    /**
     * Starts at 1 so the first fetch renders day data before the spinner exists; the spinner
     * listener later sets 1, 2 or 3.
     */
    private int periodType = 1;
    /**
     * Rounded-corner transform with radius 5, applied to both the village and street logos.
     */
    private RequestOptions myOptions;
    /**
     * Stays null until the first successful fetch; getData uses that null as its signal to call
     * init exactly once.
     */
    private List<String> list;
    /**
     * Null until a response with status true arrives; onViewClicked refuses clicks while it is
     * null, because every branch reads from it.
     */
    GetMonitoringsBean.DataBean dataBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in mView and reused when the fragment's view is created
        // again. The Glide options are therefore set up only once, on the first inflation, while
        // the view is bound again on every call.
        if (mView == null) {
            // attachToRoot is false because the fragment framework attaches the returned view to
            // the container itself.
            mView = inflater.inflate(R.layout.fragment_now_area_environmenta, container, false);
            myOptions =
                    new RequestOptions()
                            .transform(new GlideRoundTransform(getActivity(), 5));
        }
        // Binding runs on every call so the fields point at the cached view again and a fresh
        // Unbinder is stored for onDestroyView.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Builds the one-day, one-week and one-month spinner. It is called only from a successful
     * fetch, while list is still null, so the listener never runs before dayBeans, weekBeans and
     * monthBeans have been filled. Choosing an entry jumps back to index 0 of that period and sets
     * periodType to 1, 2 or 3.
     */
    private void init() {
        // The entry order fixes the position i the listener receives: 0 for day, 1 for week, 2 for
        // month.
        list = new ArrayList<>();
        list.add("一日");
        list.add("一周");
        list.add("一月");
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.custom_spiner_text_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置下拉框的样式
        spinner.setAdapter(adapter);
        // A Spinner normally reports its initial selection of position 0 once after layout, so
        // setting the listener here also re-renders the day view with day reset to 0.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    // Only the selected period's index is reset; the other two keep theirs until
                    // they are selected in turn.
                    day = 0;
                    periodType = 1;
                    tvQian.setText("前一天");
                    tvHou.setText("后一天");
                    tvJinss.setText("今日实时");
                    tvShishi.setText("" + dayBeans.get(day).getVal());
                    tvDanqsj.setText("北京时间"
                            + DateUtils.timedated("" + dayBeans.get(day).getTime()));
                    // The village name and the formatted riqi value are joined by three spaces
                    // into one label.
                    tvCun.setText(dayBeans.get(day).getAvillage() + "   " + DateUtils.timeslashData("" + dayBeans.get(day).getRiqi()));
                } else if (i == 1) {
                    week = 0;
                    periodType = 2;
                    tvQian.setText("前一周");
                    tvHou.setText("后一周");
                    tvJinss.setText("单周平均");
                    tvShishi.setText("" + weekBeans.get(week).getVal());
                    tvDanqsj.setText("北京时间" + DateUtils.timedated("" +
                            weekBeans.get(week).getTime()));
                    tvCun.setText(weekBeans.get(week).getAvillage() + "   " + DateUtils.timeslashData("" + weekBeans.get(week).getRiqi()));
                } else if (i == 2) {
                    month = 0;
                    periodType = 3;
                    tvQian.setText("前一月");
                    tvHou.setText("后一月");
                    tvJinss.setText("单月平均");
                    tvShishi.setText("" + monthBeans.get(month).getVal());
                    tvDanqsj.setText("北京时间" + DateUtils.timedated("" +
                            monthBeans.get(month).getTime()));
                    tvCun.setText(monthBeans.get(month).getAvillage() + "   " + DateUtils.timeslashData("" + monthBeans.get(month).getRiqi()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible triggers an immediate fetch once the view is bound, without waiting for
        // the next timer tick.
        // Becoming hidden only clears the flag, so pending ticks are then ignored by the handler.
        if (isVisibleToUser) {
            // The flag gates the timer ticks in handler.
            isVisable = true;
            // setUserVisibleHint can arrive before onCreateView has bound the views; a null tex_1
            // means getData would have nothing to write to, so the fetch is left to the timer.
            if (tex_1 != null) {
                getData();
            }
        } else {
            isVisable = false;
        }
    }

    @Override
    public void onResume() {
        // The flag is set before scheduling so that the first tick after resume is not dropped by
        // handler.
        isVisable = true;
        // Cancelling the existing timer first keeps a single timer posting ticks. The field
        // initialiser creates a Timer with no task, and the first onResume discards it.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        timer = new Timer();
        // The TimerTask runs on the Timer's own thread, so it only posts a message. handler then
        // calls getData on the handler's thread, where the views can be updated.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 3000, 30000);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A cancelled java.util.Timer cannot be scheduled again, which is why the field is nulled
        // and onResume always builds a new one.
        isVisable = false;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    //获取当前时间
    public static String getCurrentTime() {
        // A new SimpleDateFormat is created on each call, using the default locale and time zone,
        // and formats month, day and 24-hour time.
        String str = "";
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
        str = sdf.format(new Date());
        return str;
    }

    private void getData() {
        // Without a logged-in user there is no uid to request with, so nothing is fetched and
        // tex_1 keeps its old text.
        if (BaseApplication.getLoginBean() == null) {
            return;
        }
        // The header timestamp records when the request is sent, not when the answer arrives.
        tex_1.setText("" + getCurrentTime() + " 实时空气质量");
        Call<GetMonitoringsBean> call = Service.getApiManager().getMonitorings(BaseApplication.getLoginBean().getUid());
        // enqueue sends the request asynchronously; the view updates all happen later, inside
        // success.
        call.enqueue(new CBImpl<GetMonitoringsBean>() {
            @Override
            protected void success(GetMonitoringsBean getMonitoringsBean) {
                Log.e("bean", getMonitoringsBean.toString());
                // On status false only a log line is written, and fields and views keep the
                // previous response's values.
                if (getMonitoringsBean.isStatus()) {
                    Log.e("bean", "yes");
                    dataBean = getMonitoringsBean.getData();
                    // The kept day, week and month indexes are used against these newly assigned
                    // lists.
                    dayBeans = getMonitoringsBean.getData().getRiqi().getDay();
                    weekBeans = getMonitoringsBean.getData().getRiqi().getWeek();
                    monthBeans = getMonitoringsBean.getData().getRiqi().getMonth();
                    huanjinBeans = getMonitoringsBean.getData().getHuanjin();
                    qiBeans = getMonitoringsBean.getData().getQi();
                    astreetBean = getMonitoringsBean.getData().getAstreet();
                    avillageBean = getMonitoringsBean.getData().getAvillage();
                    cityBeans = dataBean.getCity();
                    tvJiance.setText(getMonitoringsBean.getData().getTitle());
                    Log.e("day", "" + day);
                    Log.e("riqi", "" + periodType);
                    Log.e("week", "" + week);
                    Log.e("month", "" + month);
                    // periodType picks the period shown: 1 for days, 2 for weeks, 3 for months. The
                    // current day, week or month index is kept across refreshes, so the same entry
                    // is shown again from the new data. Only day index 0 shows the live score; any
                    // other index shows that entry's average.
                    if (periodType == 1) {
                        if (day == 0) {
                            tvJinss.setText("今日实时");
                            tvShishi.setText("" + dataBean.getScore());
                        } else {
                            tvJinss.setText("当日平均");
                            tvShishi.setText("" + dayBeans.get(day).getVal());
                        }
                        tvDanqsj.setText("北京时间"
                                + DateUtils.timedated("" + dayBeans.get(day).getTime()));
                        tvCun.setText(dayBeans.get(day).getAvillage() + "   " + DateUtils.timeslashData("" + dayBeans.get(day).getRiqi()));
                    } else if (periodType == 2) {
                        tvJinss.setText("当周平均");
                        tvShishi.setText("" + weekBeans.get(week).getVal());
                        tvDanqsj.setText("北京时间" + DateUtils.timedated("" +
                                weekBeans.get(week).getTime()));
                        tvCun.setText(weekBeans.get(week).getAvillage() + "   " + DateUtils.timeslashData("" + weekBeans.get(week).getRiqi()));
                    } else if (periodType == 3) {
                        tvJinss.setText("当月平均");
                        tvShishi.setText("" + monthBeans.get(month).getVal());
                        tvDanqsj.setText("北京时间" + DateUtils.timedated("" +
                                monthBeans.get(month).getTime()));
                        tvCun.setText(monthBeans.get(month).getAvillage() + "   " + DateUtils.timeslashData("" + monthBeans.get(month).getRiqi()));
                    }
                    tvZuigaof.setText("当前最高分: " + dataBean.getMax());
                    tvCunname.setText(avillageBean.getCun());
                    tvCunpaim.setText("在" + avillageBean.getZhen() + "中的排名");
                    // The change is shown as a number next to an arrow. Zero hides the arrow,
                    // positive shows the up icon, and negative shows the down icon and drops the
                    // first character. For example, change -3 is written as "-3" and then shown as
                    // "3" beside the down arrow.
                    tvCunpmn.setText("" + avillageBean.getChange());
                    if (avillageBean.getChange() == 0) {
                        ivCunsx.setVisibility(View.GONE);
                    } else {
                        ivCunsx.setVisibility(View.VISIBLE);
                        if (avillageBean.getChange() > 0) {
                            ivCunsx.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_paimingshang));
                        } else if (avillageBean.getChange() < 0) {
                            ivCunsx.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_paimingxia));
                            tvCunpmn.setText(tvCunpmn.getText().toString().substring(1));
                        }
                    }
                    tvCunpaim1.setText("" + avillageBean.getRanking());
                    tvFengx.setText(dataBean.getFen());
                    // Both ranking logos use the rounded options; the main image shows img_default
                    // while it loads.
                    GlideApp.with(getActivity())
                            .load(avillageBean.getLogo())
                            .apply(myOptions)
                            .into(ivCun);
                    GlideApp.with(getActivity())
                            .load(astreetBean.getLogo())
                            .apply(myOptions)
                            .into(ivCun1);
                    GlideApp.with(getActivity()).load(dataBean.getLogo())
                            .placeholder(R.drawable.img_default).into(wcImage);
                    if (astreetBean.getChange() < 0) {

                    }
                    // The street card follows the same zero, positive and negative rules as the
                    // village card above.
                    tvCunname1.setText(astreetBean.getCun());
                    tvCunpaim2.setText("在" + astreetBean.getZhen() + "中的排名");
                    tvCunpmn1.setText("" + astreetBean.getChange());
                    if (astreetBean.getChange() == 0) {
                        ivCunsx1.setVisibility(View.GONE);
                    } else {
                        ivCunsx1.setVisibility(View.VISIBLE);
                        if (astreetBean.getChange() > 0) {
                            ivCunsx1.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_paimingshang));
                        } else if (astreetBean.getChange() < 0) {
                            ivCunsx1.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_paimingxia));
                            tvCunpmn1.setText(tvCunpmn1.getText().toString().substring(1));
                        }
                    }
                    tvCunpaim3.setText("" + astreetBean.getRanking());
                    if (astreetBean.getChange() < 0) {
                    }

                    // Later refreshes keep the existing spinner and its selection, so the
                    // listener's index reset does not run on every tick.
                    if (list == null) {
                        init();

                    }
                    // The chart and gauges are built after the fields above are assigned, since
                    // both read dataBean and the stored lists.
                    chartBarSet();
                    initDataSet();
                } else {
                    Log.e("bean", "nono");
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                // The error code is appended to the network message so it shows in the toast.
                MyToast.show("请检查网络" + error.getCode());
            }
        });
    }

    private void initDataSet() {
        // The name and address come from dataBean, which getData assigned just before this call.
        wcPeople.setText(String.valueOf("环境负责人: " + dataBean.getName()));
        wcAddress.setText(dataBean.getAddress());

        // A percentage is scaled by 100 and truncated by the int cast, so 0.456 gives a progress
        // of 45.
        pm25.setProgress((int) (huanjinBeans.get(0).getPercentage() * 100));
        tv_pm2.setText(huanjinBeans.get(0).getValue() + huanjinBeans.get(0).getUnit());
        pm10.setProgress((int) (huanjinBeans.get(1).getPercentage() * 100));
        tv_pm10.setText(huanjinBeans.get(1).getValue() + huanjinBeans.get(1).getUnit());
        wendu.setProgress((int) (huanjinBeans.get(2).getPercentage() * 100));
        tv_wd.setText(huanjinBeans.get(2).getValue() + huanjinBeans.get(2).getUnit());
        shidu.setProgress((int) (huanjinBeans.get(3).getPercentage() * 100));
        tv_sd.setText(huanjinBeans.get(3).getValue() + huanjinBeans.get(3).getUnit());
        zaoshen.setProgress((int) (huanjinBeans.get(4).getPercentage() * 100));
        tv_zs.setText(huanjinBeans.get(4).getValue() + huanjinBeans.get(4).getUnit());
        fengsu.setProgress((int) (huanjinBeans.get(5).getPercentage() * 100));
        tv_fs.setText(huanjinBeans.get(5).getValue() + huanjinBeans.get(5).getUnit());

        ldValue.setText(qiBeans.get(3).getValue());
        // Each circle is set up with a max of 100 and its colour before its progress, so the
        // progress is drawn against that maximum.
        ldProgress.setMaxProgress(100);
        ldProgress.setPeogressColor("#EF6D14");
        ldProgress.setProgress(qiBeans.get(3).getPercentage() * 100);
        vocValue.setText(qiBeans.get(2).getValue());
        vocProgress.setMaxProgress(100);
        vocProgress.setPeogressColor("#8F33BA");
        vocProgress.setProgress(qiBeans.get(2).getPercentage() * 100);
        eyhtValue.setText(qiBeans.get(1).getValue());
        eyhtProgress.setMaxProgress(100);
        eyhtProgress.setPeogressColor("#FCD106");
        eyhtProgress.setProgress((int) (qiBeans.get(1).getPercentage() * 100));
        hpaValue.setText(qiBeans.get(0).getValue());
        hpaProgress.setMaxProgress(100);
        hpaProgress.setPeogressColor("#ff0000");
        hpaProgress.setProgress((int) (qiBeans.get(0).getPercentage() * 100));
    }

    private void chartBarSet() {
        chart1.setDrawBarShadow(false);
        chart1.setDrawValueAboveBar(true);
        chart1.getDescription().setEnabled(false);
        chart1.setMaxVisibleValueCount(60);
        chart1.setPinchZoom(false);
        chart1.setDrawGridBackground(false);
        StringAxisValueFormatter xAxisFormatter = new StringAxisValueFormatter(chart1);
        // A label is stored for every city, but a bar is added only when air_pm25 parses as a
        // float. With cities A, B and C valued "12", "--" and "30", bars sit at x 0 and 2, and
        // label B at x 1 has no bar.
        String[] xData = new String[dataBean.getCity().size()];
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        // The outer catch ends the loop on any failure while reading the city list, keeping the
        // entries built so far.
        try {
            for (int i = 0; i < dataBean.getCity().size(); i++) {
                xData[i] = dataBean.getCity().get(i).getCity();
                try {
                    BarEntry barEntry = new BarEntry(i
                            , Float.parseFloat(dataBean.getCity().get(i).getAir_pm25()));
                    entries.add(barEntry);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }

        // The empty label, together with the legend form NONE below, leaves the chart without a
        // visible key.
        BarDataSet barDataSet = new BarDataSet(entries, "");
        int barColor = ContextCompat.getColor(getActivity(), R.color.wc_green);
        List<GradientColor> gradientColors = new ArrayList<>();
        // A gradient whose start and end colours are both wc_green draws solid bars.
        gradientColors.add(new GradientColor(barColor, barColor));
        barDataSet.setGradientColors(gradientColors);

        dataSets.add(barDataSet);

        // 设置x轴数据
        xAxisFormatter.setXData(xData);
        XAxis xAxis = chart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps the axis labels on whole indexes, so each label lines up with one
        // bar position.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);

        // 设置y左轴数据
        YAxis leftAxis = chart1.getAxisLeft();
        // The axis minimum of 0 makes bars rise from zero, and space top adds 15 percent headroom
        // above the tallest bar.
        leftAxis.setLabelCount(3, false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f); // 横的虚线
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        // 设置y右轴数据
        YAxis rightAxis = chart1.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setEnabled(false); // 右轴隐藏（右轴是去掉竖着数字的轴）
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        // 设置图例
        Legend l = chart1.getLegend();
        l.setForm(Legend.LegendForm.NONE);

        // 设置统计图表的说明
        Description description = new Description();
        description.setEnabled(false);
        chart1.setDescription(description);
        BarData chartData = new BarData(dataSets);
        chartData.setValueTextSize(10f);
        // Bars are placed one x unit apart, so a width of 0.4 leaves a gap of 0.6 between
        // neighbours.
        chartData.setBarWidth(0.4f);
        // setData installs the new set in place of the previous refresh's, and invalidate redraws
        // with it.
        chart1.setData(chartData);

        // 刷新图表
        chart1.invalidate();
    }

    /**
     * The handler acts only on message 1. A tick is dropped unless the fragment is flagged visible
     * and BaseApplication.currectItemPageName equals this page's name, so a tick for a page that
     * is not current does nothing even if isVisable is true.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (isVisable && "实时区域环境数据".equals(BaseApplication.currectItemPageName)) {
                    getData();
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * This initial Timer has no task scheduled; onResume replaces it.
     */
    Timer timer = new Timer();
    boolean isVisable = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, but mView stays cached, so the next onCreateView
        // reuses it and binds again.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_hou, R.id.ll_qian, R.id.wc_contact})
    public void onViewClicked(View view) {
        // Every branch reads dataBean or the stored lists, so clicks before the first successful
        // fetch only show a toast.
        if (dataBean == null) {
            MyToast.show("请检查网络");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_hou:
                // The hou arrow moves toward index 0. For example, from day 1 it moves to 0, which
                // swaps the daily average for the live score.
                if (periodType == 1) {
                    if (day > 0) {
                        day--;
                        if (day == 0) {
                            tvJinss.setText("今日实时");
                            tvShishi.setText("" + dataBean.getScore());
                        } else {
                            tvJinss.setText("当日平均");
                            tvShishi.setText("" + dayBeans.get(day).getVal());
                        }
                        tvDanqsj.setText("北京时间"
                                + DateUtils.timedated("" + dayBeans.get(day).getTime()));
                        tvCun.setText(dayBeans.get(day).getAvillage() + "   " + DateUtils.timeslashData("" + dayBeans.get(day).getRiqi()));
                    } else {
                        Toast.makeText(getContext(), "已经是最新数据了", Toast.LENGTH_LONG).show();
                    }
                } else if (periodType == 2) {
                    if (week > 0) {
                        week--;
                        tvJinss.setText("当周平均");
                        tvShishi.setText("" + weekBeans.get(week).getVal());
                        tvDanqsj.setText("北京时间" + DateUtils.timedated("" +
                                weekBeans.get(week).getTime()));
                        tvCun.setText(weekBeans.get(week).getAvillage() + "   " + DateUtils.timeslashData("" + weekBeans.get(week).getRiqi()));
                    } else {
                        Toast.makeText(getContext(), "已经是最新数据了", Toast.LENGTH_LONG).show();
                    }
                } else if (periodType == 3) {
                    if (month > 0) {
                        month--;
                        tvJinss.setText("当月平均");
                        tvShishi.setText("" + monthBeans.get(month).getVal());
                        tvDanqsj.setText("北京时间" + DateUtils.timedated("" +
                                monthBeans.get(month).getTime()));
                        tvCun.setText(monthBeans.get(month).getAvillage() + "   " + DateUtils.timeslashData("" + monthBeans.get(month).getRiqi()));
                    } else {
                        Toast.makeText(getContext(), "已经是最新数据了", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.ll_qian:
                if (periodType == 1) {
                    // The qian arrow moves away from index 0. Day 6, week 3 and month 11 are the
                    // limits, where a toast is shown instead of moving.
                    if (day < 6) {
                        day++;
                        // Stepping up always leaves index 0, so the label always switches to the
                        // average.
                        tvJinss.setText("当日平均");
                        tvShishi.setText("" + dayBeans.get(day).getVal());
                        tvDanqsj.setText("北京时间"
                                + DateUtils.timedated("" + dayBeans.get(day).getTime()));
                        tvCun.setText(dayBeans.get(day).getAvillage() + "   " + DateUtils.timeslashData("" + dayBeans.get(day).getRiqi()));
                    } else {
                        Toast.makeText(getContext(), "只显示最近七天数据", Toast.LENGTH_LONG).show();
                    }
                } else if (periodType == 2) {
                    if (week < 3) {
                        week++;
                        tvJinss.setText("当周平均");
                        tvShishi.setText("" + weekBeans.get(week).getVal());
                        tvDanqsj.setText("北京时间" + DateUtils.timedated("" +
                                weekBeans.get(week).getTime()));
                        tvCun.setText(weekBeans.get(week).getAvillage() + "   " + DateUtils.timeslashData("" + weekBeans.get(week).getRiqi()));
                    } else {
                        Toast.makeText(getContext(), "只显示最近四周数据", Toast.LENGTH_LONG).show();
                    }
                } else if (periodType == 3) {
                    if (month < 11) {
                        month++;
                        tvJinss.setText("当月平均");
                        tvShishi.setText("" + monthBeans.get(month).getVal());
                        tvDanqsj.setText("北京时间" + DateUtils.timedated("" +
                                monthBeans.get(month).getTime()));
                        tvCun.setText(monthBeans.get(month).getAvillage() + "   " + DateUtils.timeslashData("" + monthBeans.get(month).getRiqi()));
                    } else {
                        Toast.makeText(getContext(), "只显示最近12个月数据", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.wc_contact:
                // Contacting is refused when the responsible person's fid equals the user's own
                // uid.
                if (dataBean.getFid().equals(BaseApplication.getLoginBean().getUid())) {
                    ActivityUtil.tip(getContext(), "不同和自己联系");
                } else {
                    // An fid of "0" leads to the phone dialer instead of chat. ACTION_DIAL opens
                    // the dialer with the number filled in and does not place the call.
                    if (dataBean.getFid().equals("0")) {
                        String phoneNum = dataBean.getTel();
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                        // NEW_TASK starts the dialer as its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // The conversation is recorded on the server first; the private chat opens
                        // only if that call reports success.
                        Call<BaseBean<String>> call = Service.getApiManager().recordConversationType(BaseApplication.getLoginBean().getUid(),
                                dataBean.getFid(), "", 5);
                        call.enqueue(new CBImpl<BaseBean<String>>() {
                            @Override
                            protected void success(BaseBean<String> stringBaseBean) {
                                if (stringBaseBean.isSuccess()) {
                                    // The chat partner is stored in BaseApplication.userid before
                                    // the chat is started with it.
                                    BaseApplication.userid = dataBean.getFid();
                                    RongIM.getInstance().startPrivateChat(getContext(), BaseApplication.userid, "负责人");
                                }
                            }
                        });
                    }
                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // onDestroyView normally unbinds already, and a ButterKnife unbinder throws when its
            // bindings are already cleared, so the catch absorbs that second call.
            unbinder.unbind();
        } catch (Exception e) {
        }
    }
}
