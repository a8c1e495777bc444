/*
 * Drives one screen that creates a patrol task or shows and edits an existing one, using form
 * fields, picker dialogs and four selection lists: patrol points, inspection items, inspectors and
 * superior inspectors. onCreate reads the intent extras and must run initAdapter before
 * updataView, because updataView uses slotAdapter; initView then fetches an existing task, and
 * taskUpdata fills the form and snapshots the loaded settings. Other screens return selections
 * through the EventBus subscriber methods, which rewrite the shared cur_ lists and regroup them
 * two per row for the adapters. taskClac, personToPoint and pointToPerson turn those lists into
 * point × item × person assignments. getpost sends the form and the per-person structure as a
 * multipart post on a worker thread.
 */
package jalretec.dajing.com.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.raizlabs.android.dbflow.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.InspectonItemAdapter;
import jalretec.dajing.com.adapter.InspectonPointAdapter;
import jalretec.dajing.com.adapter.InspectorAdapter;
import jalretec.dajing.com.adapter.PatrolPointFileAdapter;
import jalretec.dajing.com.adapter.TaskInspertonItemAdapter;
import jalretec.dajing.com.adapter.TaskPersonAdapter;
import jalretec.dajing.com.adapter.TimeSlotAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.DetectedPatrolPointOrPatrolRecordEvent;
import jalretec.dajing.com.bean.GetHelpBean;
import jalretec.dajing.com.bean.InspectBean;
import jalretec.dajing.com.bean.InspectEvent;
import jalretec.dajing.com.bean.InspectorBean;
import jalretec.dajing.com.bean.InspectorEvent;
import jalretec.dajing.com.bean.InspectorLeaderEvent;
import jalretec.dajing.com.bean.MissionPeopleSelectedEvent;
import jalretec.dajing.com.bean.PatrolPointBean;
import jalretec.dajing.com.bean.PatrolPointEvent;
import jalretec.dajing.com.bean.RandomCheckDialogListener;
import jalretec.dajing.com.bean.SelectedAddressBean;
import jalretec.dajing.com.bean.SelectedAddressDialogEvent;
import jalretec.dajing.com.bean.TaskBean;
import jalretec.dajing.com.bean.TimeSlotBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.Constant;
import jalretec.dajing.com.util.DateUtils;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.RandomCheckDialog;

public class AddPatrolPointTaskActivity extends BaseInitActivity {
    /**
     * Request code for the MultiImageSelector flow in pickImage. onActivityResult keeps it apart
     * from PictureConfig.CHOOSE_REQUEST, which the PictureSelector gallery in pickCamera uses.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Static row index into adapter_taskxcy, read by the MissionPeopleSelectedEvent handler to
     * pick the assignment row it rewrites. Being static, it is shared by every instance of this
     * screen, and the handler does nothing when the index is at or past the adapter's row count.
     */
    public static int pateolPeopleEditPosition;
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.tv_title)
    EditText tv_title;
    @BindView(R.id.tv_taskupdata)
    TextView tv_taskupdata;
    @BindView(R.id.tv_content)
    EditText tv_content;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.timey)
    TextView timey;
    @BindView(R.id.tv_xcs)
    TextView tv_xcs;
    @BindView(R.id.tv_xcy)
    TextView tv_xcy;
    @BindView(R.id.tv_xcsx)
    TextView tv_xcsx;
    @BindView(R.id.tv_tian)
    TextView tv_tian;
    @BindView(R.id.ll_leader)
    LinearLayout ll_leader;
    @BindView(R.id.ll_rblist)
    LinearLayout ll_rblist;
    @BindView(R.id.iv_rb1)
    ImageView iv_rb1;
    @BindView(R.id.iv_rb2)
    ImageView iv_rb2;
    @BindView(R.id.iv_rb3)
    ImageView iv_rb3;
    @BindView(R.id.iv_rb4)
    ImageView iv_rb4;
    @BindView(R.id.tv_xcy_leader)
    TextView tv_xcy_leader;
    @BindView(R.id.tv_addxc)
    TextView tv_addxc;
    @BindView(R.id.tv_addxcy)
    TextView tv_addxcy;
    @BindView(R.id.tv_addxcx)
    TextView tv_addxcx;
    @BindView(R.id.clear_xcx)
    ImageView clear_xcx;
    @BindView(R.id.tv_addxcy_leader)
    TextView tv_addxcy_leader;
    @BindView(R.id.clear_xcy)
    ImageView clear_xcy;
    @BindView(R.id.clear_xcd)
    ImageView clear_xcd;
    @BindView(R.id.clear_xcy_leader)
    ImageView clear_xcy_leader;
    @BindView(R.id.recycler_view_xcd)
    RecyclerView recycler_view_xcd;
    @BindView(R.id.recycler_view_xcx)
    RecyclerView recycler_view_xcx;
    @BindView(R.id.recycler_view_xcy)
    RecyclerView recycler_view_xcy;
    @BindView(R.id.ll_my_task)
    LinearLayout ll_my_task;
    @BindView(R.id.tv_mytask)
    TextView tv_mytask;
    @BindView(R.id.recycler_view_taskinfo)
    RecyclerView recycler_view_taskinfo;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ok_modify)
    RelativeLayout ok_modify;
    @BindView(R.id.pause_record)
    TextView pauseRecord;
    @BindView(R.id.time_recycler)
    RecyclerView time_recycler;
    @BindView(R.id.recycler_view_xcy_leader)
    RecyclerView recycler_view_xcy_leader;
    @BindView(R.id.et_ci)
    EditText et_ci;
    @BindView(R.id.et_tian)
    EditText et_tian;
    @BindView(R.id.resume_record)
    TextView resumeRecord;
    @BindView(R.id.item_cb)
    CheckBox item_cb;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * Loading overlay, created in initView and created again on demand wherever it is still null.
     * Network paths show it before a call and dismiss it in both the success and error callbacks.
     */
    LoadingDialog loadingDialog;
    /**
     * The one confirmation dialog reused by the clear buttons and by submit. Each use dismisses
     * the old instance before replacing the reference, so an earlier dialog is not left on screen
     * with nothing pointing to it.
     */
    private CommomDialog commomDialog = null;
    /**
     * Time-slot rows parsed from the loaded task's time_slot string in taskUpdata and handed to
     * slotAdapter.
     */
    private List<TimeSlotBean> timeSlotBeanList = new ArrayList<>();
    /**
     * True when creating a task. onCreate reads it from the "isAddNew" extra with a default of
     * true, and it selects the right-hand title action, the dialog wording and the branch
     * taskClacUpdata takes.
     */
    private boolean isAddNew = true;
    /**
     * Master edit switch. onCreate reads it from the intent with a default of false, and
     * taskUpdata narrows it further by the server's is_edit flag. updataView and the click handler
     * gate every editing control on it.
     */
    private boolean isModifyEnable = true;
    /**
     * Screen variant from the "lx" extra, compared as "1", "2" or "3". It chooses the title text,
     * disables inspector-row clicks for "1" and is forwarded to every selection screen.
     */
    private String lx = "1";
    private boolean isEditEnable = true;
    /**
     * When true, assignment rows are filtered to the signed-in user before display, and the
     * regrouping code keeps a row with no people only when this is false.
     */
    private boolean isOnlyMy = false;
    private boolean isModifyByTaskupdata = true;

    /**
     * Single click handler for all bound views. The clear, my-task, refresh and OK branches run
     * first whatever the edit state; the switch further down handles editing actions and only runs
     * when isModifyEnable is true.
     */
    @OnClick({R.id.tv_mytask, R.id.tv_taskupdata, R.id.tv_ok, R.id.tv_tian, R.id.tv_addxc, R.id.tv_addxcy, R.id.tv_addxcx,
            R.id.tv_addxcy_leader, R.id.clear_xcd, R.id.clear_xcy, R.id.clear_xcy_leader, R.id.clear_xcx, R.id.ll_time, R.id.resume_record,
            R.id.iv_rb1, R.id.iv_rb2, R.id.iv_rb3, R.id.iv_rb4, R.id.pause_record})
    public void onViewClicked(View view) {
        // Clearing patrol points needs a confirmed dialog. On confirm it empties
        // cur_PatrolPointList in place and gives the adapter an empty row list, so the list screen
        // and later submits both see no points.
        if (view.getId() == R.id.clear_xcd) {
            if (commomDialog != null && !isDestroyed() && !isFinishing()) {
                commomDialog.dismiss();
            }
            commomDialog = new CommomDialog(this, R.style.dialog, "提示", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        cur_PatrolPointList.clear();
                        List<InspectonPointAdapter.Data> all_data = new ArrayList<>();
                        adapter_xcd.setNewData(all_data);
                    }
                }
            });
            // The dialog is shown only while the activity is alive and the new dialog is not
            // already showing; the empty branch does nothing.
            if (isFinishing() || isDestroyed() || commomDialog.isShowing()) {

            } else {
                commomDialog.show();
                commomDialog.setStr("        注意：将清除所有巡查点                \n\n        请谨慎考虑，当前任务设置是否正确", "取消", "确定清除");
            }
        }
        // Same confirm-then-clear flow as for points, applied to the inspector list and its
        // adapter.
        if (view.getId() == R.id.clear_xcy) {
            if (commomDialog != null && !isDestroyed() && !isFinishing()) {
                commomDialog.dismiss();
            }
            commomDialog = new CommomDialog(this, R.style.dialog, "提示", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        cur_dataList_xcy.clear();
                        List<InspectorAdapter.Data> all_data = new ArrayList<>();
                        adapter_xcy.setNewData(all_data);
                    }
                }
            });
            if (isFinishing() || isDestroyed() || commomDialog.isShowing()) {

            } else {
                commomDialog.show();
                commomDialog.setStr("        注意：将清除所有巡查员                \n\n        请谨慎考虑，当前任务设置是否正确", "取消", "确定清除");
            }
        }
        // Same flow for the superior-inspector list used when sharing is on.
        if (view.getId() == R.id.clear_xcy_leader) {
            if (commomDialog != null && !isDestroyed() && !isFinishing()) {
                commomDialog.dismiss();
            }
            commomDialog = new CommomDialog(this, R.style.dialog, "提示", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        cur_dataList_xcy_leader.clear();
                        List<InspectorAdapter.Data> all_data = new ArrayList<>();
                        adapter_xcy_leader.setNewData(all_data);
                    }
                }
            });
            if (isFinishing() || isDestroyed() || commomDialog.isShowing()) {

            } else {
                commomDialog.show();
                commomDialog.setStr("        注意：将清除所有上级巡查员                \n\n        请谨慎考虑，当前任务设置是否正确", "取消", "确定清除");
            }
        }
        // Same flow for the inspection-item list.
        if (view.getId() == R.id.clear_xcx) {
            if (commomDialog != null && !isDestroyed() && !isFinishing()) {
                commomDialog.dismiss();
            }
            commomDialog = new CommomDialog(this, R.style.dialog, "提示", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        cur_dataList.clear();
                        List<InspectonItemAdapter.Data> all_data = new ArrayList<>();
                        adapter_xcx.setNewData(all_data);
                    }
                }
            });
            if (isFinishing() || isDestroyed() || commomDialog.isShowing()) {

            } else {
                commomDialog.show();
                commomDialog.setStr("        注意：将清除所有巡查项                \n\n        请谨慎考虑，当前任务设置是否正确", "取消", "确定清除");
            }
        }
        // After a 50 ms delay, recomputes the assignment rows showing only the signed-in user's
        // share; getTaskInfo adds a further delay before computing.
        if (view.getId() == R.id.tv_mytask) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    isOnlyMy = true;
                    getTaskInfo(isOnlyMy);
                }
            }, 50);
        }
        // Same delayed recompute, but with every person's assignments shown.
        if (view.getId() == R.id.tv_taskupdata) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    isOnlyMy = false;
                    getTaskInfo(isOnlyMy);
                }
            }, 50);
        }

        // In read-only mode the OK button only closes the screen. Otherwise check_data must pass
        // first, then a confirmation whose wording depends on isAddNew, and only the confirm
        // button shows the loading dialog and starts getpost.
        if (view.getId() == R.id.tv_ok) {
            if (!isModifyEnable) {
                finish();
            } else {
                if (!check_data()) {
                    return;
                }

                if (commomDialog != null && commomDialog.isShowing()) {
                    commomDialog.dismiss();
                }
                // Setting the field to null makes the following null check true every time, so a
                // fresh dialog is built on each submit.
                commomDialog = null;
                if (commomDialog == null) {
                    commomDialog = new CommomDialog(AddPatrolPointTaskActivity.this, R.style.dialog, "提示", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // The confirm callback can arrive after the activity is finishing,
                                // in which case it neither shows a dialog nor posts.
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                } else {
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    } else {
                                        loadingDialog = new LoadingDialog(AddPatrolPointTaskActivity.this);
                                        loadingDialog.show();
                                    }
                                    getpost();
                                }
                            }
                        }
                    });
                }
                if (isFinishing() || isDestroyed() || commomDialog.isShowing()) {

                } else {
                    commomDialog.show();
                    if (isAddNew)
                        commomDialog.setStr("        注意：任务一经开始后，后期再更改，将给任务执行带来严重的影响……                \n\n        请谨慎考虑，当前任务设置是否正确\n\n左上角有帮助说明\n请对照帮助，查看配置是否正确", "取消", "确定添加");
                    else
                        commomDialog.setStr("        注意：修改正在进行中的任务，可能给任务执行带来严重的影响……                \n\n        请谨慎考虑，是否要修改\n\n左上角有帮助说明\n请对照帮助，查看配置是否正确", "取消", "修改");

                }

            }
        }
        // Everything in the switch below changes the task, so a read-only screen ignores these
        // clicks.
        if (!isModifyEnable) {
            return;
        }
        switch (view.getId()) {
            // The action follows the loaded task status: "3" sends SetTask type "2" (resume), "2"
            // sends type "1" (pause), and "4" goes through taskModify to resubmit the whole form.
            // Other statuses do nothing here.
            case R.id.resume_record:
                if ("3".equals(taskBean.getTask_status())) {
                    pauseOrResumePatrolRecord("2");
                } else if ("2".equals(taskBean.getTask_status())) {
                    pauseOrResumePatrolRecord("1");
                } else if ("4".equals(taskBean.getTask_status())) {
                    taskModify();
                }

                break;

            case R.id.tv_tian:
                initCustomOptionPicker();
                break;

            case R.id.ll_time:
                createDateDialog();
                break;
            // The first pair of radio images sets task_type to "1" or "2" by swapping the selected
            // and unselected icons.
            case R.id.iv_rb1:
                task_type = "1";
                iv_rb1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
                iv_rb2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));
                break;
            case R.id.iv_rb2:
                // Choosing type "2" also ends superior sharing. is_share becomes "2", the leader
                // and radio sections are hidden, and item_cb is unchecked. If the box was checked,
                // its listener then runs and sets is_share to "0", so the final value depends on
                // the box's previous state.
                task_type = "2";
                iv_rb2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
                iv_rb1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));
                is_share = "2";
                ll_leader.setVisibility(View.GONE);
                ll_rblist.setVisibility(View.GONE);
                item_cb.setChecked(false);

                break;
            // The second pair sets inspection_mode. In taskClac, mode "1" uses each point's own
            // item and inspector lists, while any other value pairs every point with every item
            // and every inspector.
            case R.id.iv_rb3:
                inspection_mode = "1";
                iv_rb3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
                iv_rb4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));
                break;
            case R.id.iv_rb4:
                inspection_mode = "2";
                iv_rb4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
                iv_rb3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));
                break;
            // Builds the ids of the current points as a comma list and opens the point picker with
            // them as "checkids". The PatrolPointEvent handler below merges additions and removals
            // from such a selection.
            case R.id.tv_addxc:
                StringBuffer pointIds = new StringBuffer();
                Log.e("checkids", "List size: " + cur_PatrolPointList.size() + "Lists: " + cur_PatrolPointList.toString());
                if (cur_PatrolPointList != null && cur_PatrolPointList.size() > 0) {
                    for (PatrolPointBean.Items bean : cur_PatrolPointList) {
                        pointIds.append(bean.getId());
                        pointIds.append(",");
                    }
                }
                Log.e("checkids", "ids: " + pointIds.toString());
                Intent pointListIntent = new Intent(AddPatrolPointTaskActivity.this, PatrolPointListActivity.class);
                // Drops the trailing comma, so ids 5 and 7 give "5,7"; with no points the extra is
                // an empty string.
                pointListIntent.putExtra("checkids", pointIds.toString().length() > 0 ? pointIds.toString().substring(0, pointIds.toString().length() - 1) : "");
                pointListIntent.putExtra("lx", lx);
                pointListIntent.putExtra("isAddNew", false);
                pointListIntent.putExtra("isModifyEnable", isModifyEnable);
                startActivity(pointListIntent);
                break;
            // Same id handoff for inspectors, using uid values and InspectorListActivity;
            // InspectorEvent carries the result handled below.
            case R.id.tv_addxcy:
                StringBuffer inspectorIds = new StringBuffer();
                if (cur_dataList_xcy != null && cur_dataList_xcy.size() > 0) {
                    for (InspectorBean.Data bean : cur_dataList_xcy) {
                        inspectorIds.append(bean.getUid());
                        inspectorIds.append(",");
                    }
                }
                Intent inspectorListIntent = new Intent(AddPatrolPointTaskActivity.this, InspectorListActivity.class);
                inspectorListIntent.putExtra("checkids", inspectorIds.toString().length() > 0 ? inspectorIds.toString().substring(0, inspectorIds.toString().length() - 1) : "");
                inspectorListIntent.putExtra("lx", lx);
                inspectorListIntent.putExtra("isAddNew", false);
                inspectorListIntent.putExtra("isModifyEnable", isModifyEnable);
                startActivity(inspectorListIntent);
                break;
            // Reuses InspectorListActivity with "isLeader" set, for the superior-inspector list;
            // InspectorLeaderEvent carries the result handled below.
            case R.id.tv_addxcy_leader:
                StringBuffer leaderIds = new StringBuffer();
                if (cur_dataList_xcy_leader != null && cur_dataList_xcy_leader.size() > 0) {
                    for (InspectorBean.Data bean : cur_dataList_xcy_leader) {
                        leaderIds.append(bean.getUid());
                        leaderIds.append(",");
                    }
                }
                Intent leaderListIntent = new Intent(AddPatrolPointTaskActivity.this, InspectorListActivity.class);
                leaderListIntent.putExtra("checkids", leaderIds.toString().length() > 0 ? leaderIds.toString().substring(0, leaderIds.toString().length() - 1) : "");
                leaderListIntent.putExtra("lx", lx);
                leaderListIntent.putExtra("isLeader", true);
                leaderListIntent.putExtra("isAddNew", false);
                leaderListIntent.putExtra("isModifyEnable", isModifyEnable);
                startActivity(leaderListIntent);
                break;

            // Same handoff for inspection items, opening AddInspectProjectActivity. Note that
            // InspectEvent replaces the item list outright rather than merging.
            case R.id.tv_addxcx:
                StringBuffer projectIds = new StringBuffer();

                if (cur_dataList != null && cur_dataList.size() > 0) {
                    for (InspectBean.Data bean : cur_dataList) {
                        projectIds.append(bean.getId());
                        projectIds.append(",");
                    }
                }
                Intent projectIntent = new Intent(AddPatrolPointTaskActivity.this, AddInspectProjectActivity.class);
                projectIntent.putExtra("checkids", projectIds.toString().length() > 0 ? projectIds.toString().substring(0, projectIds.toString().length() - 1) : "");
                projectIntent.putExtra("lx", lx);
                projectIntent.putExtra("isAddNew", false);
                projectIntent.putExtra("isModifyEnable", isModifyEnable);
                startActivity(projectIntent);
                break;
        }
    }

    /**
     * Image strip adapter; it shares the file_img list object, so changes to file_img show after
     * notifyDataSetChanged.
     */
    PatrolPointFileAdapter adapter;
    /**
     * The point, inspector, item and leader adapters each hold rows of up to two beans built by
     * the pairing loops; adapter_taskxcy holds the computed assignment rows.
     */
    InspectonPointAdapter adapter_xcd;
    InspectorAdapter adapter_xcy;
    TaskInspertonItemAdapter adapter_taskxcy;
    InspectorAdapter adapter_xcy_leader;
    InspectonItemAdapter adapter_xcx;

    TimeSlotAdapter slotAdapter;

    /**
     * Null until GetTaskByID or AddCheckTask succeeds. The delete, status and pause/resume code
     * reads its status and id.
     */
    private TaskBean taskBean;
    /**
     * Empty for a new task; getpost sends it as the "id" form field, and taskUpdata sets it from
     * the loaded task.
     */
    private String taskId;

    /**
     * Order matters: intent extras first, then initAdapter (which creates slotAdapter), then
     * updataView (which uses slotAdapter and the edit flags), then initView, which may start the
     * fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_patrol_point_task);
        ButterKnife.bind(this);

        lx = getIntent().getStringExtra("lx");
        taskId = getIntent().getStringExtra("taskId");
        isAddNew = getIntent().getBooleanExtra("isAddNew", true);
        // Missing extra means read-only, so a caller must pass true explicitly to allow editing.
        isModifyEnable = getIntent().getBooleanExtra("isModifyEnable", false);

        // Existing tasks get an overview title for lx "1" and "2" and an overview-and-modify title
        // for "3"; any other lx leaves the title unset.
        if (!isAddNew) {
            isModifyByTaskupdata = true;
            if ("1".equals(lx)) {
                back.setCenterString("巡查任务概览");
            } else if ("2".equals(lx)) {
                back.setCenterString("巡查任务概览");
            } else if ("3".equals(lx)) {
                back.setCenterString("任务概览与修改");
            }
        } else {
            // A new task has its taskId forced to empty, so the posted "id" field is blank.
            isModifyByTaskupdata = false;
            taskId = "";
            back.setCenterString("添加巡查任务");
        }
        // The leader section and radio row stay hidden until item_cb is checked or a loaded task
        // has is_share "1".
        ll_leader.setVisibility(View.GONE);
        ll_rblist.setVisibility(View.GONE);

        // The comma-joined text summaries are hidden and the two-per-row lists are shown in their
        // place.
        tv_xcy.setVisibility(View.GONE);
        recycler_view_xcy.setVisibility(View.VISIBLE);
        tv_xcsx.setVisibility(View.GONE);
        recycler_view_xcx.setVisibility(View.VISIBLE);


        tv_xcs.setVisibility(View.GONE);
        recycler_view_xcd.setVisibility(View.VISIBLE);

        initAdapter();
        updataView();
        initView();
    }

    /**
     * Cached assignment rows. taskClacUpdata reuses or rebuilds them, and the per-row person
     * editor writes back into them.
     */
    List<TaskInspertonItemAdapter.Data> taskInfoList = new ArrayList<>();
    /**
     * Image sources shown in the strip: local file paths before upload, and entries containing
     * "http" for images already on the server.
     */
    List<String> file_img = new ArrayList<>();

    /**
     * Runs from onCreate and again from taskUpdata once the server's edit flag is known. Each run
     * builds new adapter instances, including an empty slotAdapter, so the delete icons and add
     * footer match the final edit permission.
     */
    public void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new PatrolPointFileAdapter(R.layout.item_patrol_pointfile, file_img, this);
        // The add footer exists only when editable. Tapping it opens the gallery for the remaining
        // room, which is 9 minus the current count: six images allow three more.
        if (isModifyEnable) {
            adapter.setDeleteEnable(true);
            View view = View.inflate(this, R.layout.item_patrol_pointfile_foot, null);
            adapter.addFooterView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickCamera(9 - adapter.getData().size());
                }

            });
        } else
            adapter.setDeleteEnable(false);
        recycler_view.setAdapter(adapter);
        // Tapping an image opens the full-screen viewer with the whole path list and the tapped
        // index.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AddPatrolPointTaskActivity.this, BigImageAc.class);
                intent.putStringArrayListExtra("path", (ArrayList<String>) AddPatrolPointTaskActivity.this.adapter.getData());
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });

        // Every list adapter starts empty and shares one row layout; rows arrive later from
        // taskUpdata or the event handlers.
        adapter_xcy = new InspectorAdapter(R.layout.item_inspectonitemview, new ArrayList<>(), this);
        adapter_xcx = new InspectonItemAdapter(R.layout.item_inspectonitemview, new ArrayList<>(), this);
        adapter_xcd = new InspectonPointAdapter(R.layout.item_inspectonitemview, new ArrayList<>(), this);
        adapter_taskxcy = new TaskInspertonItemAdapter(R.layout.item_taskview, new ArrayList<>(), this);
        adapter_xcy_leader = new InspectorAdapter(R.layout.item_inspectonitemview, new ArrayList<>(), this);
        // For lx "1" the inspector rows ignore taps.
        if ("1".equals(lx)) {
            adapter_xcy.setClickEnable(false);
        }
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_xcy.setLayoutManager(linearLayoutManager2);
        recycler_view_xcy.setAdapter(adapter_xcy);

        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(this);
        linearLayoutManager6.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_xcy_leader.setLayoutManager(linearLayoutManager6);
        recycler_view_xcy_leader.setAdapter(adapter_xcy_leader);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_xcx.setLayoutManager(linearLayoutManager3);
        recycler_view_xcx.setAdapter(adapter_xcx);

        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this);
        linearLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_xcd.setLayoutManager(linearLayoutManager4);
        recycler_view_xcd.setAdapter(adapter_xcd);
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(this);
        linearLayoutManager5.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_taskinfo.setLayoutManager(linearLayoutManager5);
        recycler_view_taskinfo.setAdapter(adapter_taskxcy);


        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(AddPatrolPointTaskActivity.this);
            }
        });

        // The left title text fetches a help page address with GetHelp("1"). An address that is
        // missing, empty or shorter than 10 characters gets a "no description" toast, and a
        // request error gets a "no help" toast.
        back.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                Call<GetHelpBean> call;
                call = Service.getApiManager().GetHelp("1");

                call.enqueue(new CBImpl<GetHelpBean>() {
                    @Override
                    protected void success(GetHelpBean getHelpBean) {
                        if (getHelpBean.status) {
                            String url = getHelpBean.getData().getUrl();
                            if (url == null || url.isEmpty() || url.length() < 10) {
                                MyToast.show("暂无说明");
                                return;
                            }
                            String title = "任务配置说明";
                            Intent intent = new Intent(AddPatrolPointTaskActivity.this, webViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", title);
                            startActivity(intent);

                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MyToast.show("暂无帮助说明");
                    }
                });
            }
        });

        // The slot list starts empty; the et_ci watcher or taskUpdata fill it later.
        List<TimeSlotBean> timeSlotBeans = new ArrayList<>();

        time_recycler.setLayoutManager(new LinearLayoutManager(this));
        slotAdapter = new TimeSlotAdapter(R.layout.item_time_slot, timeSlotBeans, this);
        time_recycler.setAdapter(slotAdapter);
    }

    /**
     * Defaults for a new task: task type "2" and inspection mode "2". getpost sends all three
     * values as form fields.
     */
    String task_type = "2";
    String is_share = "0";//是否上级共享 0不 1是
    String inspection_mode = "2";

    /**
     * Snapshot of the settings last loaded or hand-edited. getIsModFormSet compares the live
     * values with it to decide whether cached assignment rows are stale.
     */
    String taskUpdataLastTask_type = "2";
    String taskUpdataLastIs_share = "0";
    String taskUpdataLastInspection_mode = "2";

    /**
     * Current selections, filled by taskUpdata and the EventBus handlers; check_data requires
     * inspectors, and sharing reads the leader list.
     */
    List<InspectorBean.Data> cur_dataList_xcy_leader = new ArrayList<>();
    List<InspectorBean.Data> cur_dataList_xcy = new ArrayList<>();


    /**
     * Person groups keyed "pointTitle-itemTitle", read by getInspectorFromMap.
     */
    Map<String, List<TaskPersonAdapter.Data>> saveMap = new HashMap<>();

    /**
     * These snapshot lists are separate objects filled with addAll. Clearing a cur_ list in place
     * therefore leaves the snapshot as it was, and getIsModFormSet reports the change.
     */
    List<PatrolPointBean.Items> taskUpdataLastCur_PatrolPointList = new ArrayList<>();
    List<InspectBean.Data> taskUpdataLastCur_dataList = new ArrayList<>();
    List<InspectorBean.Data> taskUpdataLastCur_dataList_xcy = new ArrayList<>();
    List<InspectorBean.Data> taskUpdataLastCur_dataList_xcy_leader = new ArrayList<>();


    List<InspectBean.Data> cur_dataList = new ArrayList<>();
    List<PatrolPointBean.Items> cur_PatrolPointList = new ArrayList<>();

    /**
     * Copies a server task into the form and state: edit permission, adapters, text fields, radio
     * icons, date, the four selection lists, the snapshot, images, summaries and paired rows, in
     * that order.
     */
    public void taskUpdata(TaskBean taskBean) {


        this.taskId = taskBean.getId();
        // The final edit permission needs both the caller's flag and the server's is_edit of 1;
        // one false makes the screen read-only.
        this.isEditEnable = taskBean.getIs_edit() == 1 ? true : false;
        this.isModifyEnable = isModifyEnable && isEditEnable;
        // The server's per-person structure. taskClacUpdata turns it back into rows through
        // personToPoint when no rows are cached for an existing task.
        personPointItemList = taskBean.getStructure_array();
        // Adapters and edit state are rebuilt here because isModifyEnable may have just become
        // false.
        initAdapter();
        updataView();

        String tvTian;
        // tv_tian shows the total span as days × circulate, for example 3 × 10 = 30. If either
        // string is empty it shows "1".
        if (taskBean.getDays().length() > 0 && taskBean.getCirculate().length() > 0) {
            int tian = Integer.valueOf(taskBean.getDays()) * Integer.valueOf(taskBean.getCirculate());
            tvTian = String.valueOf(tian);
        } else
            tvTian = "1";
        tv_title.setText(taskBean.getTitle());
        tv_content.setText(taskBean.getContent());
        // When the text watchers are attached, setting et_tian and et_ci may rebuild slotAdapter
        // with default full-day rows; the server's slots are loaded afterwards, so they take the
        // place of those rows.
        et_tian.setText(taskBean.getDays());
        et_ci.setText(taskBean.getNumber());
        tv_tian.setText(tvTian);
        task_type = taskBean.getTask_type();
        is_share = taskBean.getIs_share();
        inspection_mode = taskBean.getInspection_mode();
        timeSlotBeanList = TimeSlotBean.stringToTimeSlot(taskBean.getTime_slot());
        slotAdapter.setNewData(timeSlotBeanList);
        slotAdapter.notifyDataSetChanged();
        // Checking item_cb here fires its listener when editable, and the listener sets task_type
        // to "1". Because that happens before the radio icons are chosen below, the icons show the
        // forced value.
        if ("1".equals(is_share)) {
            ll_leader.setVisibility(View.VISIBLE);
            tv_xcy_leader.setVisibility(View.GONE);
            ll_rblist.setVisibility(View.VISIBLE);
            item_cb.setChecked(true);
        } else {
            ll_leader.setVisibility(View.GONE);
            ll_rblist.setVisibility(View.GONE);
            item_cb.setChecked(false);
        }
        if ("1".equals(task_type)) {
            iv_rb1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
            iv_rb2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));
        } else if ("2".equals(task_type)) {
            iv_rb2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
            iv_rb1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));
        }
        if ("1".equals(inspection_mode)) {
            iv_rb3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
            iv_rb4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));
        } else if ("2".equals(inspection_mode)) {
            iv_rb4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
            iv_rb3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));
        }

        // The start text is split on "-". For text in the form YYYY-MM-DD, substring(5) leaves
        // "MM-DD", the same shape the date picker writes into c_time, and the month and day go to
        // timey and timer.
        String timeYMD = DateUtils.timesTwo(taskBean.getStart());
        c_time = timeYMD.substring(5);
        String[] strArray = timeYMD.split("-");
        if (strArray.length >= 3) {
            timey.setText(strArray[1]);
            timer.setText(strArray[2]);
        }


        // The live lists now refer to the lists returned by the loaded task, and later event
        // handlers modify them in place.
        cur_PatrolPointList = taskBean.getPatrol_array();
        cur_dataList = taskBean.getInspect_array();
        cur_dataList_xcy = taskBean.getUser_array();
        cur_dataList_xcy_leader = taskBean.getSuperior_array();

        // Snapshot right after loading, so getIsModFormSet returns false until something is
        // changed.
        taskUpdataLastTask_type = task_type;
        taskUpdataLastInspection_mode = inspection_mode;
        taskUpdataLastIs_share = is_share;

        taskUpdataLastCur_PatrolPointList.clear();
        taskUpdataLastCur_PatrolPointList.addAll(cur_PatrolPointList);
        taskUpdataLastCur_dataList.clear();
        taskUpdataLastCur_dataList.addAll(cur_dataList);
        taskUpdataLastCur_dataList_xcy.clear();
        taskUpdataLastCur_dataList_xcy.addAll(cur_dataList_xcy);
        taskUpdataLastCur_dataList_xcy_leader.clear();
        taskUpdataLastCur_dataList_xcy_leader.addAll(cur_dataList_xcy_leader);


        // Images arrive as one comma-separated string; entries of four characters or fewer are
        // skipped, which drops the empty entry produced by an empty string.
        file_img.clear();
        String[] strS = taskBean.getImages().split(",");
        for (String image : strS) {
            if (image.length() > 4) {
                file_img.add(image);
            }
        }

        adapter.notifyDataSetChanged();


        // Summary text joins titles with a full-width comma and cuts the last one off, leaving ""
        // for an empty list.
        StringBuffer sb = new StringBuffer();
        for (PatrolPointBean.Items info : cur_PatrolPointList) {
            sb.append(info.getTitle() + "，");
        }
        tv_xcs.setText(sb.toString().length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "");

        sb = new StringBuffer();
        for (InspectorBean.Data info : cur_dataList_xcy) {
            sb.append(info.getName() + "，");
        }
        tv_xcy.setText(sb.toString().length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "");
        List<InspectorAdapter.Data> all_data;
        List<InspectorBean.Data> cur_list;

        // Pairs the inspectors two per row: five inspectors give rows of 2, 2 and 1. On the last
        // index any partial row is flushed, and an empty list gives no rows.
        all_data = new ArrayList<>();
        cur_list = new ArrayList<>();
        for (int i = 0; i < cur_dataList_xcy.size(); i++) {
            cur_list.add(cur_dataList_xcy.get(i));
            if (cur_list.size() == 2) {
                all_data.add(new InspectorAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }
            if (i == cur_dataList_xcy.size() - 1) {
                if (cur_list.size() > 0) {
                    all_data.add(new InspectorAdapter.Data(cur_list));
                    cur_list = new ArrayList<>();
                }
            }
        }

        adapter_xcy.setNewData(all_data);


        // Same pairing for superior inspectors.
        all_data = new ArrayList<>();
        cur_list = new ArrayList<>();
        for (int i = 0; i < cur_dataList_xcy_leader.size(); i++) {
            cur_list.add(cur_dataList_xcy_leader.get(i));
            if (cur_list.size() == 2) {
                all_data.add(new InspectorAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }
            if (i == cur_dataList_xcy_leader.size() - 1) {
                if (cur_list.size() > 0) {
                    all_data.add(new InspectorAdapter.Data(cur_list));
                    cur_list = new ArrayList<>();
                }
            }
        }
        adapter_xcy_leader.setNewData(all_data);

        // Same pairing for inspection items.
        List<InspectonItemAdapter.Data> all_data_xcx = new ArrayList<>();
        List<InspectBean.Data> cur_list_xcx;

        cur_list_xcx = new ArrayList<>();
        for (int i = 0; i < cur_dataList.size(); i++) {
            cur_list_xcx.add(cur_dataList.get(i));
            if (cur_list_xcx.size() == 2) {
                all_data_xcx.add(new InspectonItemAdapter.Data(cur_list_xcx));
                cur_list_xcx = new ArrayList<>();
            }
            if (i == cur_dataList.size() - 1) {
                if (cur_list_xcx.size() > 0) {
                    all_data_xcx.add(new InspectonItemAdapter.Data(cur_list_xcx));
                    cur_list_xcx = new ArrayList<>();
                }
            }
        }

        adapter_xcx.setNewData(all_data_xcx);

        // Same pairing for patrol points.
        List<InspectonPointAdapter.Data> all_data_xcd = new ArrayList<>();
        List<PatrolPointBean.Items> cur_list_xcd;

        cur_list_xcd = new ArrayList<>();
        for (int i = 0; i < cur_PatrolPointList.size(); i++) {
            cur_list_xcd.add(cur_PatrolPointList.get(i));
            if (cur_list_xcd.size() == 2) {
                all_data_xcd.add(new InspectonPointAdapter.Data(cur_list_xcd));
                cur_list_xcd = new ArrayList<>();
            }
            if (i == cur_PatrolPointList.size() - 1) {
                if (cur_list_xcd.size() > 0) {
                    all_data_xcd.add(new InspectonPointAdapter.Data(cur_list_xcd));
                    cur_list_xcd = new ArrayList<>();
                }
            }
        }
        adapter_xcd.setNewData(all_data_xcd);

        // For lx "1" the "my task" button is hidden and the full-refresh button shown.
        if ("1".equals(lx)) {
            tv_mytask.setVisibility(View.GONE);
            tv_taskupdata.setVisibility(View.VISIBLE);


        }
        StringBuffer sb1 = new StringBuffer();
        for (InspectBean.Data info : cur_dataList) {
            sb1.append(info.getTitle() + "，");
        }
        tv_xcsx.setText(sb1.toString().length() > 0 ? sb1.toString().substring(0, sb1.toString().length() - 1) : "");

    }

    /**
     * Creates the loading dialog. For an existing task it requests the task by the signed-in uid
     * and taskId; a successful reply with data is stored in taskBean and applied by taskUpdata,
     * and an error is only logged.
     */
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        if (!isAddNew) {

            Call<BaseBean<TaskBean>> call;
            call = Service.getApiManager().GetTaskByID(BaseApplication.getLoginBean().getUid(), taskId);

            call.enqueue(new CBImpl<BaseBean<TaskBean>>() {
                @Override
                protected void success(BaseBean<TaskBean> bTaskBean) {
                    if (bTaskBean.isSuccess()) {
                        if (bTaskBean.getData() != null) {
                            taskBean = bTaskBean.getData();
                            taskUpdata(taskBean);
                        }

                    }
                }

                @Override
                protected void error(AppError error) {
                    super.error(error);
                    Log.e("GetTaskByID, ", "错误" + error.getMessage());
                }
            });
        }

    }

    /**
     * Applies isModifyEnable to the inputs and sets the right title action: "生成抽查" for a new task,
     * "删除" for an existing one. The right-click listener later chooses its branch by comparing
     * against this text. Editable mode also attaches the watchers and listeners; read-only mode
     * hides the add and clear controls and relabels OK as "返回".
     */
    public void updataView() {

        tv_title.setFocusableInTouchMode(isModifyEnable);
        tv_content.setFocusableInTouchMode(isModifyEnable);
        et_ci.setFocusableInTouchMode(isModifyEnable);
        et_tian.setFocusableInTouchMode(isModifyEnable);
        slotAdapter.setEditEnable(isModifyEnable);

        // Both focusable flags are set, so a read-only EditText cannot take focus by touch or by
        // keyboard.
        tv_title.setFocusable(isModifyEnable);
        tv_content.setFocusable(isModifyEnable);
        et_ci.setFocusable(isModifyEnable);
        et_tian.setFocusable(isModifyEnable);
        item_cb.setFocusable(isModifyEnable);
        item_cb.setClickable(isModifyEnable);

        if (isAddNew) {
            back.setRightString("生成抽查");
        } else
            back.setRightString("删除");


        if (isModifyEnable) {
            slotAdapter.setEditEnable(true);
            // The count field controls the slot rows. With count n above 1 and days "1", n default
            // rows from 00:00 to 23:59 are created, so 3 gives three rows. A count of 1 or 0
            // clears the rows, and an empty field is ignored.
            et_ci.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    List<TimeSlotBean> timeSlotBeans = new ArrayList<>();
                    if (!et_ci.getText().toString().equals("")) {
                        int length = Integer.parseInt(et_ci.getText().toString());
                        if (length > 1) {
                            // A count above 1 is allowed only with days "1". Otherwise the count
                            // is put back to "1", which runs this watcher again, and the slots are
                            // cleared.
                            if (!et_tian.getText().toString().trim().equals("1")) {
                                MyToast.show("天数只能为1");
                                et_ci.setText("1");
                                slotAdapter.getData().clear();
                                slotAdapter.notifyDataSetChanged();
                                return;
                            }
                            for (int i = 0; i < length; i++) {
                                TimeSlotBean timeSlotBean = new TimeSlotBean();
                                timeSlotBean.setStart_time("00:00");
                                timeSlotBean.setEnd_time("23:59");
                                timeSlotBeans.add(timeSlotBean);
                            }
                            slotAdapter.setNewData(timeSlotBeans);

                        } else {
                            slotAdapter.getData().clear();
                            slotAdapter.notifyDataSetChanged();
                        }
                    }
                }

            });


            et_tian.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Editing the days rebuilds the slots when the days become 1. Any other day
                    // value with a count above 1 puts the count back to 1, which clears the slots.
                    if (et_tian.getText().toString().equals("1")) {
                        List<TimeSlotBean> timeSlotBeans = new ArrayList<>();
                        if (!et_ci.getText().toString().equals("")) {
                            int length = Integer.parseInt(et_ci.getText().toString());
                            if (length > 1) {
                                if (!et_tian.getText().toString().trim().equals("1")) {
                                    MyToast.show("天数只能为1");
                                    slotAdapter.getData().clear();
                                    slotAdapter.notifyDataSetChanged();
                                    return;
                                }
                                for (int i = 0; i < length; i++) {
                                    TimeSlotBean timeSlotBean = new TimeSlotBean();
                                    timeSlotBean.setStart_time("00:00");
                                    timeSlotBean.setEnd_time("23:59");
                                    timeSlotBeans.add(timeSlotBean);
                                }
                                slotAdapter.setNewData(timeSlotBeans);

                            } else {
                                slotAdapter.getData().clear();
                                slotAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (!et_tian.getText().toString().equals("") && !et_ci.getText().toString().equals("") && Integer.parseInt(et_ci.getText().toString()) > 1) {
                        MyToast.show("天数只能为1");
                        et_ci.setText("1");
                    }
                }

            });

            // Checking sharing sets is_share "1", forces task_type "1" and shows the leader and
            // radio sections. Unchecking sets is_share "0" and hides them, but leaves task_type
            // unchanged.
            item_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        ll_leader.setVisibility(View.VISIBLE);
                        tv_xcy_leader.setVisibility(View.GONE);
                        ll_rblist.setVisibility(View.VISIBLE);
                        is_share = "1";
                        task_type = "1";
                        iv_rb1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
                        iv_rb2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));

                    } else {
                        is_share = "0";
                        ll_leader.setVisibility(View.GONE);
                        ll_rblist.setVisibility(View.GONE);

                    }
                }
            });


            // The right title action branches on its own text. "删除" deletes after confirmation and
            // needs a loaded taskBean. "生成抽查" opens the random-check dialog.
            back.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                @Override
                public void onClickListener() {

                    if ("删除".equals(back.getRightString())) {
                        if (taskBean == null) {
                            return;
                        }
                        String str = "";
                        CommomDialog commomDialog = new CommomDialog(AddPatrolPointTaskActivity.this, R.style.dialog, "是否删除该任务？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    delectedpatrolRecord();
                                }
                            }

                        });

                        commomDialog.show();
                        // The delete warning depends on status: "1" not started, "2" in progress,
                        // "4" finished, "3" paused, and anything else unknown. Every variant
                        // except "1" warns that task records are deleted too.
                        if ("1".equals(taskBean.getTask_status())) {
                            str = "        注意：任务尚未开始,请仔细查看，是否确定删除？";
                        } else if ("2".equals(taskBean.getTask_status())) {
                            str = "        注意：任务正在进行中，删除任务可能将给工作带来严重的影响……，任务记录也会删除                \n\n" +
                                    "        请谨慎考虑，是否要删除？";
                        } else if ("4".equals(taskBean.getTask_status())) {
                            str = "        注意：任务已完成，但删除任务会将已完成的任务记录删除                \n\n" +
                                    "        请谨慎考虑，是否要删除？";
                        } else if ("3".equals(taskBean.getTask_status())) {
                            str = "        注意：任务暂停中，删除任务可能将给工作带来严重的影响……，任务记录也会删除                \n\n" +
                                    "        请谨慎考虑，是否要删除？";
                        } else {
                            str = "        注意：任务状态不明，删除任务可能将给工作带来严重的影响……，任务记录也会删除                \n\n" +
                                    "        请谨慎考虑，是否要删除？";
                        }

                        commomDialog.setStr(str, "取消", "删除");
                    } else if ("生成抽查".equals(back.getRightString())){
                        // The random-check dialog returns three radio values and a check value.
                        // These go to AddCheckTask together with the address selections gathered
                        // from SelectedAddressDialogEvent.
                        RandomCheckDialog randomCheckDialog = new RandomCheckDialog(AddPatrolPointTaskActivity.this, R.style.dialog);
                        randomCheckDialog.show();
                        randomCheckDialog.setEnterCLick(new RandomCheckDialogListener() {
                            @Override
                            public void randomCheckDialogListener(String radio1, String radio2, String radio3, String check) {
                                if (loadingDialog == null) {
                                    loadingDialog = new LoadingDialog(AddPatrolPointTaskActivity.this);
                                }
                                if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
                                    loadingDialog.show();
                                }
                                // Selected town and village codes and names are joined with a
                                // comma after each entry, and that trailing comma is kept: codes a
                                // and b give "a,b,".
                                StringBuilder street_codeSb = new StringBuilder("");
                                StringBuilder street_stringSb = new StringBuilder("");
                                StringBuilder village_codeSb = new StringBuilder("");
                                StringBuilder village_stringSb = new StringBuilder("");
                                if (townselectedAddressItemBeans != null) {
                                    for (int i = 0; i < townselectedAddressItemBeans.size(); i++) {
                                        SelectedAddressBean.SelectedAddressItemBean selectedAddressItemBean = townselectedAddressItemBeans.get(i);
                                        if (selectedAddressItemBean.isSelected()) {
                                            street_codeSb.append(selectedAddressItemBean.getCode());
                                            street_codeSb.append(",");
                                            street_stringSb.append(selectedAddressItemBean.getName());
                                            street_stringSb.append(",");
                                        }
                                    }
                                    // Each selection list is cleared once read, so the next random
                                    // check starts with no addresses.
                                    townselectedAddressItemBeans.clear();
                                }
                                if (humitselectedAddressItemBeans != null) {
                                    for (int i = 0; i < humitselectedAddressItemBeans.size(); i++) {
                                        SelectedAddressBean.SelectedAddressItemBean selectedAddressItemBean = humitselectedAddressItemBeans.get(i);
                                        if (selectedAddressItemBean.isSelected()) {
                                            village_codeSb.append(selectedAddressItemBean.getCode());
                                            village_codeSb.append(",");
                                            village_stringSb.append(selectedAddressItemBean.getName());
                                            village_stringSb.append(",");
                                        }
                                    }
                                    humitselectedAddressItemBeans.clear();
                                }
                                Call<BaseBean<TaskBean>> call;
                                call = Service.getApiManager().AddCheckTask(BaseApplication.getLoginBean().getUid(), radio1,radio2,radio3
                                        ,check, street_codeSb.toString(), street_stringSb.toString(), village_codeSb.toString(), village_stringSb.toString());
                                call.enqueue(new CBImpl<BaseBean<TaskBean>>() {
                                    @Override
                                    protected void success(BaseBean<TaskBean> bTaskBean) {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        // A successful reply with data is loaded into the form
                                        // through taskUpdata. A failed reply shows the server's
                                        // message.
                                        if (bTaskBean.isSuccess()) {
                                            if (bTaskBean.getData() != null) {
                                                taskBean = bTaskBean.getData();
                                                taskUpdata(taskBean);
                                            }
                                            MyToast.show("操作成功");
                                        }else
                                            MyToast.show(bTaskBean.getMsg());
                                    }

                                    @Override
                                    protected void error(AppError error) {
                                        super.error(error);
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        MyToast.show("操作失败，请检查网络");
                                    }
                                });
                            }
                        });
                    }
                }
            });
            // pauseRecord shows the status; resumeRecord shows the action. Status "2" offers pause
            // and "3" offers resume, while "1", "4" and unknown statuses hide the action. With no
            // taskBean the task is shown as not started.
            if (taskBean != null) {
                pauseRecord.setVisibility(View.VISIBLE);
                resumeRecord.setVisibility(View.VISIBLE);
                if ("1".equals(taskBean.getTask_status())) {
                    pauseRecord.setText("任务尚未开始");
                    resumeRecord.setVisibility(View.GONE);
                } else if ("2".equals(taskBean.getTask_status())) {
                    pauseRecord.setText("任务进行中");
                    resumeRecord.setText("暂停任务");
                } else if ("4".equals(taskBean.getTask_status())) {
                    pauseRecord.setText("任务已完成");
                    resumeRecord.setText("重新开始任务");
                    resumeRecord.setVisibility(View.GONE);

                } else if ("3".equals(taskBean.getTask_status())) {
                    pauseRecord.setText("任务已暂停");
                    resumeRecord.setText("恢复执行");
                } else {
                    pauseRecord.setText("任务状态不明");
                    resumeRecord.setVisibility(View.GONE);
                }

            } else {
                pauseRecord.setVisibility(View.VISIBLE);
                pauseRecord.setText("任务尚未开始");
                resumeRecord.setVisibility(View.GONE);
            }
        } else {
            // Read-only: the add and clear controls are hidden, the right title action is blanked
            // and OK becomes a back button; the status label alone is shown.
            tv_addxc.setVisibility(View.GONE);
            tv_addxcy.setVisibility(View.GONE);
            tv_addxcx.setVisibility(View.GONE);
            clear_xcd.setVisibility(View.GONE);
            clear_xcy.setVisibility(View.GONE);
            clear_xcy_leader.setVisibility(View.GONE);
            clear_xcx.setVisibility(View.GONE);
            back.setRightString("");
            tv_ok.setText("返回");
            back.setRightString("");
            pauseRecord.setVisibility(View.VISIBLE);
            pauseRecord.setText("任务尚未开始");
            resumeRecord.setVisibility(View.GONE);
            if (taskBean != null) {
                pauseRecord.setVisibility(View.VISIBLE);
                resumeRecord.setVisibility(View.GONE);
                if ("1".equals(taskBean.getTask_status())) {
                    pauseRecord.setText("任务尚未开始");
                } else if ("2".equals(taskBean.getTask_status())) {
                    pauseRecord.setText("任务进行中");
                } else if ("4".equals(taskBean.getTask_status())) {
                    pauseRecord.setText("任务已完成");

                } else if ("3".equals(taskBean.getTask_status())) {
                    pauseRecord.setText("任务已暂停");
                } else {
                    pauseRecord.setText("任务状态不明");
                }

            } else {
                back.setRightString("");
                pauseRecord.setVisibility(View.VISIBLE);
                pauseRecord.setText("任务尚未开始");
                resumeRecord.setVisibility(View.GONE);
            }
        }

    }

    private ArrayList<String> mSelectPath;

    /**
     * Address selections arrive here. Type "1" replaces the town list and any other type replaces
     * the village list; the random-check callback reads both lists and clears them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectedAddressDialogEvent event) {
        if ("1".equals(event.type))
            townselectedAddressItemBeans = event.data.getTown_array();
        else
            humitselectedAddressItemBeans = event.data.getVillage_array();
    }

    private List<SelectedAddressBean.SelectedAddressItemBean> townselectedAddressItemBeans = new ArrayList<>();
    private List<SelectedAddressBean.SelectedAddressItemBean> humitselectedAddressItemBeans = new ArrayList<>();

    /**
     * Deletes the loaded task by id. On success it posts DetectedPatrolPointOrPatrolRecordEvent(2)
     * on the default bus and closes the screen. A reply reporting failure only dismisses the
     * loading dialog.
     */
    private void delectedpatrolRecord() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
            loadingDialog.show();
        }
        Call<BaseBean<String>> call;
        call = Service.getApiManager().DelTask(taskBean.getId());

        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> stringBaseBean) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (stringBaseBean.isSuccess()) {
                    EventBus.getDefault().post(new DetectedPatrolPointOrPatrolRecordEvent(2));
                    MyToast.show("删除成功");
                    ActivityUtil.closedActivity(AddPatrolPointTaskActivity.this);
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                MyToast.show("删除失败");
            }
        });
    }

    /**
     * Start date as month-day text with no year. The date picker or taskUpdata sets it, check_data
     * requires it and getpost sends it as "start".
     */
    String c_time;

    /**
     * Date picker limited to the range from today to two months ahead. The chosen date is written
     * as month-day into c_time, with the month in timey and the day in timer, the same fields
     * taskUpdata fills.
     */
    public void createDateDialog() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, +2);

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
                String time = formatter.format(date);
                c_time = time;
                timey.setText(time.split("-")[0]);
                timer.setText(time.split("-")[1]);

            }
        }).setRangDate(startDate, endDate).setContentTextSize(18).setDate(selectedDate)
                .setLineSpacingMultiplier((float) 2.5).setOutSideCancelable(true).build();

        pvTime.show();
    }

    /**
     * Resubmits the whole form with the same check, confirm and getpost flow as the OK button; the
     * resume control reaches it when the task status is "4".
     */
    public void taskModify() {


        if (!isModifyEnable) {
            finish();
        } else {
            if (!check_data()) {
                return;
            }

            if (commomDialog != null && commomDialog.isShowing()) {
                commomDialog.dismiss();
            }
            commomDialog = null;
            if (commomDialog == null) {
                commomDialog = new CommomDialog(AddPatrolPointTaskActivity.this, R.style.dialog, "提示", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            } else {
                                if (loadingDialog != null) {
                                    loadingDialog.show();
                                } else {
                                    loadingDialog = new LoadingDialog(AddPatrolPointTaskActivity.this);
                                    loadingDialog.show();
                                }
                                getpost();
                            }
                        }
                    }
                });
            }
            if (isFinishing() || isDestroyed() || commomDialog.isShowing()) {

            } else {
                commomDialog.show();
                if (isAddNew)
                    commomDialog.setStr("        注意：任务一经开始后，后期再更改，将给任务执行带来严重的影响……                \n\n        请谨慎考虑，当前任务设置是否正确\n\n左上角有帮助说明\n请对照帮助，查看配置是否正确", "取消", "确定添加");
                else
                    commomDialog.setStr("        注意：修改正在进行中的任务，可能给任务执行带来严重的影响……                \n\n        请谨慎考虑，是否要修改\n\n左上角有帮助说明\n请对照帮助，查看配置是否正确", "取消", "修改");

            }

        }
    }

    /**
     * The loading dialog is shown before confirmation and stays up. Cancel dismisses it; confirm
     * calls SetTask with the task id and type, and on success closes the screen. Type "1" toasts
     * as paused and "2" as resumed.
     */
    private void pauseOrResumePatrolRecord(String type) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
            loadingDialog.show();
        }
        String title = "";
        CommomDialog commomDialog = new CommomDialog(AddPatrolPointTaskActivity.this, R.style.dialog, "", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Call<BaseBean<String>> call;
                    call = Service.getApiManager().SetTask(taskBean.getId(), type);

                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> stringBaseBean) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            if (stringBaseBean.isSuccess()) {
                                ActivityUtil.closedActivity(AddPatrolPointTaskActivity.this);
                                if ("1".equals(type)) {
                                    MyToast.show("任务已暂停执行");
                                } else if ("2".equals(type)) {
                                    MyToast.show("任务已恢复执行");
                                }
                            }
                        }

                        @Override
                        protected void error(AppError error) {
                            super.error(error);
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            MyToast.show("操作失败");
                        }
                    });

                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }

        });

        commomDialog.show();
        if ("1".equals(type)) {
            title = "暂停该任务，将使工作人员不再执行\n" +
                    "（暂停后可在【管理】【进行中】重新选择该任务恢复执行）\n\n" +
                    "是否确定暂停该任务？";
        } else {
            title = "是否恢复执行任务？";
        }

        commomDialog.setStr(title, "取消", "确定");

    }


    /**
     * Fixed-size chunking: seven items with groupSize 3 give three groups, covering indices [0,3),
     * [3,6) and [6,7). The groups are subList views of the source list, not copies.
     */
    public static <T> List<List<T>> splitList(List<T> list, int groupSize) {

        int length = list.size();
        // 计算可以分成多少组
        int num = (length + groupSize - 1) / groupSize;
        List<List<T>> newList = new ArrayList<>(num);
        for (int i = 0; i < num; i++) {
            // 开始位置
            int fromIndex = i * groupSize;
            // 结束位置
            int toIndex = (i + 1) * groupSize < length ? (i + 1) * groupSize : length;
            newList.add(list.subList(fromIndex, toIndex));
        }
        return newList;
    }

    /**
     * Copies elements in [minIndex, maxIndex) and skips indices past the end: a list of four with
     * (2, 8) gives elements 2 and 3.
     */
    public static <T> List<T> getList(List<T> list, int minIndex, int maxIndex) {
        List<T> newList = new ArrayList<>();
        for (int i = minIndex; i < maxIndex; i++) {
            if (i < list.size()) {
                newList.add(list.get(i));
            }
        }
        return newList;
    }

    // 按人数上限和名字总长度上限分组
    public static <T> List<List<T>> splitList(List<T> list, int maxCnt, int maxChar) {
        // Groups people by at most maxCnt per group and at most maxChar total name characters,
        // casting each element to InspectorBean.Data. It returns null for an empty list or a
        // non-positive maxChar, and callers read null as "no groups".
        if (maxChar <= 0 || list.size() == 0)
            return null;
        int start = 0;
        int length = list.size();
        List<List<T>> newList = new ArrayList<>();
        do {
            int cnt = 0;
            int j;
            // Names of length 10, 10 and 5 with limits 6 and 18 run as follows. The running total
            // reaches 20 at the second name, so [A] is closed; the next pass runs 10 then 15 and
            // hits the end of the list, closing [B, C].
            for (j = start; j < start + maxCnt; j++) {
                if (j >= length) {
                    if (getList(list, start, j).size() > 0)
                        newList.add(getList(list, start, j));
                    start = j;
                    break;
                }
                cnt += ((InspectorBean.Data) list.get(j)).getName().length();
                if (cnt > maxChar) {
                    // A single name longer than maxChar would close an empty group and never
                    // advance; stepping j past it gives that person a group of their own and lets
                    // the loop continue.
                    if (j == start)
                        j++;
                    newList.add(getList(list, start, j));
                    start = j;
                    break;
                }
            }
            // Reached when the inner loop filled maxCnt people without passing the character
            // limit; that full group is added and the start moves on.
            if (j != start)
                if (getList(list, start, j).size() > 0) {
                    newList.add(getList(list, start, j));
                    start = j;
                }
        } while (start < length);

        return newList;
    }

    /**
     * Removes duplicate entries and keeps the first of each in order: ["3","5","3"] gives
     * ["3","5"]. Each step uses a linear contains check.
     */
    public String[] duplicateRemoval(String[] args) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (!list.contains(args[i])) {
                list.add(args[i]);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Looks up the person groups stored under "pointTitle-itemTitle" and flattens them into one
     * list; with no entry for that key it returns null.
     */
    public List<InspectorBean.Data> getInspectorFromMap(PatrolPointBean.Items point, InspectBean.Data item) {
        String title = point.getTitle() + "-" + item.getTitle();
        List<InspectorBean.Data> retList = new ArrayList<>();
        List<TaskPersonAdapter.Data> taskData = saveMap.get(title);
        if (taskData == null)
            return null;
        for (TaskPersonAdapter.Data d : taskData) {
            retList.addAll(d.getDataList());
        }
        return retList;
    }

    /**
     * Copies by Java serialization, so every element and everything it refers to must be
     * Serializable. Any exception is printed and an empty list is returned.
     */
    public static <T> List<T> deepCopy(List<T> src) {
        List<T> dest = new ArrayList<>();

        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<T>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest;
    }

    /**
     * Works on a serialized copy so the cached taskInfoList keeps every person. Each row is cut
     * down to a single group holding the signed-in user, or to no groups when the user is absent;
     * if the user matches more than once, the last match is kept.
     */
    public List<TaskInspertonItemAdapter.Data> onlyMyData() {
        String myId = BaseApplication.getLoginBean().getUid();
        List<TaskInspertonItemAdapter.Data> ret = new ArrayList<>(taskInfoList.size());
        ret = deepCopy(taskInfoList);
        for (TaskInspertonItemAdapter.Data da : ret) {
            InspectorBean.Data personTemp = new InspectorBean.Data();
            boolean isFind = false;
            for (TaskPersonAdapter.Data per : da.getDataList()) {
                for (InspectorBean.Data p : per.getDataList()) {
                    if (p.getUid().equals(myId)) {
                        isFind = true;
                        personTemp = p;
                    }
                }
            }
            da.getDataList().clear();
            if (isFind) {
                TaskPersonAdapter.Data TaskPersonAdapterData = new TaskPersonAdapter.Data();
                List<InspectorBean.Data> personList = new ArrayList<>();
                personList.add(personTemp);
                TaskPersonAdapterData.setDataList(personList);
                da.getDataList().add(TaskPersonAdapterData);
            }
        }
        return ret;
    }

    /**
     * Chooses where rows come from. Cached rows are recomputed only when getIsModFormSet reports a
     * change. Without cached rows, a new task is computed by taskClac and an existing one is
     * rebuilt from the server structure by personToPoint. The onlyMy filter is applied last.
     */
    public List<TaskInspertonItemAdapter.Data> taskClacUpdata(boolean onlyMy) {
        isOnlyMy = onlyMy;
        List<TaskInspertonItemAdapter.Data> ret = new ArrayList<>();
        if (taskInfoList.size() > 0) {
            if (getIsModFormSet()) {
                taskInfoList.clear();
                taskInfoList.addAll(taskClac(false));
            }
        } else if (isAddNew) {
            taskInfoList.clear();
            taskInfoList.addAll(taskClac(false));
        } else {
            taskInfoList.clear();
           taskInfoList.addAll(personToPoint(personPointItemList));
        }
        ret.addAll(taskInfoList);
        if (onlyMy) {
            ret = onlyMyData();
        }
        return ret;
    }


    /**
     * Builds one row per point × item pair, each with the persons assigned to it, split into
     * display groups of at most six people and 18 name characters. Mode "1" follows each point's
     * own item and inspector id strings; any other mode pairs every point with every item and
     * every inspector, so two points and three items give six rows.
     */
    public List<TaskInspertonItemAdapter.Data> taskClac(boolean onlyMy) {
        List<InspectorBean.Data> task_xcy = new ArrayList<>();
        List<InspectBean.Data> task_xcx = new ArrayList<>();
        List<PatrolPointBean.Items> task_xcd = new ArrayList<>();


        List<TaskInspertonItemAdapter.Data> taskinfoList = new ArrayList<>();
        TaskInspertonItemAdapter.Data taskinfo = new TaskInspertonItemAdapter.Data();

        // A full computation clears the per-person structure, so getPersonPointItemStr must
        // rebuild it from the new rows.
        if (!onlyMy) {
            personPointItemList.clear();
        }
        task_xcd.addAll(cur_PatrolPointList);
        task_xcy.addAll(cur_dataList_xcy);
        task_xcx.addAll(cur_dataList);
        if ("1".equals(inspection_mode)) {
            for (int i = 0; i < task_xcd.size(); i++) {
                // The point's comma-separated item ids are deduplicated, then matched against the
                // selected items. Row order follows point order and then the order of ids in the
                // point's string.
                String[] checkItem = task_xcd.get(i).getInspect().split(",");
                checkItem = duplicateRemoval(checkItem);
                for (int j = 0; j < checkItem.length; j++) {
                    for (int k = 0; k < cur_dataList.size(); k++) {
                        if (checkItem[j] != null && checkItem[j].equals(cur_dataList.get(k).getId())) {
                            TaskPersonAdapter.Data person = new TaskPersonAdapter.Data();
                            List<TaskPersonAdapter.Data> personAdapterList = new ArrayList<>();

                            // Only inspectors named in the point's own id string and also present
                            // in the current selection are assigned.
                            String[] checkPerson = task_xcd.get(i).getInspector().split(",");
                            checkPerson = duplicateRemoval(checkPerson);
                            for (int n = 0; n < checkPerson.length; n++) {
                                for (int m = 0; m < cur_dataList_xcy.size(); m++) {
                                    if (checkPerson[n] != null && checkPerson[n].equals(cur_dataList_xcy.get(m).getUid())) {
                                        if (onlyMy) {
                                            if (cur_dataList_xcy.get(m).getUid().equals(BaseApplication.getLoginBean().getUid())) {
                                                person.getDataList().add(cur_dataList_xcy.get(m));
                                            }
                                        } else
                                            person.getDataList().add(cur_dataList_xcy.get(m));
                                    }
                                }
                            }
                            // With sharing on, each leader not already in the row is inserted at
                            // index 0, so the last leader ends up first. In this mode leaders are
                            // added only to rows that already have someone.
                            if ("1".equals(is_share) && cur_dataList_xcy_leader.size() > 0 && person.getDataList().size() > 0) {
                                for (int m = 0; m < cur_dataList_xcy_leader.size(); m++) {
                                    boolean isSame = false;
                                    for (int q = 0; q < person.getDataList().size(); q++) {
                                        if (cur_dataList_xcy_leader.get(m).getUid().equals(person.getDataList().get(q).getUid())) {
                                            isSame = true;
                                            break;
                                        }
                                    }
                                    if (!isSame) {
                                        person.getDataList().add(0, cur_dataList_xcy_leader.get(m));
                                    }
                                }
                            }
                            // A row with no people still gets one empty group in full mode, so it
                            // stays visible. In onlyMy mode such rows produce no groups and are
                            // dropped below.
                            if (!onlyMy || person.getDataList().size() > 0) {
                                List<List<InspectorBean.Data>> personListList;
                                personListList = splitList(person.getDataList(), 6, 18);
                                if (personListList != null && personListList.size() != 0) {
                                    for (int n = 0; n < personListList.size(); n++) {
                                        TaskPersonAdapter.Data personTemp = new TaskPersonAdapter.Data();
                                        personTemp.setDataList(personListList.get(n));
                                        personAdapterList.add(personTemp);
                                    }
                                } else if (!onlyMy) {
                                    TaskPersonAdapter.Data personTemp = new TaskPersonAdapter.Data();
                                    personAdapterList.add(personTemp);
                                }
                            }
                            if (personAdapterList.size() > 0) {
                                taskinfo.setDataList(personAdapterList);
                                taskinfo.setmTaskXcd(task_xcd.get(i));
                                taskinfo.setmTaskXcx(cur_dataList.get(k));
                                taskinfoList.add(taskinfo);
                                taskinfo = new TaskInspertonItemAdapter.Data();
                            }
                        }
                    }
                }
            }
        } else {
            // Without per-point mode every inspector goes into every row. Leaders are added even
            // when the person list is empty, unlike in mode "1".
            for (int i = 0; i < task_xcd.size(); i++) {

                for (int k = 0; k < cur_dataList.size(); k++) {
                    TaskPersonAdapter.Data person = new TaskPersonAdapter.Data();
                    List<TaskPersonAdapter.Data> personAdapterList = new ArrayList<>();
                    for (int m = 0; m < cur_dataList_xcy.size(); m++) {
                        if (onlyMy) {
                            if (cur_dataList_xcy.get(m).getUid().equals(BaseApplication.getLoginBean().getUid())) {
                                person.getDataList().add(cur_dataList_xcy.get(m));
                            }
                        } else
                            person.getDataList().add(cur_dataList_xcy.get(m));
                    }
                    if ("1".equals(is_share) && cur_dataList_xcy_leader.size() > 0) {
                        for (int m = 0; m < cur_dataList_xcy_leader.size(); m++) {
                            boolean isSame = false;
                            for (int q = 0; q < person.getDataList().size(); q++) {
                                if (cur_dataList_xcy_leader.get(m).getUid().equals(person.getDataList().get(q).getUid())) {
                                    isSame = true;
                                    break;
                                }
                            }
                            if (!isSame) {
                                person.getDataList().add(0, cur_dataList_xcy_leader.get(m));
                            }
                        }
                    }
                    if (!onlyMy || person.getDataList().size() > 0) {
                        List<List<InspectorBean.Data>> personListList;
                        personListList = splitList(person.getDataList(), 6, 18);
                        if (personListList != null && personListList.size() != 0) {
                            for (int n = 0; n < personListList.size(); n++) {
                                TaskPersonAdapter.Data personTemp = new TaskPersonAdapter.Data();
                                personTemp.setDataList(personListList.get(n));
                                personAdapterList.add(personTemp);
                            }
                        } else if (!onlyMy) {
                            TaskPersonAdapter.Data personTemp = new TaskPersonAdapter.Data();
                            personAdapterList.add(personTemp);
                        }
                    }
                    if (personAdapterList.size() > 0) {
                        taskinfo.setDataList(personAdapterList);
                        taskinfo.setmTaskXcd(task_xcd.get(i));
                        taskinfo.setmTaskXcx(cur_dataList.get(k));
                        taskinfoList.add(taskinfo);
                        taskinfo = new TaskInspertonItemAdapter.Data();
                    }

                }


            }

        }
        return taskinfoList;
    }


    /**
     * Shows the loading dialog and a "calculating" toast, then computes the rows on the main
     * thread 200 ms later. The dialog is dismissed at 2000 ms whatever the computation's length.
     * The returned list is still empty when the method returns and is filled only when the delayed
     * runnable runs.
     */
    public List<TaskInspertonItemAdapter.Data> getTaskInfo(boolean onlyMy) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
            loadingDialog.show();
        }
        if (!isFinishing() && !isDestroyed()) {
            Toast.makeText(this, "正在计算任务分配,请稍等……", Toast.LENGTH_LONG).show();
        }
        List<TaskInspertonItemAdapter.Data> taskinfoListRet = new ArrayList<>();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                taskinfoListRet.addAll(taskClacUpdata(onlyMy));
                // The adapter's internal list is cleared before the new rows are set, so no old
                // rows are left behind.
                adapter_taskxcy.adapterListClear();
                adapter_taskxcy.setNewData(taskinfoListRet);
            }
        }, 200);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing() && !isDestroyed() && loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, 2000);

        return taskinfoListRet;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Returns true when the task type, the inspection mode or any of the four selection lists
     * differs from the snapshot. List comparison is element by element and order matters; is_share
     * is not compared.
     */
    public boolean getIsModFormSet() {
        boolean ret = true;
        if (task_type.equals(taskUpdataLastTask_type) &&
                inspection_mode.equals(taskUpdataLastInspection_mode) == true
                && taskUpdataLastCur_PatrolPointList.equals(cur_PatrolPointList) == true
                && taskUpdataLastCur_dataList.equals(cur_dataList) == true
                && taskUpdataLastCur_dataList_xcy.equals(cur_dataList_xcy) == true
                && taskUpdataLastCur_dataList_xcy_leader.equals(cur_dataList_xcy_leader) == true
        )
            ret = false;
        return ret;
    }


    /**
     * Appends the leaders just chosen, then removes every leader whose uid is in the event's
     * removal list, including any just added, and rebuilds the two-per-row list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectorLis(InspectorLeaderEvent messageEvent) {
        cur_dataList_xcy_leader.addAll(messageEvent.getDataList());
        Iterator<InspectorBean.Data> iterator = cur_dataList_xcy_leader.iterator();
        while (iterator.hasNext()) {
            InspectorBean.Data item = iterator.next();
            if (messageEvent.getDelIdList().contains(item.getUid()))
                iterator.remove();
        }
        List<InspectorAdapter.Data> all_data;
        List<InspectorBean.Data> cur_list;
        all_data = new ArrayList<>();
        cur_list = new ArrayList<>();
        for (int i = 0, dataListSize = (cur_dataList_xcy_leader).size(); i < dataListSize; i++) {
            cur_list.add(cur_dataList_xcy_leader.get(i));
            if (cur_list.size() == 2) {
                all_data.add(new InspectorAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }
            if (i == dataListSize - 1) {
                if (cur_list.size() > 0) {
                    all_data.add(new InspectorAdapter.Data(cur_list));
                    cur_list = new ArrayList<>();
                }
            }
        }
        adapter_xcy_leader.setNewData(all_data);
    }

    /**
     * Same merge-then-remove and pairing for the inspector list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectorLis(InspectorEvent messageEvent) {
        cur_dataList_xcy.addAll(messageEvent.getDataList());
        Iterator<InspectorBean.Data> iterator = cur_dataList_xcy.iterator();
        while (iterator.hasNext()) {
            InspectorBean.Data item = iterator.next();
            if (messageEvent.getDelIdList().contains(item.getUid()))
                iterator.remove();
        }
        List<InspectorAdapter.Data> all_data;
        List<InspectorBean.Data> cur_list;
        all_data = new ArrayList<>();
        cur_list = new ArrayList<>();
        for (int i = 0, dataListSize = (cur_dataList_xcy).size(); i < dataListSize; i++) {
            cur_list.add(cur_dataList_xcy.get(i));
            if (cur_list.size() == 2) {
                all_data.add(new InspectorAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }


            if (i == dataListSize - 1) {
                if (cur_list.size() > 0) {
                    all_data.add(new InspectorAdapter.Data(cur_list));
                    cur_list = new ArrayList<>();
                }
            }
        }
        adapter_xcy.setNewData(all_data);
    }

    /**
     * Rewrites one assignment row. It flattens the row's groups, adds the chosen people, drops the
     * removed uids and regroups with the 6-person, 18-character limits. In full mode the adapter
     * rows then become the new cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectorLis(MissionPeopleSelectedEvent messageEvent) {
        List<InspectorBean.Data> dataList = new ArrayList<>();
        if (pateolPeopleEditPosition >= adapter_taskxcy.getAdapterList().size()) {
            return;
        }
        for (TaskPersonAdapter.Data d : adapter_taskxcy.getAdapterList().get(pateolPeopleEditPosition).getData()) {
            dataList.addAll(d.getDataList());
        }
        dataList.addAll(messageEvent.getDataList());
        Iterator<InspectorBean.Data> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            InspectorBean.Data item = iterator.next();
            if (messageEvent.getDelIdList().contains(item.getUid()))
                iterator.remove();
        }


        List<TaskPersonAdapter.Data> personAdapterList = new ArrayList<>();
        if (!isOnlyMy || dataList.size() > 0) {
            List<List<InspectorBean.Data>> personListList;
            personListList = splitList(dataList, 6, 18);
            if (personListList != null && personListList.size() != 0) {
                for (int n = 0; n < personListList.size(); n++) {
                    TaskPersonAdapter.Data personTemp = new TaskPersonAdapter.Data();
                    personTemp.setDataList(personListList.get(n));
                    personAdapterList.add(personTemp);
                }
            } else if (!isOnlyMy) {
                TaskPersonAdapter.Data personTemp = new TaskPersonAdapter.Data();
                personAdapterList.add(personTemp);
            }
        }
        adapter_taskxcy.setUpdateData(personAdapterList);
        List<TaskInspertonItemAdapter.Data> tempList = new ArrayList<>();
        List<TaskInspertonItemAdapter.Data> tempItemData = adapter_taskxcy.getData();

        tempItemData.get(pateolPeopleEditPosition).getDataList().clear();
        tempItemData.get(pateolPeopleEditPosition).getDataList().addAll(personAdapterList);
        if (!isOnlyMy) {
            taskInfoList.clear();
            taskInfoList.addAll(tempItemData);
        }

        // Refreshing the snapshot makes getIsModFormSet return false, so the next taskClacUpdata
        // keeps these hand-edited rows instead of recomputing them.
        taskUpdataLastTask_type = task_type;
        taskUpdataLastInspection_mode = inspection_mode;
        taskUpdataLastIs_share = is_share;

        taskUpdataLastCur_PatrolPointList.clear();
        taskUpdataLastCur_PatrolPointList.addAll(cur_PatrolPointList);
        taskUpdataLastCur_dataList.clear();
        taskUpdataLastCur_dataList.addAll(cur_dataList);
        taskUpdataLastCur_dataList_xcy.clear();
        taskUpdataLastCur_dataList_xcy.addAll(cur_dataList_xcy);
        taskUpdataLastCur_dataList_xcy_leader.clear();
        taskUpdataLastCur_dataList_xcy_leader.addAll(cur_dataList_xcy_leader);
    }

    /**
     * Item selection replaces cur_dataList with the event's list outright rather than merging,
     * then rebuilds the pairs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectLis(InspectEvent messageEvent) {
        cur_dataList = messageEvent.getDataList();

        List<InspectonItemAdapter.Data> all_data_xcx = new ArrayList<>();
        List<InspectBean.Data> cur_list_xcx = new ArrayList<>();
        for (int i = 0; i < cur_dataList.size(); i++) {
            cur_list_xcx.add(cur_dataList.get(i));
            if (cur_list_xcx.size() == 2) {
                all_data_xcx.add(new InspectonItemAdapter.Data(cur_list_xcx));
                cur_list_xcx = new ArrayList<>();
            }
            if (i == cur_dataList.size() - 1) {
                if (cur_list_xcx.size() > 0) {
                    all_data_xcx.add(new InspectonItemAdapter.Data(cur_list_xcx));
                    cur_list_xcx = new ArrayList<>();
                }
            }
        }
        adapter_xcx.setNewData(all_data_xcx);
    }

    /**
     * Point selection appends the chosen points, removes ids in the removal list and rebuilds the
     * pairs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectLis(PatrolPointEvent messageEvent) {
        cur_PatrolPointList.addAll(messageEvent.getDataList());
        Iterator<PatrolPointBean.Items> iterator = cur_PatrolPointList.iterator();
        while (iterator.hasNext()) {
            PatrolPointBean.Items item = iterator.next();
            if (messageEvent.getDelIdList().contains(item.getId()))
                iterator.remove();
        }
        List<InspectonPointAdapter.Data> all_data_xcd = new ArrayList<>();
        List<PatrolPointBean.Items> cur_list_xcd = new ArrayList<>();
        for (int i = 0; i < cur_PatrolPointList.size(); i++) {
            cur_list_xcd.add(cur_PatrolPointList.get(i));
            if (cur_list_xcd.size() == 2) {
                all_data_xcd.add(new InspectonPointAdapter.Data(cur_list_xcd));
                cur_list_xcd = new ArrayList<>();
            }
            if (i == cur_PatrolPointList.size() - 1) {
                if (cur_list_xcd.size() > 0) {
                    all_data_xcd.add(new InspectonPointAdapter.Data(cur_list_xcd));
                    cur_list_xcd = new ArrayList<>();
                }
            }
        }
        adapter_xcd.setNewData(all_data_xcd);

    }

    /**
     * Bottom sheet pinned by setting y to the display height with full width. Both the
     * select-photo and take-photo options call pickCamera with the remaining room out of nine,
     * then close the sheet.
     */
    public void createCameraDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.head_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 设置窗口化最大宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.findViewById(R.id.tv_select_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCamera(9 - adapter.getData().size());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCamera(9 - adapter.getData().size());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 跳转到相册选择
     *
     * @param num 当前可选择的最大图片个数
     */
    private void pickCamera(int num) {
        // Zero or negative room means the nine-image limit is already reached; a toast is shown
        // instead of opening the gallery.
        if (num <= 0) {
            MyToast.show("已经达到最大照片数量");
            return;
        }
        // Opens the image-only gallery for up to num picks, with compression and .png output;
        // onActivityResult receives the result under CHOOSE_REQUEST.
        PictureSelector.create(AddPatrolPointTaskActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .compress(true)
                .imageFormat(".png")
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens MultiImageSelector for up to nine images without the camera, preselecting the previous
     * mSelectPath; the result comes back under REQUEST_IMAGE.
     */
    private void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(false);
        selector.count(9);
        selector.multi();
        selector.origin(mSelectPath);
        selector.start(this, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selected paths pass through the shared static Constant.tempSelectBitmap, which is
        // cleared first, and are then appended to file_img.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            Constant.tempSelectBitmap.clear();
            mSelectPath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            if (mSelectPath != null && mSelectPath.size() > 0) {
                for (int i = 0; i < mSelectPath.size(); i++) {
                    Constant.tempSelectBitmap.add(mSelectPath.get(i));
                }
            }
            file_img.addAll(Constant.tempSelectBitmap);
            adapter.notifyDataSetChanged();
            mSelectPath.clear();
        }
        // Each compressed path is appended. Once nine images are held, the oldest is dropped
        // first: eight existing plus three picked leave nine, with the first two originals gone.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (file_img.size() >= 9) {
                    file_img.remove(0);
                }
                file_img.add(selectList.get(i).getCompressPath());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins point ids with commas and trims the last one. It relies on a non-empty list, which
     * check_data requires before getpost runs; the inspection-item and inspector joins below rely
     * on it the same way.
     */
    public String getPatrolPoint_str() {
        StringBuffer sb = new StringBuffer();
        for (PatrolPointBean.Items info : cur_PatrolPointList) {
            sb.append(info.getId());
            sb.append(",");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    public String getPatrolProject_str() {
        StringBuffer sb = new StringBuffer();
        for (InspectBean.Data info : cur_dataList) {
            sb.append(info.getId());
            sb.append(",");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    public String getInspectorLis_str() {
        StringBuffer sb = new StringBuffer();
        for (InspectorBean.Data info : cur_dataList_xcy) {
            sb.append(info.getUid());
            sb.append(",");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * The leader list may be empty, so it returns "" before the trim.
     */
    public String getLeaderLis_str() {
        String str = "";
        if (cur_dataList_xcy_leader.size() == 0)
            return str;
        StringBuffer sb = new StringBuffer();
        for (InspectorBean.Data info : cur_dataList_xcy_leader) {
            sb.append(info.getUid());
            sb.append(",");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }


    /**
     * Checks in order the count, the days, the start date, then at least one point, one inspector
     * and one item. The first failure shows its own toast and returns false. Title and content are
     * not checked.
     */
    public boolean check_data() {
        if (!StringUtils.isNotNullOrEmpty(et_ci.getText().toString().trim())) {
            MyToast.show("请选择次数");
            return false;
        }
        if (!StringUtils.isNotNullOrEmpty(et_tian.getText().toString().trim())) {
            MyToast.show("请选择天数");
            return false;
        }
        if (!StringUtils.isNotNullOrEmpty(c_time)) {
            MyToast.show("请选择日期");
            return false;
        }
        if (cur_PatrolPointList == null || cur_PatrolPointList.size() == 0) {
            MyToast.show("请添加巡查点");
            return false;
        }
        if (cur_dataList_xcy == null || cur_dataList_xcy.size() == 0) {
            MyToast.show("请添加巡查员");
            return false;
        }

        if (cur_dataList == null || cur_dataList.size() == 0) {
            MyToast.show("请添加巡查项");
            return false;
        }
        return true;
    }

    /**
     * Runs on a new thread. An empty per-person structure ends with a toast that no one was
     * assigned. Otherwise it uploads local images as file0, file1 and so on, lists server image
     * addresses in images_path and posts every form field with a synchronous OkHttp call.
     */
    private void getpost() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String structure = getPersonPointItemStr();
                if ("".equals(structure)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show("未给任何人分配巡查任务\n请仔细检查任务配置信息", Toast.LENGTH_LONG);
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                    return;
                }
                OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();

                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // This local list shadows the field of the same name and only holds the local
                // paths to upload.
                List<String> file_img = new ArrayList<>();
                List<String> data_img = adapter.getData();
                List<String> http_img = new ArrayList<>();
                if (data_img != null && data_img.size() > 0) {
                    for (String path : data_img) {
                        // Any path containing "http" counts as already uploaded and is sent back
                        // by address instead of as a file part.
                        if (path.contains("http")) {
                            http_img.add(path);
                        } else {
                            file_img.add(path);
                        }
                    }
                }
                if (file_img.size() > 0) {
                    for (int i = 0; i < file_img.size(); i++) {
                        File file = new File(file_img.get(i));
                        builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    }
                }
                StringBuffer sb_img = new StringBuffer();
                if (http_img.size() > 0) {
                    for (String url : http_img) {
                        sb_img.append(url + ",");
                    }
                }

                StringBuffer sb_inspect = new StringBuffer();
                if (cur_dataList != null && cur_dataList.size() > 0)
                    for (InspectBean.Data info : cur_dataList) {
                        sb_inspect.append(info.getId() + ",");
                    }
                // Sharing forces task_type "1" before posting, matching what the item_cb listener
                // does.
                if (is_share.equals("1")) {
                    task_type = "1";
                }
                builder
                        .addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                        .addFormDataPart("title", tv_title.getText().toString().trim())
                        .addFormDataPart("content", tv_content.getText().toString().trim())
                        .addFormDataPart("number", et_ci.getText().toString().trim())
                        .addFormDataPart("days", et_tian.getText().toString())
                        .addFormDataPart("start", c_time)//MM-dd
                        .addFormDataPart("time_slot", getTimeSlot())
                        .addFormDataPart("patrol_point", getPatrolPoint_str())
                        .addFormDataPart("detection_item", getPatrolProject_str())
                        .addFormDataPart("inspector", getInspectorLis_str())
                        .addFormDataPart("task_type", task_type)
                        .addFormDataPart("is_share", is_share)
                        .addFormDataPart("inspection_mode", inspection_mode)
                        .addFormDataPart("images_path", sb_img.toString().length() > 0 ? sb_img.toString().substring(0, sb_img.toString().length() - 1) : "")
                        .addFormDataPart("id", taskId)
                        .addFormDataPart("superior_inspector", getLeaderLis_str())
                        .addFormDataPart("structure", structure);
                // tv_tian holds the total span in days, so circulate is total / days. For example,
                // 30 / 3 = 10 cycles, and integer division drops any remainder. taskUpdata
                // reverses this as days × circulate.
                // A span or day count that is not a number fails here and takes the request's
                // failure path below, as a failed post does.
                Response response = null;
                try {
                    if (StringUtils.isNotNullOrEmpty(tv_tian.getText().toString())) {
                        builder.addFormDataPart("circulate", String.valueOf(Integer.parseInt(tv_tian.getText().toString().trim()) / Integer.parseInt(et_tian.getText().toString().trim())));
                    }
                    RequestBody requestBody = builder.build();
                    //构建请求
                    Request.Builder reqBuilder = new Request.Builder();
                    Request request = reqBuilder
                            .url("http://api.example/v1/AddPatrolTask")
                            .post(requestBody)
                            .build();
                    // execute() blocks, which is why this runs on the worker thread.
                    response = mOkHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        MessagePushActivity.JsonBean jsonBean;
                        // The reply is parsed as MessagePushActivity.JsonBean; status true means
                        // success and finishes the screen, otherwise data is shown as the message.
                        jsonBean = gson.fromJson(response.body().charStream(), MessagePushActivity.JsonBean.class);
                        if (jsonBean.status) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.show("添加成功");
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    AddPatrolPointTaskActivity.this.finish();
                                }
                            });
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            MyToast.show(jsonBean.data);
                        }

                    } else {
                        Log.e("AddPatrolTask: ", response.message());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.show("失败");
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show("失败");
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });

                } finally {
                    // The response is closed whether the call succeeded or threw.
                    if (response != null) {
                        response.close();
                    }
                }
            }
        }).start();
    }

    /**
     * Joins each slot that has both times as "start/end", comma-separated, so two slots give
     * "08:00/12:00,14:00/18:00". With no complete slot it sends the full day "00:00/23:59".
     */
    public String getTimeSlot() {
        String c_time = this.c_time;
        StringBuffer sb = new StringBuffer();
        List<TimeSlotBean> data = slotAdapter.getData();
        for (TimeSlotBean info : data) {
            if (info.getEnd_time() != null && !info.getEnd_time().equals("") &&
                    info.getStart_time() != null && !info.getStart_time().equals("")) {
                String start = info.getStart_time();
                String end = info.getEnd_time();
                sb.append(start);
                sb.append("/");
                sb.append(end);
                sb.append(",");
            }
        }
        String str;
        if (sb.toString().length() > 0) {
            str = sb.toString().substring(0, sb.toString().length() - 1);
        } else {
            str = "00:00/23:59";
        }
        return str;
    }


    /**
     * 条件选择器初始化，自定义布局
     */
    OptionsPickerView pvCustomOptions;
    /**
     * Options for the total-span picker, rebuilt on each opening.
     */
    private ArrayList<String> cardItem = new ArrayList<>();

    /**
     * Builds the span options from the days value: every multiple of it up to 30, then 60 to 360
     * in steps of 30. Days 7 give 7, 14, 21, 28, then 60 … 360. A non-numeric days value returns
     * without showing the picker, and an empty one shows a picker with no options.
     */
    private void initCustomOptionPicker() {

        cardItem.clear();
        if (StringUtils.isNotNullOrEmpty(et_tian.getText().toString())) {
            try {
                int ti = Integer.parseInt(et_tian.getText().toString());

                for (int i = 1; i <= 30; i++) {
                    int cur = i * ti;
                    if (cur <= 30)
                        cardItem.add(String.valueOf(cur));
                }
                for (int i = 2; i <= 12; i++) {
                    int cur = i * 30;
                    cardItem.add(String.valueOf(cur));
                }
            } catch (Exception e) {
                return;
            }
        }

        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 < 0 || options1 >= cardItem.size()) {
                    return;
                }
                tv_tian.setText(cardItem.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvAdd = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current choice to onOptionsSelect above,
                                // then the dialog closes.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setContentTextSize(20)
                .setLineSpacingMultiplier((float) 2.3)
                .setOutSideCancelable(false)
                .build();
        pvCustomOptions.setPicker(cardItem);//添加数据源
        pvCustomOptions.setSelectOptions(0);

        // The dialog content is stretched to the full screen width, anchored at the bottom and
        // given a slide animation and a light dim.
        Dialog mDialog = pvCustomOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            int temp_w = Util.screenW(AddPatrolPointTaskActivity.this);
            params.width = temp_w;
            params.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);
            //动画在这里修改
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.15f);
            }
        }
        pvCustomOptions.show();
    }

    /**
     * Recomputes the rows with every person included, inverts them per person and writes that
     * structure as JSON by hand: an array of {"id", "point":[{"id", "project":[{"id",
     * "istTemporary"}]}]}. Returns "" when nobody is assigned, which getpost treats as nothing to
     * post.
     */
    public String getPersonPointItemStr() {
        taskClacUpdata(false);
        personPointItemList = pointToPerson(taskInfoList);
        if (personPointItemList.size() == 0)
            return "";
        StringBuffer strB = new StringBuffer();
        strB.append("[");
        for (int i = 0; i < personPointItemList.size(); i++) {
            if (i != 0)
                strB.append(",");
            strB.append("{\"id\":\"");
            strB.append(personPointItemList.get(i).id + "\",\"point\":[");
            for (int j = 0; j < personPointItemList.get(i).point.size(); j++) {
                if (j != 0)
                    strB.append(",");
                strB.append("{\"id\":\"");
                strB.append(personPointItemList.get(i).point.get(j).getPointId() + "\",\"project\":[");
                for (int k = 0; k < personPointItemList.get(i).point.get(j).project.size(); k++) {
                    if (k != 0)
                        strB.append(",");
                    strB.append("{\"id\":\"");
                    strB.append(personPointItemList.get(i).point.get(j).project.get(k).id + "\",\"istTemporary\":\"");
                    strB.append(personPointItemList.get(i).point.get(j).project.get(k).istTemporary + "\"}");
                }
                strB.append("]}");
            }
            strB.append("]}");
        }

        strB.append("]");
        return strB.toString();
    }

    /**
     * getPerson, getPoint and getItem build beans holding only id and name or title, enough for
     * personToPoint's rows and lookups.
     */
    InspectorBean.Data getPerson(PersonPointItem person) {
        InspectorBean.Data ret = new InspectorBean.Data();
        ret.setUid(person.id);
        ret.setName(person.name);
        return ret;
    }

    PatrolPointBean.Items getPoint(PointItem point) {
        PatrolPointBean.Items ret = new PatrolPointBean.Items();
        ret.setId(point.id);
        ret.setTitle(point.name);
        return ret;
    }

    InspectBean.Data getItem(Item item) {
        InspectBean.Data ret = new InspectBean.Data();
        ret.setId(item.id);
        ret.setTitle(item.name);
        return ret;
    }

    /**
     * One inspection item inside the per-person structure: its id, its name and the istTemporary
     * flag written to the JSON; pointToPerson and addItem pass "0" for the flag.
     */
    static class Item {
        public Item(String id, String istTemporary, String name) {
            this.istTemporary = istTemporary;
            this.id = id;
            this.name = name;
        }

        public Item(InspectBean.Data item, String istTemporary) {
            this.id = item.getId();
            this.istTemporary = istTemporary;
            this.name = item.getTitle();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        String name;

        public String getIsTemporary() {
            return istTemporary;
        }

        public String getItemId() {
            return id;
        }

        public void setIsTemporary(String isTemporary) {
            this.istTemporary = isTemporary;
        }

        public void setItemId(String itemIds) {
            this.id = itemIds;
        }

        String istTemporary;
        String id;

    }

    /**
     * One patrol point inside the per-person structure, with the items assigned at that point; the
     * single-bean constructor starts with no items.
     */
    class PointItem {
        List<Item> project = new ArrayList<>();

        public PointItem(String id, Item item, String name) {
            this.id = id;
            project.add(item);
            this.name = name;
        }

        public PointItem(PatrolPointBean.Items point) {
            this.id = point.getId();
            this.project = new ArrayList<>();
            this.name = point.getTitle();
        }

        public PointItem(PatrolPointBean.Items point, Item item) {
            this.id = point.getId();
            project.add(item);
            this.name = point.getTitle();
        }

        public List<Item> getProjectList() {
            return project;
        }

        public String getPointId() {
            return id;
        }

        public void setPointId(String pointId) {
            this.id = pointId;
        }

        public void setProjectList(List<Item> projectList) {
            this.project = projectList;
        }

        String id;
        String name;
    }

    /**
     * One person's entry in the structure: uid, name and the points assigned to them, matching the
     * outer level of the posted JSON.
     */
    public class PersonPointItem {
        String name;
        List<PointItem> point = new ArrayList<>();

        public PersonPointItem(String id, PointItem pointItem, String name) {
            this.id = id;
            point.add(pointItem);
            this.name = name;
        }

        public PersonPointItem(InspectorBean.Data person) {
            this.id = person.getUid();
            this.point = new ArrayList<>();
            this.name = person.getName();
        }

        public PersonPointItem(InspectorBean.Data person, PointItem pointItem) {
            this.id = person.getUid();
            point.add(pointItem);
            this.name = person.getName();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<PointItem> getPoints() {
            return point;
        }

        public String getPeopleIds() {
            return id;
        }

        public void setPeopleIds(String peopleIds) {
            this.id = peopleIds;
        }

        public void setPoints(List<PointItem> points) {
            this.point = points;
        }

        String id;
    }

    /**
     * Per-person structure. taskUpdata loads it from the server, taskClac(false) clears it and
     * getPersonPointItemStr rebuilds it before posting.
     */
    List<PersonPointItem> personPointItemList = new ArrayList<>();

    /**
     * Inverts point-item rows into per-person entries. sign records how deep a match went: 0 no
     * person, 1 person without the point, 2 point without the item, 3 item present. Rows (P1, I1,
     * {A, B}) and (P1, I2, {A}) give A → P1 [I1, I2] and B → P1 [I1].
     */
    public List<PersonPointItem> pointToPerson(@NonNull List<TaskInspertonItemAdapter.Data> pointItemPersonList) {
        List<PersonPointItem> personPointItemList = new ArrayList<>();
        for (TaskInspertonItemAdapter.Data point : pointItemPersonList) {
            for (InspectorBean.Data d : point.getAllperson()) {
                int sign = 0;
                for (PersonPointItem personPointItem : personPointItemList) {
                    if (d.getUid().equals(personPointItem.id)) {
                        sign = 1;
                        for (PointItem po : personPointItem.point) {
                            if (po.id.equals(point.getmTaskXcd().getId())) {
                                sign = 2;
                                for (Item it : po.project) {
                                    if (it.id.equals(point.getmTaskXcx().getId())) {
                                        sign = 3;
                                    }
                                }
                                if (sign == 2)
                                    po.project.add(new Item(point.getmTaskXcx(), "0"));
                            }
                        }
                        if (sign == 1) {
                            personPointItem.point.add(new PointItem(point.getmTaskXcd(), new Item(point.getmTaskXcx(), "0")));
                        }
                    }
                }
                if (sign == 0) {
                    personPointItemList.add(new PersonPointItem(d, new PointItem(point.getmTaskXcd(), new Item(point.getmTaskXcx(), "0"))));
                }
            }
        }
        return personPointItemList;
    }

    /**
     * Inverts the per-person structure back into rows. Each point-item pair collects its persons:
     * sign 0 starts a new pair, sign 1 adds the person to the matched pair and sign 2 skips a
     * person already there. Each pair is then grouped with the same 6-person, 18-character limits.
     */
    public List<TaskInspertonItemAdapter.Data> personToPoint(List<PersonPointItem> personPointItemList) {
        List<TaskInspertonItemAdapter.Data> taskinfoListRet = new ArrayList<>();
        List<PointItemPerson> pointItemPeopleList = new ArrayList<>();
        for (PersonPointItem person : personPointItemList) {
            for (PointItem point : person.point) {
                for (Item item : point.project) {
                    int sign = 0;
                    int index = 0;
                    for (int i = 0; i < pointItemPeopleList.size(); i++) {
                        if (pointItemPeopleList.get(i).findPointItem(point, item)) {
                            sign = 1;
                            index = i;
                            if (pointItemPeopleList.get(i).findPerson(point, item, person)) {
                                sign = 2;
                                break;
                            }
                        }
                    }
                    if (sign == 0) {
                        pointItemPeopleList.add(new PointItemPerson(point, item, person));
                        continue;
                    } else if (sign == 1) {
                        pointItemPeopleList.get(index).personList.add(getPerson(person));
                        continue;
                    }
                }
            }
        }
        for (PointItemPerson pointItemPerson : pointItemPeopleList) {
            List<List<InspectorBean.Data>> personListList;
            List<TaskPersonAdapter.Data> personAdapterList = new ArrayList<>();
            if (!isOnlyMy || pointItemPerson.personList.size() > 0) {
                personListList = splitList(pointItemPerson.personList, 6, 18);
                if (personListList != null && personListList.size() != 0) {
                    for (int n = 0; n < personListList.size(); n++) {
                        TaskPersonAdapter.Data personTemp = new TaskPersonAdapter.Data();
                        personTemp.setDataList(personListList.get(n));
                        personAdapterList.add(personTemp);
                    }
                } else if (!isOnlyMy) {
                    TaskPersonAdapter.Data personTemp = new TaskPersonAdapter.Data();
                    personAdapterList.add(personTemp);
                }
            }
            TaskInspertonItemAdapter.Data taskinfo = new TaskInspertonItemAdapter.Data();
            // A pair whose person list yields no groups produces no row.
            if (personAdapterList.size() > 0) {
                taskinfo.setDataList(personAdapterList);
                taskinfo.setmTaskXcd(pointItemPerson.mTaskXcd);
                taskinfo.setmTaskXcx(pointItemPerson.mTaskXcx);
                taskinfoListRet.add(taskinfo);
            }
        }
        return taskinfoListRet;
    }

    /**
     * One point-item pair with its persons, built from structure entries, so its beans hold only
     * ids and names.
     */
    public class PointItemPerson {
        List<InspectorBean.Data> personList = new ArrayList<>();
        InspectBean.Data mTaskXcx = new InspectBean.Data();
        PatrolPointBean.Items mTaskXcd = new PatrolPointBean.Items();

        PointItemPerson(PointItem point, Item item, PersonPointItem person) {
            mTaskXcd = getPoint(point);
            mTaskXcx = getItem(item);
            personList.add(getPerson(person));
        }


        /**
         * True only when this object is for the given point and item and already lists the
         * person's uid.
         */
        public boolean findPerson(PointItem point, Item item, PersonPointItem person) {
            if (findPointItem(point, item)) {
                for (InspectorBean.Data per : personList) {
                    if (per.getUid() != null && per.getUid().equals(person.id)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }

        /**
         * A missing id on either side never matches, so such an entry cannot absorb other pairs.
         */
        public boolean findPointItem(PointItem point, Item item) {
            if (mTaskXcd.getId() == null || mTaskXcx.getId() == null)
                return false;
            return mTaskXcd.getId().equals(point.id) && mTaskXcx.getId().equals(item.id);
        }


    }

    /**
     * Adds one person × point × item triple to the per-person structure, creating the person
     * entry, the point under them or the item under that point as needed, with item flag "0".
     */
    public void addItem(InspectorBean.Data person, PatrolPointBean.Items point, InspectBean.Data mItem) {
        boolean isItemSame = false, isPointSame = false, isPersonSame = false;
        for (int i = 0; i < personPointItemList.size(); i++) {
            if (personPointItemList.get(i).id.equals(person.getUid())) {
                PersonPointItem mPersonPointItem = personPointItemList.get(i);
                for (int j = 0; j < mPersonPointItem.point.size(); j++) {
                    PointItem mPointItem = mPersonPointItem.point.get(j);
                    if (point.getId().equals(mPointItem.id)) {
                        for (int k = 0; k < mPointItem.project.size(); k++) {
                            if (mItem.getId().equals(mPointItem.project.get(k).getItemId())) {
                                isItemSame = true;
                            }
                        }
                        if (!isItemSame) {
                            Item itemTemp = new Item(mItem.getId(), "0", mItem.getTitle());
                            personPointItemList.get(i).point.get(j).project.add(itemTemp);
                        }
                        isPointSame = true;

                    }
                }
                if (!isPointSame) {
                    PointItem mPointItem = new PointItem(point.getId(), new Item(mItem.getId(), "0", mItem.getTitle()), point.getTitle());
                    personPointItemList.get(i).point.add(mPointItem);
                }
                isPersonSame = true;
            }
        }
        if (!isPersonSame) {
            PersonPointItem mPersonPointItem = new PersonPointItem(person.getUid(),
                    new PointItem(point.getId(), new Item(mItem.getId(), "0", mItem.getTitle()), point.getTitle()), person.getName());
            personPointItemList.add(mPersonPointItem);
        }
    }


}
