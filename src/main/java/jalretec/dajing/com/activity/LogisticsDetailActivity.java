/*
 * Shows a vertical list of logistics entries. onCreate inflates the layout and binds the annotated
 * views. initSet then makes the back icon close the screen and attaches a list adapter built from
 * this activity.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.LogiscitsInfoAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.util.ActivityUtil;

public class LogisticsDetailActivity extends BaseInitActivity {

    @BindView(R.id.logistics_rc)
    RecyclerView logistics_rc;
    @BindView(R.id.back)
    SuperTextView back;
    private LogiscitsInfoAdapter logiscitsInfoAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        // Binding has to come after setContentView and before initSet, because the bound fields
        // stay null until then and initSet uses both of them.
        ButterKnife.bind(this);
        initSet();
    }

    private void initSet() {
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(LogisticsDetailActivity.this);
            }
        });
        logistics_rc.setNestedScrollingEnabled(false);
        logistics_rc.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives only the context, so this screen passes it no item list.
        logiscitsInfoAdapter = new LogiscitsInfoAdapter(this);
        logistics_rc.setAdapter(logiscitsInfoAdapter);
    }
}
