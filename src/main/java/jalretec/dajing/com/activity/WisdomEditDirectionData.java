/*
 * Lets the user pick a project, then one of that project's direction groups, loads the group's
 * stored fields into five edit boxes, and sends the edited values back. Each pick starts a network
 * call whose callback fills a list and opens a bottom popup. The popup's choice comes back as a
 * BusinessDetailPopupWindowClickEvent, and selIndex tells Event which list that position indexes.
 * pid must be set before groups can be listed, and gid is set only once loadDirection's reply
 * arrives, so saving is refused until then.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.BusinessDetailPopupWindowClickEvent;
import jalretec.dajing.com.bean.DirectionDetailBean;
import jalretec.dajing.com.bean.WisdomDirectionBean;
import jalretec.dajing.com.bean.WisdomProjectBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.MyActivityManager;
import jalretec.dajing.com.views.WisdomAddPointPopupWindow;
import jalretec.dajing.com.views.WisdomSelectedDirectionPopupWindow;

/**
 * Edits a direction group of the smart-traffic setup: pick a project, then one of its direction
 * groups; the group's data is loaded (GetGroupByID) into the form and saved back with EditGroup.
 */
public class WisdomEditDirectionData extends BaseInitActivity implements View.OnClickListener {
    private TextView selected_senior_name, selected_direction_tv, submit_spot_set_tv;
    private EditText spot_name_et, spot_position_et, spot_line_width, spot_direction_et, spot_des_et;
    private List<WisdomProjectBean> projectList;
    private List<WisdomDirectionBean> directionList;
    private WisdomAddPointPopupWindow projectPopup;
    private WisdomSelectedDirectionPopupWindow directionPopup;
    /** 1 while the project popup is open, 2 while the direction group popup is open. */
    private int selIndex;
    /**
     * Id of the chosen project; it is null until a project is picked, and the group request is
     * refused while it is null.
     */
    private String pid;
    /**
     * Id to save under, taken from the loaded group detail rather than the list entry; it is reset
     * to null whenever the project or group changes.
     */
    private String gid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_edit_direction);
        selected_senior_name = findViewById(R.id.selected_senior_name);
        selected_direction_tv = findViewById(R.id.selected_direction_tv);
        submit_spot_set_tv = findViewById(R.id.submit_spot_set_tv);
        spot_name_et = findViewById(R.id.spot_name_et);
        spot_position_et = findViewById(R.id.spot_position_et);
        spot_line_width = findViewById(R.id.spot_line_width);
        spot_direction_et = findViewById(R.id.spot_direction_et);
        spot_des_et = findViewById(R.id.spot_des_et);
        selected_senior_name.setOnClickListener(this);
        selected_direction_tv.setOnClickListener(this);
        submit_spot_set_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.selected_senior_name:
                // v is final so the callback can anchor the popup to the clicked view once the
                // project list arrives; nothing opens if the reply is not a success.
                Service.getApiManager().get_wisdom_project("0").enqueue(new CBImpl<BaseBean<List<WisdomProjectBean>>>() {
                    @Override
                    protected void success(BaseBean<List<WisdomProjectBean>> bean) {
                        if (bean.isSuccess()) {
                            projectList = bean.getData();
                            selIndex = 1;
                            projectPopup = new WisdomAddPointPopupWindow(WisdomEditDirectionData.this);
                            projectPopup.setData(projectList);
                            projectPopup.setTitle("请选择项目");
                            projectPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                break;
            case R.id.selected_direction_tv:
                // Groups are listed per project, so without pid there is nothing to ask for.
                if (pid == null) {
                    Toast.makeText(this, "请先选择项目", Toast.LENGTH_SHORT).show();
                    return;
                }
                Service.getApiManager().get_wisdom_direction(pid).enqueue(new CBImpl<BaseBean<List<WisdomDirectionBean>>>() {
                    @Override
                    protected void success(BaseBean<List<WisdomDirectionBean>> bean) {
                        if (bean.isSuccess()) {
                            directionList = bean.getData();
                            selIndex = 2;
                            directionPopup = new WisdomSelectedDirectionPopupWindow(WisdomEditDirectionData.this);
                            directionPopup.setData(directionList);
                            directionPopup.setTitle("请选择方向组");
                            directionPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                break;
            case R.id.submit_spot_set_tv:
                // Only gid and the trimmed name are required; the other four fields may be sent
                // empty.
                if (gid == null || "".equals(spot_name_et.getText().toString().trim())) {
                    Toast.makeText(this, "信息填写不完整", Toast.LENGTH_SHORT).show();
                    return;
                }
                // All five edit boxes are read and trimmed at send time, so whatever loadDirection
                // filled in is sent back unless the user changed it.
                Service.getApiManager().editDirectionDetail(gid, spot_name_et.getText().toString().trim(),
                        spot_position_et.getText().toString().trim(), spot_line_width.getText().toString().trim(),
                        spot_direction_et.getText().toString().trim(), spot_des_et.getText().toString().trim())
                        .enqueue(new CBImpl<BaseBean<String>>() {
                            @Override
                            protected void success(BaseBean<String> bean) {
                                // A reply that arrives but is not a success gets the same failure
                                // text as a transport error.
                                Toast.makeText(WisdomEditDirectionData.this, bean.isSuccess() ? "修改成功" : "修改失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            protected void error(AppError error) {
                                super.error(error);
                                Toast.makeText(WisdomEditDirectionData.this, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusinessDetailPopupWindowClickEvent event) {
        // Any registered subscriber receives this event, so only the activity currently in front
        // reacts to it.
        if (MyActivityManager.getInstance().getCurrentActivity() != this) {
            return;
        }
        // selIndex records which popup was opened last, and so which list event.position indexes.
        // For example, position 2 with selIndex 1 makes pid the id of projectList's third entry.
        if (selIndex == 1) {
            projectPopup.dismiss();
            selected_senior_name.setText(event.dataStr);
            pid = projectList.get(event.position).getId();
            // A new project invalidates the chosen group, so gid and the group label are cleared
            // and the user must pick a group again.
            gid = null;
            selected_direction_tv.setText("");
        } else if (selIndex == 2) {
            directionPopup.dismiss();
            selected_direction_tv.setText(event.dataStr);
            // gid stays null until the detail reply arrives, so a submit tapped in between is
            // refused instead of saving under the previous group.
            gid = null;
            loadDirection(directionList.get(event.position).getId());
        }
    }

    /** Fills the form with the chosen group's stored data. */
    private void loadDirection(String id) {
        // On a failed or empty reply the form keeps its old text and gid stays null.
        Service.getApiManager().getDirectionDetail(id).enqueue(new CBImpl<BaseBean<DirectionDetailBean>>() {
            @Override
            protected void success(BaseBean<DirectionDetailBean> bean) {
                if (bean.isSuccess() && bean.getData() != null) {
                    DirectionDetailBean d = bean.getData();
                    gid = d.getId();
                    spot_name_et.setText(d.getTitle());
                    spot_position_et.setText(d.getPosition());
                    spot_line_width.setText(d.getRoad());
                    spot_direction_et.setText(d.getDirection());
                    spot_des_et.setText(d.getContent());
                }
            }
        });
    }
}
