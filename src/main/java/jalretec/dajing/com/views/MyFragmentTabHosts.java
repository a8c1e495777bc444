package jalretec.dajing.com.views;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.activity.MessageActivity;
import jalretec.dajing.com.bean.FirstPageSelectedEvent;
import jalretec.dajing.com.bean.UserSpotRecordBean;
import jalretec.dajing.com.common.MyToast;

//重写fragmenttabHost
public class MyFragmentTabHosts extends FragmentTabHost {

    private Context context;

    public MyFragmentTabHosts(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The plus tab only opens when a spot record exists; the message tab opens an activity and
     * puts the last real tab back.
     */
    @Override
    public void onTabChanged(String tabId) {
        //判断是哪个tabId,对tabId进行修改
        if (tabId.equals("加号")) {
            //如果点的是加号键,先去数据库获取游览足迹
            UserSpotRecordBean patrolRecordBean = DataSupport.findFirst(UserSpotRecordBean.class);
            if (patrolRecordBean == null) {
                //无游览足迹跳转为选中首页
                MyToast.show("您目前没有游览足迹,无法使用游记功能");

                // Falls back to the home tab, so the switch and the posted event both use "首页".
                tabId = "首页";
            } else {
                //跳转为游览选中游记
                MainActivity.fragmentIndex = "加号";
            }
        } else if (tabId.equals("消息")) {
            //点的是消息键,直接打开消息页面
            context.startActivity(new Intent(context, MessageActivity.class));
            // Selects the last real tab again, so a later tap on this tab opens the messages again.
            setCurrentTabByTag(MainActivity.fragmentIndex);
            return;


        } else {
            // Remembers the last real tab for MainActivity.
            MainActivity.fragmentIndex = tabId;
        }
        super.onTabChanged(tabId);
        EventBus.getDefault().post(new FirstPageSelectedEvent(tabId));
    }
}
