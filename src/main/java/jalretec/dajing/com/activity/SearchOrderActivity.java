/*
 * Sets up an order search screen. ButterKnife binds the search box, cancel button and list, and
 * `initSet` wires the listeners and shows the list as a two-column grid backed by
 * `Mall_RecyclerAdapter`. The cancel button closes the screen, and the editor action is left
 * unconsumed.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.Mall_RecyclerAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.Mall_ItemDecoration;

public class SearchOrderActivity extends BaseInitActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    @BindView(R.id.order_search_et)
    EditText order_search_et;
    @BindView(R.id.search_cancel_btn)
    TextView search_cancel_btn;
    @BindView(R.id.search_recording_rc)
    RecyclerView search_recording_rc;
    private Mall_RecyclerAdapter mall_recyclerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        // `initSet` uses the bound fields, so it must run after `ButterKnife.bind`.
        initSet();
    }

    private void initSet() {
        search_cancel_btn.setOnClickListener(this);
        order_search_et.setOnEditorActionListener(this);
        mall_recyclerAdapter = new Mall_RecyclerAdapter(this);
        search_recording_rc.setLayoutManager(new GridLayoutManager(this, 2));
        // Item spacing is added once here; `initSet` runs only from `onCreate`, so decorations do
        // not stack.
        search_recording_rc.addItemDecoration(new Mall_ItemDecoration(30));
        search_recording_rc.setAdapter(mall_recyclerAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_cancel_btn) {
            ActivityUtil.closedActivity(this);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        // Returning false leaves the editor action unconsumed, so the system's default handling
        // still runs and no search starts here.
        return false;
    }
}
