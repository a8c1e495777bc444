/*
 * Shows a help page whose button opens the phone's autostart settings through
 * LocationHelpUtil.selfAction, using the phone type held in LocationHelpActivity.phoneType. The
 * web view displays whatever URL a caller passes to setUrl.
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

public class LocationHelpFragment1 extends BaseFragment {

    @BindView(R.id.open_set)
    SuperButton openSet;
    @BindView(R.id.web_view_content)
    WebView webViewContent;
    @BindView(R.id.textView15)
    TextView textView15;
    Unbinder unbinder;
    private View  view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only once, so unbinder belongs to that first view; later
        // calls return the cached view as it is.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_location_help_1, container, false);
            unbinder = ButterKnife.bind(this, view);
            textView15.setText("去开启自启动权限");
            openSet.setText("一键开启");
        }
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bound fields are cleared only when the fragment itself is destroyed, not when its
        // view is.
        unbinder.unbind();
    }

    @OnClick(R.id.open_set)
    public void onViewClicked() {
        LocationHelpUtil.selfAction(getContext(), LocationHelpActivity.phoneType);
    }

    public void setUrl(String url) {
        // Before onCreateView has bound the view, and after unbind, the URL is silently ignored.
        if (webViewContent != null){
            webViewContent.loadUrl(url);
        }

    }

}
