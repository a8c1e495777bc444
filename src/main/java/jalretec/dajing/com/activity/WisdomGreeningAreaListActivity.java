/*
 * Shows a vertical list of greening areas in a RecyclerView and handles the title bar: its left
 * icon closes this screen and its right icon opens WisdomGreeningAllAreaSetActivity. onCreate sets
 * the layout, binds the views and then hands off to initSet, which wires the listeners and the
 * adapter. onDestroy releases the bindings.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.WisdomGreeningAreaListAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.util.ActivityUtil;

public class WisdomGreeningAreaListActivity extends BaseInitActivity {


    public static final String TAG = "WisdomGreeningActivity";

    @BindView(R.id.wisdom_greening_area_list_rc)
    RecyclerView wisdom_greening_area_list_rc;
    Unbinder bind;

    @BindView(R.id.back)
    SuperTextView back;

    private WisdomGreeningAreaListAdapter wisdomGreeningAreaListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdomgreening_arealist);
        // Must come after setContentView, since binding searches the inflated layout; the returned
        // Unbinder is kept so onDestroy can release it.
        bind = ButterKnife.bind(this);
        initSet();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initSet() {
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(WisdomGreeningAreaListActivity.this);
            }
        });

        back.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // Opens the all-area settings screen without closing this one.
                ActivityUtil.startActivity(WisdomGreeningAreaListActivity.this,WisdomGreeningAllAreaSetActivity.class);
            }
        });



        wisdomGreeningAreaListAdapter = new WisdomGreeningAreaListAdapter(this);
        // With nested scrolling off, the RecyclerView stops dispatching nested-scroll events to a
        // scrolling parent.
        wisdom_greening_area_list_rc.setNestedScrollingEnabled(false);
        wisdom_greening_area_list_rc.setLayoutManager(new LinearLayoutManager(this));
        wisdom_greening_area_list_rc.setAdapter(wisdomGreeningAreaListAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields so they no longer point at this activity's views.
        bind.unbind();
        Log.i(TAG, "onDestroy");
    }

    /**
     * With an empty id list, ButterKnife routes no view here, so this method receives no clicks.
     */
    @OnClick({})
    public void onClick(View view) {
    }
}
