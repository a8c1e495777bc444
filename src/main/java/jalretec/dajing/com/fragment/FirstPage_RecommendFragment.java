/*
 * Shows a paged, pull-to-refresh list of recommendation items fetched for the device's current
 * location in BaseApplication.bdLocation. The first onCreateView wires the views, scroll paging
 * and refresh, then requests page 1 when a location is known. Every load goes through
 * getJQTuiJian, which appends to or replaces the shared tuiJianList and pushes it into the
 * adapter; on a network error it swaps the list for a retry panel. Reaching the bottom loads the
 * next page, while pull-to-refresh, the retry button and a SeniorRefershEvent reload page 1. The
 * EventBus registration in onCreate is paired with the unregister in onDestroy.
 */
package jalretec.dajing.com.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.JQAdapter;
import jalretec.dajing.com.bean.JQTuiJian;
import jalretec.dajing.com.bean.SeniorRefershEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.LoadingDialog;

public class FirstPage_RecommendFragment extends BaseFragment implements View.OnClickListener{
    private View mView;
    private SwipeRefreshLayout swipeRefreshView;
    private ListView rmListView;
    private JQAdapter jqAdapter;
    private List<JQTuiJian> tuiJianList = new ArrayList<>();
    /**
     * Set by onScroll when the last row is visible and consumed by onScrollStateChanged once
     * scrolling stops.
     */
    private boolean recommendLastItem = false;
    /**
     * A double so that Math.ceil in onScroll works on a fractional quotient; it is cast to int
     * when passed as the page number.
     */
    private double recommendCurrentPage = 1;
    /**
     * A double so that the division in onScroll is not integer division.
     */
    private double pageItemCount = 15;
    /**
     * Guards the one-time setup: onCreateView can run again for the cached mView, and without this
     * the listeners would be re-registered and page 1 requested again.
     */
    private boolean isLoadFirst;
    private RelativeLayout show_again_load_rl;
    private ImageView again_load;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view exists; a SeniorRefershEvent that arrives before
        // initView has run would reach getJQTuiJian while the list views are still null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            // Inflated once and kept, so returning to this fragment reuses the same list and
            // scroll position.
            mView = inflater.inflate(R.layout.view_recommend, null);
        }
        if(!isLoadFirst){
            loadingDialog = new LoadingDialog(getContext());
            isLoadFirst = true;
            initView();
            initSet();
            if (BaseApplication.bdLocation != null) {
                getJQTuiJian(BaseApplication.bdLocation.getLatitude(), BaseApplication.bdLocation.getLongitude(),true,1);
            }
            init();
        }
        return mView;
    }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void Event(SeniorRefershEvent seniorRefershEvent){
       if (BaseApplication.bdLocation != null) {
           getJQTuiJian(BaseApplication.bdLocation.getLatitude(),BaseApplication.bdLocation.getLongitude(),false,1);
       }
   }



    private void initSet() {
        rmListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Requests only when scrolling stops with the last row shown; clearing the flag
                // first means one stop issues one request.
                if (recommendLastItem && i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    recommendLastItem = false;
                    if (BaseApplication.bdLocation != null) {
                        getJQTuiJian(BaseApplication.bdLocation.getLatitude(), BaseApplication.bdLocation.getLongitude(), true,(int)recommendCurrentPage);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // i is the first visible position, i1 the visible count and i2 the total; i2 > 0
                // keeps an empty list from triggering paging. For example, i2 = 15 gives ceil(15 /
                // 15.0) + 1 = 2, and i2 = 20 gives ceil(1.33) + 1 = 3.
                if (i + i1 == i2 && i2 > 0) {
                    recommendLastItem = true;
                    // next page to request, derived from the number of items already loaded
                    recommendCurrentPage = Math.ceil(i2 / pageItemCount) + 1;
                }
            }
        });
    }


    private void initView() {
        swipeRefreshView = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshView);
        rmListView = (ListView) mView.findViewById(R.id.listView);
        jqAdapter = new JQAdapter(getActivity());
        rmListView.setAdapter(jqAdapter);

        show_again_load_rl = (RelativeLayout) mView.findViewById(R.id.show_again_load_rl);
        again_load = (ImageView) mView.findViewById(R.id.again_load);
        again_load.setOnClickListener(this);
    }

    /**
     * flag true appends the page to tuiJianList; false clears it first. Callers pass false with
     * page 1 for refreshes and true for paging.
     */
    public void getJQTuiJian(double lat, double lng, boolean flag,int page) {
        // A final copy so that the anonymous callback can read it.
        final boolean isAdd = flag;
        Call<BaseBean<List<JQTuiJian>>> call = Service.getApiManager().getTuijianData(lat,lng,page);
        call.enqueue(new CBImpl<BaseBean<List<JQTuiJian>>>() {
            @Override
            protected void success(BaseBean<List<JQTuiJian>> baseBean) {
                // Dismissed on every reply, even when the dialog was never shown, as happens for
                // scroll and refresh loads.
                loadingDialog.dismiss();
                if (baseBean.isSuccess()) {
                    // The views are only switched back when isSuccess() is true; a response with
                    // isSuccess() false leaves them as they are.
                    show_again_load_rl.setVisibility(View.GONE);
                    swipeRefreshView.setVisibility(View.VISIBLE);
                    List<JQTuiJian> list = baseBean.getData();
                    // With null data the list keeps its old contents, but the panels have already
                    // been switched back.
                    if(list == null){
                        return;
                    }
                    if (!isAdd) {
                        tuiJianList.clear();
                    }
                    tuiJianList.addAll(list);
                    // The same list instance is passed each time, holding every page loaded so
                    // far.
                    jqAdapter.setData(tuiJianList);
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
                // Hides the list and shows the retry panel; again_load reloads page 1 from there.
                show_again_load_rl.setVisibility(View.VISIBLE);
                swipeRefreshView.setVisibility(View.GONE);
                MyToast.show("请检查网络连接");
            }
        });
    }


    private void init() {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground, R.color.colorPrimary, R.color.colorAccent);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared after a fixed 500 ms, whether or not the request has
                // finished.
                swipeRefreshView.setRefreshing(true);
                if (BaseApplication.bdLocation != null) {
                    getJQTuiJian(BaseApplication.bdLocation.getLatitude(), BaseApplication.bdLocation.getLongitude(),false,1);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 500L);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again_load:
                // With no location the click does nothing, and no dialog is shown.
                if(BaseApplication.bdLocation != null){
                    loadingDialog.show();
                    getJQTuiJian(BaseApplication.bdLocation.getLatitude(), BaseApplication.bdLocation.getLongitude(), false,1);
                }
                break;
        }
    }

}
