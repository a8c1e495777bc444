/*
 * Runs a shop-item search screen. When the editor action fires, the typed query goes to the shop
 * item list API. On success the query is stored in the shared history list
 * `BaseApplication.searchList`, the history area is hidden, and the results show in a two-column
 * grid. Tapping a history entry copies it back into the box, and tapping a result opens
 * `BusinessDetailActivity` for that item. The history lives in memory across screens, the delete
 * control clears it together with the "search_id" preference, and `onDestroy` writes it back to
 * that preference as JSON.
 */
package jalretec.dajing.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.Mall_RecyclerAdapter;
import jalretec.dajing.com.adapter.SearchAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.ShopRecementItemBean;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.Mall_ItemDecoration;

/**
 * The activity is its own listener for the cancel button, the editor action and history item
 * clicks, so all three call back into this instance.
 */
public class SearchActivity extends BaseInitActivity implements View.OnClickListener, TextView.OnEditorActionListener, RecyclerViewItemClickListener {
    private RecyclerView search_recording_rc, hot_search_rc;
    private SuperTextView deleted_search;
    private LinearLayout all_ll;
    private Mall_RecyclerAdapter mall_recyclerAdapter;
    private TextView search_cancel_btn;
    private EditText mall_user_search_et;
    private SearchAdapter searchAdapter;
    private RecyclerView mall_main_recycler;
    private GridLayoutManager gridLayoutManager;
    /**
     * Items from the last successful search. It stays null until a search succeeds, and the result
     * adapter's positions index into it.
     */
    private List<ShopRecementItemBean.DataBean> itemLists;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // `initView` must run first because `initSet` uses the views and the `SearchAdapter` it
        // creates.
        initView();
        initSet();
    }

    /**
     * 监听
     */
    private void initSet() {
        //设置最外部的搜索记录
        hot_search_rc.setLayoutManager(new GridLayoutManager(this, 3));
        search_recording_rc.setLayoutManager(new GridLayoutManager(this, 3));
        search_recording_rc.setAdapter(searchAdapter);
        // Both grids share one `SearchAdapter`, so the history and hot-search areas always show
        // the same list, and one `setData` call updates both.
        hot_search_rc.setAdapter(searchAdapter);
        /**
         * 设置监听
         * */
        search_cancel_btn.setOnClickListener(this);
        mall_user_search_et.setOnEditorActionListener(this);
        // The adapter receives the shared list itself, so changes made elsewhere appear only after
        // `setData` is called again.
        searchAdapter.setData(BaseApplication.searchList);
        mall_main_recycler = findViewById(R.id.mall_main_recycler);
        mall_recyclerAdapter = new Mall_RecyclerAdapter(this);
        gridLayoutManager = new GridLayoutManager(this, 2);
        mall_main_recycler.setLayoutManager(gridLayoutManager);
        mall_main_recycler.addItemDecoration(new Mall_ItemDecoration(30));
        mall_main_recycler.setAdapter(mall_recyclerAdapter);
        // Clearing history writes null under "search_id", which drops the saved copy. It then
        // empties the shared list in place so every holder of that reference sees it empty, and
        // refreshes the adapter.
        deleted_search.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView rightImageView) {
                PrefUtils.putString(BaseApplication.appContext, "search_id", null);
                BaseApplication.searchList.clear();
                searchAdapter.setData(BaseApplication.searchList);
            }
        });
        // This repeats the image-click reset, so tapping either the right image or the right text
        // clears the history.
        deleted_search.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                PrefUtils.putString(BaseApplication.appContext, "search_id", null);
                BaseApplication.searchList.clear();
                searchAdapter.setData(BaseApplication.searchList);
            }
        });
        mall_recyclerAdapter.setItemClickListener(new MallRecyclerViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // `itemLists` is set in the same success callback that fills the result adapter,
                // so a clicked position matches an entry in it.
                ShopRecementItemBean.DataBean dataBean = itemLists.get(position);
                Intent intent = new Intent(SearchActivity.this, BusinessDetailActivity.class);
                intent.putExtra("ShopItemID", dataBean.getId());
                ActivityUtil.startActivity(SearchActivity.this, intent);
            }
        });
    }

    private void initView() {
        search_recording_rc = findViewById(R.id.search_recording_rc);
        deleted_search = findViewById(R.id.deleted_search);
        all_ll = findViewById(R.id.all_ll);
        hot_search_rc = findViewById(R.id.hot_search_rc);
        search_cancel_btn = findViewById(R.id.search_cancel_btn);
        mall_user_search_et = findViewById(R.id.mall_user_search_et);
        searchAdapter = new SearchAdapter(this);
        searchAdapter.setItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_cancel_btn) {
            ActivityUtil.closedActivity(this);
        }
    }

    /**
     * 拿到输入的内容
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The trimmed text is checked first. Empty or whitespace-only input shows a toast and
        // returns false, which leaves the editor action unconsumed and sends no request.
        final String trim = mall_user_search_et.getText().toString().trim();
        if (trim.length() <= 0) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Every other argument is fixed; only the trimmed query changes between searches.
        Call<BaseBean<ShopRecementItemBean>> call = Service.getApiManager().getShopRecItemList("jingxuan", 1.0, "", "", trim);
        call.enqueue(new CBImpl<BaseBean<ShopRecementItemBean>>() {
            @Override
            protected void success(BaseBean<ShopRecementItemBean> shopRecementItemBeanBaseBean) {
                // A response whose `isSuccess` is false changes nothing, so the history area stays
                // visible.
                if (shopRecementItemBeanBaseBean.isSuccess()) {
                    // A query already in the history is not added again. The list is capped at 8
                    // entries: at 8 or more, the new query overwrites index 0. Example: with 8
                    // entries, searching "x" sets index 0 to "x" and the size stays 8.
                    if (!BaseApplication.searchList.contains(trim)) {
                        if (BaseApplication.searchList.size() >= 8) {
                            BaseApplication.searchList.set(0, trim);
                        } else {
                            BaseApplication.searchList.add(trim);
                        }
                    }
                    // The keyboard is hidden only after a successful response, not when the
                    // request is sent.
                    hintKeyBoard();
                    ShopRecementItemBean beanData = shopRecementItemBeanBaseBean.getData();
                    itemLists = beanData.getItems();
                    mall_recyclerAdapter.setData(beanData.getItems());
                    // Hiding `all_ll` and showing `mall_main_recycler` swaps the history area for
                    // the results grid.
                    all_ll.setVisibility(View.GONE);
                    mall_main_recycler.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void error(AppError error) {
                // On failure only the base handling runs, and the screen is left as it was.
                super.error(error);
            }
        });
        // Returning true consumes the editor action as soon as the request is queued, before any
        // response arrives.
        return true;
    }

    /**
     * 隐藏键盘
     **/
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 点击搜索记录后调用，与hintKeyBoard一样收起键盘
     **/
    public void showKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A copy of the shared list is reversed before serialising. The saved JSON is therefore in
        // reversed order, and the in-memory list keeps its order after this screen closes. Example:
        // ["a","b"] is saved as ["b","a"].
        List<String> savedList = new ArrayList<>(BaseApplication.searchList);
        Collections.reverse(savedList);
        Gson gson = new Gson();
        String strJson = gson.toJson(savedList);
        // This overwrites whatever was stored under "search_id", including the null written by the
        // clear action.
        PrefUtils.putString(BaseApplication.appContext, "search_id", strJson);
    }

    //    将点击的值传给搜索框
    @Override
    public void onItemCLick(View view, int postion) {
        // The history adapter holds `searchList` itself, so the clicked position indexes straight
        // into it.
        String s = BaseApplication.searchList.get(postion);
        // Filling the box does not search; the editor action still has to fire for a request to go
        // out.
        mall_user_search_et.setText(s);
        showKeyBoard();
    }
}
