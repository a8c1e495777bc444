/*
 * Shows the battery-saving/anti-sleep help page on the shared help layout, and its button opens
 * the battery settings for LocationHelpActivity.phoneType. The view is inflated once and bound on
 * its first creation, then bound again on every onCreateView; onDestroyView releases the latest
 * binding and onDestroy the first. The web view displays the URL given to setUrl.
 */
package jalretec.dajing.com.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperButton;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.LocationHelpActivity;
import jalretec.dajing.com.util.LocationHelpUtil;

public class LocationHelpFragment3 extends BaseFragment {
    @BindView(R.id.open_set)
    SuperButton openSet;
    @BindView(R.id.web_view_content)
    WebView webViewContent;
    @BindView(R.id.textView15)
    TextView textView15;
    Unbinder unbinder;
    Unbinder viewUnbinder;
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_location_help_1, container, false);
            // The first binding is kept in unbinder and released in onDestroy.
            unbinder = ButterKnife.bind(this, view);
            textView15.setText("去设置省电/防睡眠");
            openSet.setText("一键设置");
        }
        // A new binding is made on every call so that the fields are restored after onDestroyView
        // has cleared them for the cached view.
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

    }

    public void setUrl(String url) {
        // This requires webViewContent to be bound, which means between onCreateView and
        // onDestroyView.
        webViewContent.loadUrl(url);
    }

    @OnClick(R.id.open_set)
    public void onViewClicked() {
        LocationHelpUtil.batteryAction(getContext(), LocationHelpActivity.phoneType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases only the most recent binding from onCreateView; unbinder is left for
        // onDestroy.
        viewUnbinder.unbind();
    }
}
