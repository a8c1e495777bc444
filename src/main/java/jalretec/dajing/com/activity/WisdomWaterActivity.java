/*
 * Shows a water-area list under a search box that cannot take focus. onCreate inflates the layout,
 * binds the annotated fields, wires the back button and sets up the list. onDestroy releases the
 * bindings.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.WisdomWaterAreaRcAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.util.ActivityUtil;

public class WisdomWaterActivity extends BaseInitActivity {

    @BindView(R.id.wisdom_water_area_rc)
    RecyclerView wisdom_water_area_rc;

    @BindView(R.id.back)
    SuperTextView back;

    @BindView(R.id.wisdom_water_search_et)
    EditText wisdom_water_search_et;

    /**
     * Holds the binding returned by ButterKnife.bind so onDestroy can release it, which must
     * happen only once.
     */
    Unbinder bind;

    private WisdomWaterAreaRcAdapter wisdomWaterAreaRcAdapter;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdomwater);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must precede any use of the annotated fields.
        bind = ButterKnife.bind(this);
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(WisdomWaterActivity.this);
            }
        });
        initSet();

    }

    private void initSet() {
        wisdom_water_search_et.setFocusable(false);//设置输入框不可聚焦，即失去焦点和不能被点击
        wisdom_water_search_et.setFocusableInTouchMode(false);//设置输入框不可聚焦，即失去焦点和不能被点击
        // This class passes no data to the adapter; the adapter is only constructed with this
        // context.
        wisdomWaterAreaRcAdapter = new WisdomWaterAreaRcAdapter(this);
        wisdom_water_area_rc.setNestedScrollingEnabled(false);
        wisdom_water_area_rc.setLayoutManager(new LinearLayoutManager(this));
        wisdom_water_area_rc.setAdapter(wisdomWaterAreaRcAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the base teardown; a second unbind call would throw.
        bind.unbind();
    }
}
