/*
 * Shows the notification help page on the same layout as the autostart page, with its own label.
 * Its button checks whether notifications are already enabled for the app and, only if they are
 * not, opens the notification settings for the phone type in LocationHelpActivity.phoneType. The
 * web view displays the URL given to setUrl.
 */
package jalretec.dajing.com.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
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
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.util.LocationHelpUtil;

public class LocationHelpFragment2 extends BaseFragment {
    @BindView(R.id.open_set)
    SuperButton openSet;
    @BindView(R.id.web_view_content)
    WebView webViewContent;
    @BindView(R.id.textView15)
    TextView textView15;
    Unbinder unbinder;
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and bound on the first call only; later calls reuse the cached
        // view and binding.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_location_help_1, container, false);
            unbinder = ButterKnife.bind(this, view);
            textView15.setText("去开启通知权限");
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
        // The bindings are released in onDestroy rather than onDestroyView, so the fields stay set
        // while the cached view is detached.
        unbinder.unbind();
    }

    public void setUrl(String url) {
        // This needs onCreateView to have bound the view first; webViewContent is null before
        // binding and after unbind.
        webViewContent.loadUrl(url);
    }

    @OnClick(R.id.open_set)
    public void onViewClicked() {
        NotificationManagerCompat notiCompat = NotificationManagerCompat.from(getContext());
        notiCompat.areNotificationsEnabled();
        // An already-enabled state only gets a toast, so the settings screen opens only when
        // notifications are off.
        if (notiCompat.areNotificationsEnabled()) {
            MyToast.show("您已经开启通知权限");
        } else {
            LocationHelpUtil.notificationAction(getContext(), LocationHelpActivity.phoneType);
        }
    }
}
