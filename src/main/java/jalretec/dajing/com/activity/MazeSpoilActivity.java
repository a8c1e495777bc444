/*
 * Shows a two-column grid of items inside a pull-to-refresh layout; tapping any item opens
 * BusinessDetailActivity. onCreate binds the back title bar with ButterKnife. initView then finds
 * the other views by hand and sets up the RecyclerView with its layout manager, decoration and
 * adapter before attaching the item click listener, and init styles the refresh spinner. onResume
 * attaches the close action and onDestroy releases the bindings.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.Mall_RecyclerAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.Mall_ItemDecoration;

public class MazeSpoilActivity extends BaseInitActivity {
    @BindView(R.id.back)
    SuperTextView back;
    Unbinder bind;
    /**
     * Found with findViewById in initView rather than through ButterKnife, so unbind does not
     * clear it.
     */
    private SwipeRefreshLayout swipeRefreshView;
    private RecyclerView fragment_mall_book_draw_recycler;
    private Mall_RecyclerAdapter mall_recyclerAdapter;
    private GridLayoutManager gridLayoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maze_spoilt);
        bind = ButterKnife.bind(this);
        initView();
        init();
    }

    private void initView() {
        swipeRefreshView = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshView);
        fragment_mall_book_draw_recycler = (RecyclerView) findViewById(R.id.fragment_mall_book_draw_recycler);
        mall_recyclerAdapter = new Mall_RecyclerAdapter(this);
        // Two columns per row; the decoration is built with 30 and added only here, once per
        // activity, so it is never stacked.
        gridLayoutManager = new GridLayoutManager(this, 2);
        fragment_mall_book_draw_recycler.setLayoutManager(gridLayoutManager);
        Mall_ItemDecoration mall_itemDecoration = new Mall_ItemDecoration(30);
        fragment_mall_book_draw_recycler.addItemDecoration(mall_itemDecoration);
        fragment_mall_book_draw_recycler.setAdapter(mall_recyclerAdapter);


        // The clicked position is not passed on: every item opens the same BusinessDetailActivity
        // with an Intent that carries no extras.
        mall_recyclerAdapter.setItemClickListener(new MallRecyclerViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MazeSpoilActivity.this, BusinessDetailActivity.class);
                startActivity(intent);

            }
        });


    }

    private void init() {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);//设置进度条的背景，这里用的系统的白色
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground, R.color.colorPrimary, R.color.colorAccent);//设置进度动画的颜色。
        //下拉刷新监听
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sets refreshing explicitly, then a Handler on the current main-thread looper
                // clears it after 500 ms, so the spinner shows for half a second.
                swipeRefreshView.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 500);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the other maze screens, the close action sits on the left text of the title bar,
        // not its left image, and is set again on each resume.
        back.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                ActivityUtil.closedActivity(MazeSpoilActivity.this);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
