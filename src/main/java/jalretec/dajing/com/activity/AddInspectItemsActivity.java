/*
 * Creates, shows, edits or deletes one inspection item: its title, description, scoring rule,
 * weight percentage, score range, images, score options, level and parent item. onCreate reads the
 * intent extras and builds both list adapters. A new item is then seeded from locally stored
 * LitePal records by initViewSet, with level data fetched by getGrade; an existing item is loaded
 * by getData, which rebuilds the adapters and then calls getGrade to fill the level labels. The
 * submit button validates the form and asks for confirmation, then getpost uploads everything as a
 * multipart form on a worker thread. On success, getpost stores the score range and options for
 * the next new item; gradeId, gradeProjectId, secondDataList and getInspectLevelBean are shared
 * between the level pickers, getGrade and getpost.
 */
package jalretec.dajing.com.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.raizlabs.android.dbflow.StringUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.PatrolPointFileAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.AddPatrolProjectScoreBean;
import jalretec.dajing.com.bean.AddPatrolProjectScoreInfoBean;
import jalretec.dajing.com.bean.AddPatrolProjectScoreMaxAndMinBean;
import jalretec.dajing.com.bean.DeletedPatrolListener;
import jalretec.dajing.com.bean.GetHelpBean;
import jalretec.dajing.com.bean.GetInspectLevelBean;
import jalretec.dajing.com.bean.InspectItemBean;
import jalretec.dajing.com.bean.PatrolPointDetailsBean;
import jalretec.dajing.com.bean.PatrolProjectGradeBean;
import jalretec.dajing.com.bean.PopClickListener;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.Constant;
import jalretec.dajing.com.util.FileShowUtils;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.PatrolDelectedDialog;
import jalretec.dajing.com.views.SelectedGradePopupWindow;
import jalretec.dajing.com.views.SelectedGradeProjectPopupWindow;

/**
 * 添加巡查项
 */
public class AddInspectItemsActivity extends BaseInitActivity {
    /**
     * Title bar. Its left image closes the screen, its left text opens the help page, and its
     * right text becomes a delete action once getData finds the item modifiable.
     */
    @BindView(R.id.back)
    SuperTextView back;
    /**
     * As the title is typed, its text becomes the hint of tv_content. If tv_content is left blank,
     * getpost sends the title as the content.
     */
    @BindView(R.id.tv_title)
    EditText tv_title;
    @BindView(R.id.tv_content)
    EditText tv_content;
    /**
     * Holds the scoring rule, sent as "rule". Submission stops with a toast while it is empty.
     */
    @BindView(R.id.tv_content2)
    EditText tv_content2;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Vertical list of score options, each a name plus a score, edited through
     * InspectItemsAdapter.
     */
    @BindView(R.id.recycler_view_pfx)
    RecyclerView recycler_view_pfx;
    /**
     * Container of the submit button. It is hidden whenever the item may not be modified.
     */
    @BindView(R.id.inspect_ok)
    RelativeLayout inspect_ok;
    /**
     * Shows the chosen level as "层级N"; testSpinner2 shows the chosen parent item's name. Both open
     * pickers through onViewClicked.
     */
    @BindView(R.id.test_spinner)
    TextView testSpinner;
    @BindView(R.id.test_spinner2)
    TextView testSpinner2;
    /**
     * Weight entered as a percentage. getpost divides it by 100 before sending, and getData
     * multiplies the stored fraction by 100 for display, so a stored 0.35 shows as 35.0.
     */
    @BindView(R.id.et_weight)
    EditText et_weight;
    /**
     * Upper and lower score limits. On submit every score option must fall within them, endpoints
     * included.
     */
    @BindView(R.id.et_toplimit)
    EditText et_toplimit;
    @BindView(R.id.et_lowerlimit)
    EditText et_lowerlimit;
    @BindView(R.id.tv)
    TextView tv;
    Unbinder bind;
    /**
     * Image entries shown by adapter, mixing local file paths and remote addresses. getpost tells
     * them apart by whether the text contains "http".
     */
    List<String> file_img = new ArrayList<>();
    PatrolPointFileAdapter adapter;
    TextView tv_delete;
    EditText et_score;
    EditText et_tian;
    InspectItemsAdapter scoreListAdapter;
    /**
     * Backing list of scoreListAdapter. getData appends the server's options to it, and the footer
     * row appends blank ones.
     */
    List<InspectScoreBean> str_pfx = new ArrayList<>();
    /**
     * Empty for a new item; otherwise the id of the item loaded by getData. getpost always sends
     * it as the "id" form field.
     */
    private String id = "";
    /**
     * isModifyEnable starts true for a new item or when the intent allows it. getData then ANDs it
     * with the server's is_edit flag, which is kept in isEditEnable.
     */
    private boolean isAddNew = false;
    private boolean isModifyEnable = false;
    private boolean isEditEnable = true;
    /**
     * Chooses the title bar text when an existing item is opened. "1" and "2" give the same
     * overview title; any other value leaves the title unchanged.
     */
    private String lx = "";
    /**
     * Shared by the submit confirmation and the delete confirmation. Each path builds a new
     * instance with its own listener whenever the current one is not showing.
     */
    private CommomDialog commomDialog = null;
    /**
     * Shown at the start of onCreate and dismissed by the network callbacks. The submit and delete
     * paths create it again if it is null.
     */
    private LoadingDialog loadingDialog;
    private InspectItemBean inspectItemBean;
    /**
     * Paths from MultiImageSelector. pickImage passes them in as the preselection, and
     * onActivityResult fills them and then clears them.
     */
    private ArrayList<String> mSelectPath;

    /**
     * Request code that pickImage passes to MultiImageSelector; onActivityResult uses it to pick
     * the branch that handles that result.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Level lists fetched by getGrade. They stay null until a successful response, and until then
     * the level pickers refuse to open.
     */
    private GetInspectLevelBean getInspectLevelBean;

    /**
     * Dialog listing tasks that still use this item. While it is showing, delectedDialogShow only
     * refreshes its data.
     */
    private PatrolDelectedDialog patrolDelectedDialog;

    /**
     * Sets up the screen. ButterKnife binding must come before any bound field is used, and
     * initAdapter must run before the branches that call setEditEnable on scoreListAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inspect_items);
        // For a new item, the loading dialog is dismissed by getGrade's callback. For an existing
        // item, getData's failure path dismisses it directly, and its success path reaches
        // getGrade, which dismisses it.
        loadingDialog = new LoadingDialog(this);
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null)
                loadingDialog.show();
        }

        // Binds the @BindView fields. onDestroy unbinds them, and the callbacks that check
        // tv_title, testSpinner or recycler_view for null rely on that.
        bind = ButterKnife.bind(this);
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(AddInspectItemsActivity.this);
            }
        });

        //帮助说明的点击事件监听
        back.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                // Asks for the help entry with key "3". If the response status is false, nothing
                // happens; otherwise a web page opens or a "no description" toast appears.
                Call<GetHelpBean> call = Service.getApiManager().GetHelp("3");
                call.enqueue(new CBImpl<GetHelpBean>() {
                    @Override
                    protected void success(GetHelpBean getHelpBean) {
                        if (getHelpBean.status){
                            final String url = getHelpBean.getData().getUrl();
                            // An address shorter than 10 characters counts as missing. A
                            // 9-character value therefore shows the "暂无说明" toast instead of
                            // opening webViewActivity.
                            if (url!=null&&!url.isEmpty()&&url.length()>=10){
                                final String title = "巡查项配置说明";
                                Intent intent = new Intent(AddInspectItemsActivity.this,webViewActivity.class);
                                intent.putExtra("url",url);
                                intent.putExtra("title",title);
                                startActivity(intent);
                            }else {
                                MyToast.show("暂无说明");
                            }
                        }
                    }
                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        loadingDialog.dismiss();
                        MyToast.show("暂无帮助说明");
                    }
                });
            }
        });
        // getStringExtra gives null for an absent extra. id and lx can therefore be null for an
        // existing item if the caller omitted them.
        id = getIntent().getStringExtra("id");
        lx = getIntent().getStringExtra("lx");
        isAddNew = getIntent().getBooleanExtra("isAddNew", false);
        isModifyEnable = isAddNew || getIntent().getBooleanExtra("isModifyEnable", false);

        // Builds both adapters using the intent-based isModifyEnable. getData calls this again
        // once the server's flag is known, and that second call creates new adapters over the same
        // file_img and str_pfx lists.
        initAdapter();
        if (isAddNew) {
            // A new item always submits an empty id, and editing stays enabled regardless of the
            // extras.
            id = "";
            isModifyEnable = true;
            back.setCenterString("添加巡查项");
            getGrade();
        } else {
            if ("1".equals(lx)) {
                back.setCenterString("巡查项概览");
            } else if ("2".equals(lx)) {
                back.setCenterString("巡查项概览");
            } else if ("3".equals(lx)) {
                back.setCenterString("巡查项概览与修改");
            } else if ("4".equals(lx)) {
                back.setCenterString("巡查项评分规则");
            }

            // Read-only view. The score rows lose editing, the submit area is hidden, the text
            // fields cannot take focus, and the delete label is cleared.
            if (!isModifyEnable) {
                //不允许修改
                scoreListAdapter.setEditEnable(false);
                inspect_ok.setVisibility(View.GONE);

                //设置不可处理焦点
                tv_title.setFocusable(false);
                tv_content.setFocusable(false);
                tv_content2.setFocusable(false);
                et_weight.setFocusable(false);
                et_toplimit.setFocusable(false);
                et_lowerlimit.setFocusable(false);
                back.setRightString("");
            } else {
                // Only the label is set here. The click listener that deletes is attached in
                // getData after the item has loaded.
                back.setRightString("删除");
            }
            getData();
        }

        // Checks run in order: title, rule, lower limit, upper limit, each option's score, level,
        // then parent item. The first failure shows a toast and stops; the description and weight
        // may be empty.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNotNullOrEmpty(tv_title.getText().toString())) {
                    MyToast.show("请输入巡查项目名称");
                    return;
                }
                if (!StringUtils.isNotNullOrEmpty(tv_content2.getText().toString())) {
                    MyToast.show("请输入巡查项目评分规则");
                    return;
                }
                if (!StringUtils.isNotNullOrEmpty(et_lowerlimit.getText().toString())) {
                    MyToast.show("请输入分值下限");
                    return;
                }
                if (!StringUtils.isNotNullOrEmpty(et_toplimit.getText().toString())) {
                    MyToast.show("请输入分值上限");
                    return;
                }

                // Each option needs a score between the lower and upper limits inclusive. With
                // limits 0 and 10, a score of 10 passes, 10.5 stops with the upper-limit toast,
                // and a blank score stops with "请输入分值".
                List<InspectScoreBean> data_lis = scoreListAdapter.getData();
                if (!data_lis.isEmpty()) {
                    boolean isContiune = false;
                    for (int i = 0; i < data_lis.size(); i++) {
                        InspectScoreBean inspectScoreBean = data_lis.get(i);
                        if (!StringUtils.isNotNullOrEmpty(inspectScoreBean.getScore())) {
                            isContiune = true;
                            MyToast.show("请输入分值");
                            break;
                        }
                        double min = Double.parseDouble(et_lowerlimit.getText().toString().trim());
                        double max = Double.parseDouble(et_toplimit.getText().toString().trim());
                        double score = Double.parseDouble(inspectScoreBean.getScore());
                        if (score < min) {
                            isContiune = true;
                            MyToast.show("您有分值小于评分下限");
                            break;
                        } else if (score > max) {
                            isContiune = true;
                            MyToast.show("您有分值大于评分上限");
                            break;
                        }
                    }
                    if (isContiune)
                        return;

                }

                //发送数据的准备
                if ("".equals(gradeId)) {
                    MyToast.show("请选择巡查项上级关系等级");
                    return;
                }
                //层级1为最高级，无需上级项目
                if (!"1".equals(gradeId)) {
                    // Any level other than "1" needs a parent item. An untouched new form has
                    // gradeId "0" and gradeProjectId "", so it stops here with "请选择巡查项上级项目".
                    if ("".equals(gradeProjectId)) {
                        MyToast.show("请选择巡查项上级项目");
                        return;
                    }
                }

                // The confirmation dialog is rebuilt whenever it is not already showing. Its
                // listener submits only on confirm, after showing the loading dialog.
                if (commomDialog == null || !commomDialog.isShowing())
                    commomDialog = new CommomDialog(AddInspectItemsActivity.this, R.style.dialog,
                            "提示", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                if (!isDestroyed() && !isFinishing()) {
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    } else {
                                        loadingDialog = new LoadingDialog(AddInspectItemsActivity.this);
                                        loadingDialog.show();
                                    }
                                }
                                //提交巡查项
                                getpost();
                            }
                        }
                    });

                // Shows the confirmation only when none is already visible. The warning text and
                // confirm button label differ between adding and modifying.
                if (!isFinishing() && !isDestroyed() && !commomDialog.isShowing()) {
                    commomDialog.show();
                    if (isAddNew) {
                        commomDialog.setStr("        注意：巡查项一旦开始使用，后期再更改，将给任务执行带来严重的影响……" +
                                "                \n\n        请谨慎考虑，当前巡查项设置是否正确", "取消", "确定添加");
                    } else {
                        commomDialog.setStr("        注意：修改正在使用中的巡查项，可能给任务执行带来严重的影响……" +
                                "                \n\n        请谨慎考虑，是否要修改", "取消", "修改");
                    }
                }
            }
        });
        initViewSet();
    }

    private String gradeId = "0";
    private String gradeProjectId = "";

    /**
     * Fetches the level lists for the logged-in user. When gradeId is "1", "2" or "3", it also
     * sets the level label, loads the matching list into secondDataList, and shows the name of the
     * entry whose id equals gradeProjectId.
     */
    private void getGrade() {
        Call<BaseBean<GetInspectLevelBean>> call = Service.getApiManager().GetInspectLevel(BaseApplication.getLoginBean().getUid());
        call.enqueue(new CBImpl<BaseBean<GetInspectLevelBean>>() {
            @Override
            protected void success(BaseBean<GetInspectLevelBean> inspectLevelResult) {
                // The loading dialog is dismissed before the result is checked. A null testSpinner
                // means the views were unbound in onDestroy, so the callback stops there.
                loadingDialog.dismiss();
                if (testSpinner == null)
                    return;
                if (inspectLevelResult.isSuccess()) {
                    getInspectLevelBean = inspectLevelResult.getData();

                    Log.e("TestAgsh", "gradeId = " + gradeId);
                    if ("".equals(gradeId)) return;
                    switch (gradeId) {
                        case "1":
                            testSpinner.setText("层级1");
                            secondDataList = getInspectLevelBean.getOne();
                            // If no entry's id matches gradeProjectId, testSpinner2 keeps its
                            // current text. If several match, the last one's name is shown.
                            for (int i = 0; i < secondDataList.size(); i++) {
                                if (secondDataList.get(i).getId().equals(gradeProjectId)) {
                                    testSpinner2.setText(secondDataList.get(i).getName());
                                }
                            }
                            break;
                        case "2":
                            testSpinner.setText("层级2");
                            secondDataList = getInspectLevelBean.getTwo();
                            for (int i = 0; i < secondDataList.size(); i++) {
                                if (secondDataList.get(i).getId().equals(gradeProjectId)) {
                                    testSpinner2.setText(secondDataList.get(i).getName());
                                }
                            }
                            break;
                        case "3":
                            testSpinner.setText("层级3");
                            secondDataList = getInspectLevelBean.getThree();
                            for (int i = 0; i < secondDataList.size(); i++) {
                                if (secondDataList.get(i).getId().equals(gradeProjectId)) {
                                    testSpinner2.setText(secondDataList.get(i).getName());
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    MyToast.show("获取数据失败");
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
                MyToast.show("网络错误");
            }
        });
    }

    /**
     * 新增时用上次保存的评分范围和评分项填充页面
     */
    private void initViewSet() {
        ///设置巡查项目的默认提示信息
        tv_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("EditText", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("EditText", "onTextChanged");
                // Keeps tv_content's hint equal to the title. This matches getpost, which sends
                // the title as content when the description is empty.
                tv_content.setHint(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("EditText", "afterTextChanged");
            }
        });
        // Both values stay 0 unless a saved range exists. The merging steps below depend on them.
        double ScoreScaleMax = 0, ScoreScaleMin = 0;
        if (isAddNew) {
            //填充评分比例最大最小值
            AddPatrolProjectScoreMaxAndMinBean first = DataSupport.findFirst(AddPatrolProjectScoreMaxAndMinBean.class);
            if (first != null) {
                et_weight.setText(first.getScoreScale());
                et_toplimit.setText(first.getScoreScaleMax());
                et_lowerlimit.setText(first.getScoreScaleMin());
                ScoreScaleMax = Double.parseDouble(first.getScoreScaleMax());
                ScoreScaleMin = Double.parseDouble(first.getScoreScaleMin());
            } else {
                // Without a saved range, the limits default to 0 and 10 and five options are
                // spaced 2.5 apart and rounded up. That gives the scores 0.0, 3.0, 5.0, 8.0 and
                // 10.0, named 很差 through 好.
                et_toplimit.setText("10");
                et_lowerlimit.setText("0");
                List<InspectScoreBean> dataList = new ArrayList<>();
                String[] infoList = new String[]{"很差", "差", "一般", "良好", "好"};
                for (int i = 0; i < 5; i++) {
                    InspectScoreBean inspectScoreBean = new InspectScoreBean();
                    double ceil = 2.5;
                    inspectScoreBean.setScore(String.valueOf(Math.ceil(ceil * i + ScoreScaleMin)));
                    inspectScoreBean.setName(infoList[i]);
                    dataList.add(inspectScoreBean);
                }
                scoreListAdapter.setNewData(dataList);
            }

            //填充评分项
            AddPatrolProjectScoreBean bean = DataSupport.findFirst(AddPatrolProjectScoreBean.class, true);
            // The saved options are loaded eagerly with findFirst(…, true) so that getSaveList is
            // filled. When present, they replace the list set above.
            if (bean != null) {
                List<AddPatrolProjectScoreInfoBean> saveList = bean.getSaveList();
                if (!saveList.isEmpty()) {
                    String[] infoList = new String[]{"很差", "差", "一般", "良好", "好"};
                    List<InspectScoreBean> dataList = new ArrayList<>();

                    // With fewer than three saved options, a base list is first built from the
                    // saved range, and then each saved option is merged into it.
                    if (saveList.size() < 3) {
                        //填充评分项，数据不满足
                        if (ScoreScaleMax - ScoreScaleMin < 5) {
                            // For a range narrower than 5, one option is made per whole step from
                            // the minimum, named by index. Limits 0 and 3 give 0.0, 1.0, 2.0 and
                            // 3.0, named 很差 to 良好. When no range was saved, both limits are 0 and
                            // only 0.0 results.
                            for (int i = 0; i <= ScoreScaleMax - ScoreScaleMin; i++) {
                                InspectScoreBean inspectScoreBean = new InspectScoreBean();
                                inspectScoreBean.setScore(String.valueOf(i + ScoreScaleMin));
                                inspectScoreBean.setName(infoList[i]);
                                dataList.add(inspectScoreBean);
                            }

                            List<InspectScoreBean> tmpList = new ArrayList<>();
                            for (int i = 0; i < saveList.size(); i++) {
                                AddPatrolProjectScoreInfoBean addPatrolProjectScoreInfoBean = saveList.get(i);
                                double saveScore = Double.parseDouble(addPatrolProjectScoreInfoBean.getScore());
                                boolean isChange = false;
                                for (int j = 0; j < dataList.size(); j++) {
                                    InspectScoreBean inspectScoreBean = dataList.get(j);
                                    double computerScore = Double.parseDouble(inspectScoreBean.getScore());
                                    // A saved score replaces the first base option whose ratio to
                                    // it lies in [0.85, 1.2], taking over both score and name.
                                    // Base 3.0 with saved 3.5 gives a ratio of about 1.17, so it
                                    // is replaced. A base of 0 only matches a saved 0, because the
                                    // ratio is then NaN or infinite.
                                    if (saveScore / computerScore >= 0.85 && saveScore / computerScore <= 1.2) {
                                        inspectScoreBean.setScore(String.valueOf(saveScore));
                                        inspectScoreBean.setName(addPatrolProjectScoreInfoBean.getScoreInfo());
                                        isChange = true;
                                        break;
                                    } else if ((saveScore == 0 && computerScore == 0)) {
                                        inspectScoreBean.setScore(String.valueOf(saveScore));
                                        isChange = true;
                                        break;
                                    }
                                }
                                // A saved option that matched nothing is added only if it lies
                                // strictly between the limits. With limits 0 and 10, a saved 10
                                // that matched nothing is dropped, while a saved 6 is kept.
                                if (!isChange) {
                                    InspectScoreBean inspectScoreBean = new InspectScoreBean();
                                    inspectScoreBean.setName(addPatrolProjectScoreInfoBean.getScoreInfo());
                                    inspectScoreBean.setScore(addPatrolProjectScoreInfoBean.getScore());
                                    double v = Double.parseDouble(addPatrolProjectScoreInfoBean.getScore());
                                    if (v < ScoreScaleMax && v > ScoreScaleMin) {
                                        tmpList.add(inspectScoreBean);
                                    }
                                }
                            }
                            dataList.addAll(tmpList);
                            // Sorts ascending by numeric score, so the added options fall between
                            // the base ones.
                            Collections.sort(dataList, new Comparator<InspectScoreBean>() {
                                @Override
                                public int compare(InspectScoreBean inspectScoreBean, InspectScoreBean t1) {
                                    return Double.compare(Double.parseDouble(inspectScoreBean.getScore()), Double.parseDouble(t1.getScore()));
                                }
                            });
                            scoreListAdapter.setNewData(dataList);
                        } else {
                            // For a range of 5 or more, five options are placed at quarter steps
                            // and rounded up. Limits 0 and 20 give 0, 5, 10, 15 and 20; limits 1
                            // and 8 use a step of 1.75 and give 1, 3, 5, 7 and 8.
                            double ceil = (ScoreScaleMax - ScoreScaleMin) / 4;
                            for (int i = 0; i < 5; i++) {
                                InspectScoreBean inspectScoreBean = new InspectScoreBean();
                                inspectScoreBean.setScore(String.valueOf(Math.ceil(ceil * i + ScoreScaleMin)));
                                dataList.add(inspectScoreBean);
                                inspectScoreBean.setName(infoList[i]);
                            }
                            List<InspectScoreBean> tmpList = new ArrayList<>();
                            for (int i = 0; i < saveList.size(); i++) {
                                AddPatrolProjectScoreInfoBean addPatrolProjectScoreInfoBean = saveList.get(i);
                                double saveScore = Double.parseDouble(addPatrolProjectScoreInfoBean.getScore());
                                boolean isChange = false;
                                for (int j = 0; j < dataList.size(); j++) {
                                    InspectScoreBean inspectScoreBean = dataList.get(j);
                                    double computerScore = Double.parseDouble(inspectScoreBean.getScore());
                                    if (saveScore / computerScore >= 0.85 && saveScore / computerScore <= 1.2) {
                                        inspectScoreBean.setScore(String.valueOf(saveScore));
                                        inspectScoreBean.setName(addPatrolProjectScoreInfoBean.getScoreInfo());
                                        isChange = true;
                                        break;
                                    } else if ((saveScore == 0 && computerScore == 0)) {
                                        inspectScoreBean.setScore(String.valueOf(saveScore));
                                        isChange = true;
                                        break;
                                    }
                                }
                                if (!isChange) {
                                    InspectScoreBean inspectScoreBean = new InspectScoreBean();
                                    inspectScoreBean.setName(addPatrolProjectScoreInfoBean.getScoreInfo());
                                    inspectScoreBean.setScore(addPatrolProjectScoreInfoBean.getScore());
                                    double v = Double.parseDouble(addPatrolProjectScoreInfoBean.getScore());
                                    if (v < ScoreScaleMax && v > ScoreScaleMin) {
                                        tmpList.add(inspectScoreBean);
                                    }
                                }
                            }
                            dataList.addAll(tmpList);
                            Collections.sort(dataList, new Comparator<InspectScoreBean>() {
                                @Override
                                public int compare(InspectScoreBean inspectScoreBean, InspectScoreBean t1) {
                                    return Double.compare(Double.parseDouble(inspectScoreBean.getScore()), Double.parseDouble(t1.getScore()));
                                }
                            });
                            scoreListAdapter.setNewData(dataList);
                        }
                    } else {
                        //填充评分项，数据满足
                        for (int i = 0; i < saveList.size(); i++) {
                            AddPatrolProjectScoreInfoBean addPatrolProjectScoreInfoBean = saveList.get(i);
                            InspectScoreBean inspectScoreBean = new InspectScoreBean();
                            inspectScoreBean.setName(addPatrolProjectScoreInfoBean.getScoreInfo());
                            inspectScoreBean.setScore(addPatrolProjectScoreInfoBean.getScore());
                            dataList.add(inspectScoreBean);
                        }
                        // With three or more saved options, they are copied in stored order, with
                        // no merging against the range and no sorting.
                        scoreListAdapter.setNewData(dataList);
                    }
                }
            }
        }
    }

    //初始化 适配器
    public void initAdapter() {
        // Sets up the horizontal image list. If the views are unbound, the method returns before
        // either adapter is created.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (recycler_view == null)
            return;
        recycler_view.setLayoutManager(linearLayoutManager);
        // file_img is the adapter's data list. getData and onActivityResult change file_img and
        // then call notifyDataSetChanged on this adapter.
        adapter = new PatrolPointFileAdapter(R.layout.item_patrol_pointfile, file_img, this);
        // In editable mode, images can be deleted and a footer opens the picker for the remaining
        // slots out of 9. With 6 images, the footer allows 3 more; with 9, pickCamera refuses.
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
        } else {

            adapter.setDeleteEnable(false);
        }
        recycler_view.setAdapter(adapter);


        // Tapping an image shows it enlarged. The entry is read from the activity's adapter field
        // at the tapped position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看大图popw
                FileShowUtils.getsInstance(AddInspectItemsActivity.this).showimgDialog_url(AddInspectItemsActivity.this.adapter.getData().get(position));
            }
        });

        recycler_view.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager02 = new LinearLayoutManager(this);
        linearLayoutManager02.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_pfx.setLayoutManager(linearLayoutManager02);

        View pfxView = getLayoutInflater().inflate(R.layout.item_inspect_lis, null);
        tv_delete = (TextView) pfxView.findViewById(R.id.tv_delete);
        et_score = (EditText) pfxView.findViewById(R.id.et_score);
        et_tian = (EditText) pfxView.findViewById(R.id.et_tian);


        // Score options over str_pfx. In editable mode, the footer appends a bean whose name and
        // score are null, and submit then insists on a score for it.
        scoreListAdapter = new InspectItemsAdapter(R.layout.item_inspect_lis, str_pfx, this);
        if (isModifyEnable) {
            View view = View.inflate(this, R.layout.item_inspect_foot, null);
            scoreListAdapter.addFooterView(view);

            scoreListAdapter.setEditEnable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    scoreListAdapter.getData().add(new InspectScoreBean());

                    scoreListAdapter.notifyDataSetChanged();
                }
            });
        } else {
            scoreListAdapter.setEditEnable(false);
        }
        recycler_view_pfx.setAdapter(scoreListAdapter);
    }


    /**
     * Loads the item by id. On success, it narrows isModifyEnable with the server's is_edit flag,
     * rebuilds the adapters, and fills the fields, images and options. It then sets focusability,
     * the level and parent, and the delete action; a failed or empty response only dismisses the
     * loading dialog.
     */
    public void getData() {

        Call<BaseBean<InspectItemBean>> call = Service.getApiManager().GetInspectByID(
                BaseApplication.getLoginBean().getUid(), id);
        call.enqueue(new CBImpl<BaseBean<InspectItemBean>>() {
            @Override
            protected void success(final BaseBean<InspectItemBean> bInspectItemBean) {
                if (bInspectItemBean.isSuccess() && bInspectItemBean.getData() != null) {
                    // is_edit must be 1 for editing. If the intent allowed modification but the
                    // server sends 0, the screen becomes read-only.
                    isEditEnable = (bInspectItemBean.getData().getIs_edit() == 1);
                    isModifyEnable = isModifyEnable && isEditEnable;
                    //按是否可修改重新初始化适配器
                    initAdapter();
                    inspectItemBean = bInspectItemBean.getData();

                    //初始化页面数据
                    if (tv_title == null)
                        return;
                    tv_title.setText(inspectItemBean.getTitle());
                    tv_content.setText(inspectItemBean.getContent());
                    tv_content2.setText(inspectItemBean.getRule());
                    // Converting through BigDecimal from the value's string form moves the point
                    // exactly. A stored weight of 0.35 is shown as 35.0 rather than a value with
                    // binary rounding noise.
                    et_weight.setText(new BigDecimal(String.valueOf(inspectItemBean.getWeight())).movePointRight(2).doubleValue() + "");
                    et_toplimit.setText(inspectItemBean.getToplimit());
                    et_lowerlimit.setText(inspectItemBean.getLowerlimit());

                    //Logo按逗号拆分，过短的项不作为图片地址
                    String[] logoImages = inspectItemBean.getLogo().split(",");
                    // Logo addresses are split on commas. Entries of four characters or fewer are
                    // skipped, so empty pieces never become image entries.
                    for (String image : logoImages) {
                        if (image.length() > 4)
                            file_img.add(image);
                    }

                    adapter.notifyDataSetChanged();
                    // str_pfx is empty at this point for an existing item, because initViewSet
                    // only fills it for new items. The server's options therefore form the whole
                    // list.
                    scoreListAdapter.getData().addAll(inspectItemBean.getScore_list()); //设置评分列表
                    scoreListAdapter.setEditEnable(isModifyEnable);
                    scoreListAdapter.notifyDataSetChanged();

                    //设置是否可以处理焦点
                    tv_title.setFocusableInTouchMode(isModifyEnable);
                    tv_content.setFocusableInTouchMode(isModifyEnable);
                    tv_content2.setFocusableInTouchMode(isModifyEnable);
                    et_weight.setFocusableInTouchMode(isModifyEnable);
                    et_toplimit.setFocusableInTouchMode(isModifyEnable);
                    et_lowerlimit.setFocusableInTouchMode(isModifyEnable);
                    // Applied in both directions. This covers an item the intent allowed to be
                    // modified but the server marks read-only, whose fields onCreate had left
                    // focusable.
                    tv_title.setFocusable(isModifyEnable);
                    tv_content.setFocusable(isModifyEnable);
                    tv_content2.setFocusable(isModifyEnable);
                    et_weight.setFocusable(isModifyEnable);
                    et_toplimit.setFocusable(isModifyEnable);
                    et_lowerlimit.setFocusable(isModifyEnable);

                    // gradeId is assigned before getGrade is called, so its callback switches on
                    // the loaded level. gradeProjectId is assigned just after the call.
                    gradeId = inspectItemBean.getLevel();
                    getGrade();
                    gradeProjectId = inspectItemBean.getPid();

                    if (!isModifyEnable) {
                        inspect_ok.setVisibility(View.GONE);
                        back.setRightString("");
                    } else {


                        inspect_ok.setVisibility(View.VISIBLE);
                        back.setRightString("删除");
                        // The listener captures this response, so delectedDialogShow works from
                        // the loaded item's task lists and id.
                        back.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                            @Override
                            public void onClickListener() {
                                delectedDialogShow(bInspectItemBean);
                            }
                        });
                    }


                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
                Log.e("GetTaskByID, ", "错误" + error.getMessage());

            }
        });
    }

    /**
     * 删除巡查项二级弹窗
     *
     * @param bInspectItemBean
     */
    private void delectedDialogShow(final BaseBean<InspectItemBean> bInspectItemBean) {
        // Builds a grouped list of the tasks that use this item. Each non-empty group gets a
        // type-1 header row followed by its tasks, in the order: completed, not started, in
        // progress, paused.
        final InspectItemBean data = bInspectItemBean.getData();
        List<PatrolPointDetailsBean.PatrolItemBean> dataList = new ArrayList<>();
        //按任务状态分组列出使用中的任务
        if (data.getComplete_array().size()>0){
            PatrolPointDetailsBean.PatrolItemBean patrolItemBean = new PatrolPointDetailsBean().new PatrolItemBean();
            patrolItemBean.setName("已完成");
            patrolItemBean.setType(1);
            dataList.add(patrolItemBean);
            dataList.addAll(data.getComplete_array());
        }
        if (data.getPlan_array().size()>0){
            PatrolPointDetailsBean.PatrolItemBean patrolItemBean = new PatrolPointDetailsBean().new PatrolItemBean();
            patrolItemBean.setName("未开始");
            patrolItemBean.setType(1);
            dataList.add(patrolItemBean);
            dataList.addAll(data.getPlan_array());
        }
        if (data.getProgress_array().size()>0){
            PatrolPointDetailsBean.PatrolItemBean patrolItemBean = new PatrolPointDetailsBean().new PatrolItemBean();
            patrolItemBean.setName("进行中");
            patrolItemBean.setType(1);
            dataList.add(patrolItemBean);
            dataList.addAll(data.getProgress_array());
        }
        if (data.getSuspend_array().size()>0) {
            PatrolPointDetailsBean.PatrolItemBean patrolItemBean = new PatrolPointDetailsBean().new PatrolItemBean();
            patrolItemBean.setName("暂停中");
            patrolItemBean.setType(1);
            dataList.add(patrolItemBean);
            dataList.addAll(data.getSuspend_array());
        }
        // If any tasks use the item, the task-list dialog in mode "2" handles deletion. Otherwise,
        // a plain confirmation dialog does.
        if (dataList.size() > 0) {
            // A visible dialog only gets its data refreshed. A new one is created, shown, and
            // given the delete listener before its data is set.
            if (patrolDelectedDialog != null && patrolDelectedDialog.isShowing()) {
                patrolDelectedDialog.show();
                if (dataList.size() > 0)
                    patrolDelectedDialog.setData(dataList, "2");
            } else {
                patrolDelectedDialog = new PatrolDelectedDialog(this, "2");
                patrolDelectedDialog.show();
                patrolDelectedDialog.setEnterCLick(new DeletedPatrolListener() {
                    @Override
                    public void deletedPatrolListener() {
                        // Deletion shows the loading dialog and calls DelInspectionItems with the
                        // item id. Success closes the screen with a toast; an unsuccessful
                        // response only hides the loading dialog, and a network error also shows
                        // "删除失败".
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog(AddInspectItemsActivity.this);
                        }
                        if (!isFinishing() && !isDestroyed() && loadingDialog != null)
                            loadingDialog.show();
                        Call<BaseBean<String>> call = Service.getApiManager().DelInspectionItems(data.getId());
                        call.enqueue(new CBImpl<BaseBean<String>>() {
                            @Override
                            protected void success(BaseBean<String> stringBaseBean) {
                                loadingDialog.dismiss();
                                if (stringBaseBean.isSuccess()) {
                                    ActivityUtil.closedActivity(AddInspectItemsActivity.this);
                                    MyToast.show("删除成功");
                                }
                            }

                            @Override
                            protected void error(AppError error) {
                                super.error(error);
                                loadingDialog.dismiss();
                                MyToast.show("删除失败");
                            }
                        });
                    }
                });
                if (dataList.size() > 0)
                    patrolDelectedDialog.setData(dataList, "2");
            }
        } else {
            // This dialog is rebuilt whenever commomDialog is not already showing, so it always
            // carries the delete listener here.
            if (commomDialog == null || !commomDialog.isShowing()) {
                // Same request as the task-list path, sent only on confirm.
                commomDialog = new CommomDialog(AddInspectItemsActivity.this, R.style.dialog,
                        "提示", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingDialog(AddInspectItemsActivity.this);
                            }
                            if (!isFinishing() && !isDestroyed() && loadingDialog != null)
                                loadingDialog.show();
                            Call<BaseBean<String>> call = Service.getApiManager().DelInspectionItems(data.getId());
                            call.enqueue(new CBImpl<BaseBean<String>>() {
                                @Override
                                protected void success(BaseBean<String> stringBaseBean) {
                                    loadingDialog.dismiss();
                                    if (stringBaseBean.isSuccess()) {
                                        ActivityUtil.closedActivity(AddInspectItemsActivity.this);
                                        MyToast.show("删除成功");
                                    }
                                }

                                @Override
                                protected void error(AppError error) {
                                    super.error(error);
                                    loadingDialog.dismiss();
                                    MyToast.show("删除失败");
                                }
                            });
                        }
                    }
                });
            }
            // The message is set after show. Nothing happens if the screen is closing or the
            // dialog is already visible.
            if (isFinishing() || isDestroyed() || commomDialog.isShowing())
                return;

            commomDialog.show();
            commomDialog.setStr("        注意：当前巡查项暂时无任务在使用，但一旦删除将无法恢复……" +
                    "                \n\n        请谨慎考虑，是否确定删除", "取消", "确定删除");
        }

    }


    //创建弹出方法
    public void createCameraDialog() {
        // Builds a full-width dialog from head_dialog with select, take and cancel actions. It
        // closes on an outside touch, and the two photo actions dismiss it after calling
        // pickCamera.
        final Dialog dialog;
        View v = LayoutInflater.from(this).inflate(R.layout.head_dialog, null);
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true); // 点击Dialog外部可关闭
        dialog.show();
        dialog.findViewById(R.id.tv_select_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pickCamera(0 - adapter.getData().size());

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pickCamera(0 - adapter.getData().size());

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

    //图集的打开
    private void pickImage() {
        // Opens MultiImageSelector for up to 9 images in multi mode without the camera,
        // preselecting mSelectPath. The result returns to onActivityResult under REQUEST_IMAGE.
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(false);
        selector.count(9);
        selector.multi();
        selector.origin(mSelectPath);
        selector.start(this, REQUEST_IMAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinding, the bound fields are null, which the late network callbacks test before
        // touching views.
        bind.unbind();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles MultiImageSelector results. The shared Constant.tempSelectBitmap is cleared and
        // refilled with the chosen paths, then appended to file_img without the 9-image cap.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            Constant.tempSelectBitmap.clear();
            mSelectPath = data.getStringArrayListExtra("select_result");

            if (mSelectPath != null && mSelectPath.size() > 0) {
                for (int i = 0; i < mSelectPath.size(); i++) {
                    Constant.tempSelectBitmap.add(mSelectPath.get(i));
                }
            }
            file_img.addAll(Constant.tempSelectBitmap);

            adapter.notifyDataSetChanged();
            mSelectPath.clear();

        }


        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调，最多保留9张
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Handles PictureSelector results, using the compressed paths that pickCamera asked
            // for. Once 9 images are held, each new one first drops the oldest: starting from 8
            // images and picking 3 ends at 9, with the two oldest removed.
            for (int j = 0; j < selectList.size(); j++) {
                if (file_img.size() >= 9) {
                    file_img.remove(0);
                }
                file_img.add(selectList.get(j).getCompressPath());

            }
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Binds one row per score option. editEnable, read when rows are bound, decides whether rows
     * can be edited and deleted.
     */
    public class InspectItemsAdapter extends BaseQuickAdapter<InspectScoreBean, BaseViewHolder> {
        boolean editEnable = true;
        Context mcontext;

        public InspectItemsAdapter(int layoutResId, @Nullable List<InspectScoreBean> data, Context context) {
            super(layoutResId, data);
            mcontext = context;
        }

        /**
         * Only changes the flag. Callers follow it with notifyDataSetChanged or set it before the
         * list is first shown.
         */
        public void setEditEnable(boolean editEnable) {
            this.editEnable = editEnable;
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder helper, final InspectScoreBean scoreBean) {
            final EditText et_tian = helper.getView(R.id.et_tian);
            final EditText et_score = helper.getView(R.id.et_score);
            TextView tv_delete = helper.getView(R.id.tv_delete);
            // Delete removes this exact bean, since InspectScoreBean does not override equals, and
            // then redraws the list.
            if (editEnable) {
                helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData().remove(scoreBean);
                        notifyDataSetChanged();
                    }
                });

                //输入的数据同步保存到对应评分项
                et_tian.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Copies the typed text into the bean at the holder's current position.
                        // The score list sent by getpost and checked on submit reflects what is on
                        // screen.
                        getData().get(helper.getPosition()).setName(et_tian.getText().toString());
                    }
                });
                et_score.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        getData().get(helper.getPosition()).setScore(et_score.getText().toString());
                    }
                });

            } else {
                // Read-only rows cannot take focus and hide the delete button.
                et_tian.setFocusable(false);
                et_score.setFocusable(false);
                tv_delete.setVisibility(View.GONE);
            }

            // Assigned after the watchers are attached, so in editable mode binding itself fires
            // them and writes the shown values back into the bean at that position.
            et_tian.setText(scoreBean.getName());
            et_score.setText(scoreBean.getScore());
        }
    }

    /**
     * Holds one score option. Gson serializes its name and score strings for the score_list form
     * field, for example [{"name":"一般","score":"5.0"}].
     */
    public class InspectScoreBean {
        public String name;
        public String score;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        @Override
        public String toString() {
            return "InspectScoreBean{" +
                    "name='" + name + '\'' +
                    ", score='" + score + '\'' +
                    '}';
        }
    }


    /**
     * Parent candidates for the chosen level. getGrade or the level picker sets it, and it stays
     * null until a level is known.
     */
    private List<PatrolProjectGradeBean> secondDataList;


    /**
     * Handles both level labels. Clicks are ignored on a read-only screen and refused until
     * getGrade has stored the level lists.
     */
    @OnClick({R.id.test_spinner, R.id.test_spinner2})
    public void onViewClicked(View view) {
        if (!isAddNew && !isModifyEnable) {
            return;
        }
        if (getInspectLevelBean == null) {
            MyToast.show("请稍后再试，数据还未获取成功");
            return;
        }

        switch (view.getId()) {

            case R.id.test_spinner:
                SelectedGradePopupWindow mPopupWindow = new SelectedGradePopupWindow(this);
                mPopupWindow.showAsDropDown(testSpinner);
                mPopupWindow.setMode(2);
                mPopupWindow.setPopClickListener(new PopClickListener() {
                    @Override
                    public void popClick(int position, String title) {

                        // Changing to a different level clears the parent choice. Going from level
                        // 2 to level 3 resets testSpinner2 and gradeProjectId, while picking level
                        // 2 again keeps them.
                        if (!"".equals(gradeId) && position != Integer.parseInt(gradeId)) {
                            testSpinner2.setText("请选择上级项目");
                            gradeProjectId = "";
                        }

                        // Positions 1 and 2 map to levels 1 and 2, and any other position maps to
                        // level 3.
                        if (position == 1) {
                            testSpinner.setText("层级1");
                            gradeId = "1";
                            secondDataList = getInspectLevelBean.getOne();
                        } else if (position == 2) {
                            testSpinner.setText("层级2");
                            gradeId = "2";
                            secondDataList = getInspectLevelBean.getTwo();
                        } else {
                            testSpinner.setText("层级3");
                            gradeId = "3";
                            secondDataList = getInspectLevelBean.getThree();
                        }
                    }
                });
                break;
            case R.id.test_spinner2:
                // An empty candidate list gets a message by level: none chosen yet for "0", no
                // parent needed for "1", and no options otherwise. A null list means no level has
                // been picked.
                if (secondDataList != null) {
                    if (secondDataList.size() == 0) {
                        if ("0".equals(gradeId)) {
                            MyToast.show("请先设置层级");
                        } else if ("1".equals(gradeId)) {
                            MyToast.show("层级1为最高级，无需设置上级项目");
                        } else {
                            MyToast.show("无可选项目");
                        }
                        return;
                    }

                    SelectedGradeProjectPopupWindow gradeProjectPopupWindow = new SelectedGradeProjectPopupWindow(this);
                    gradeProjectPopupWindow.showAsDropDown(testSpinner2);
                    gradeProjectPopupWindow.setData(secondDataList);
                    gradeProjectPopupWindow.setPopClickListener(new PopClickListener() {
                        @Override
                        public void popClick(int position, String title) {
                            // The picked entry's name is shown, and its id becomes the pid sent by
                            // getpost.
                            PatrolProjectGradeBean data = secondDataList.get(position);
                            testSpinner2.setText(data.getName());
                            gradeProjectId = (data.getId());
                        }
                    });
                } else {
                    MyToast.show("请先设置层级");
                }
                break;

            default:
                break;

        }
    }


    /**
     * 发送数据到网络
     */
    private void getpost() {

        // Runs on a new thread because execute() blocks. Every view update after the response goes
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();

                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);


                //本地图片作为文件上传，网络图片拼接为地址串
                List<String> file_img = new ArrayList<>();
                // Entries containing "http" are kept as existing remote addresses. All others are
                // uploaded as files, so two local paths and one remote address become parts file0
                // and file1, plus an images_path holding that one address.
                List<String> data_img = adapter.getData();
                List<String> http_img = new ArrayList<>();

                if (data_img != null && data_img.size() > 0) {
                    for (String str : data_img) {
                        if (!str.contains("http")) {
                            file_img.add(str);
                        } else {
                            http_img.add(str);
                        }
                    }
                }
                if (file_img.size() > 0) {
                    for (int i = 0; i < file_img.size(); i++) {
                        File file = new File(file_img.get(i));

                        builder.addFormDataPart("file" + i, file.getName(),
                                RequestBody.create(MediaType.parse("image/*"), file));
                    }
                }


                // Remote addresses are joined with a trailing comma each. That final comma is cut
                // off when images_path is added, and no remote images give an empty string.
                StringBuffer sb_img = new StringBuffer();
                if (http_img.size() > 0) {
                    for (String hh : http_img) {
                        sb_img.append(hh + ",");
                    }
                }


                // An empty score list sends an empty string rather than a JSON array.
                String json = "";
                List<InspectScoreBean> data_lis = scoreListAdapter.getData();
                if (data_lis != null && data_lis.size() > 0) {
                    Gson gson = new Gson();
                    json = gson.toJson(data_lis);
                }

                String weightStr = et_weight.getText().toString();
                if (weightStr == null || weightStr.isEmpty() || "".equals(weightStr)) {
                    weightStr = "100";
                }
                // A blank weight counts as 100, which is 1.0. An entry of 35 sends 0.35; 150 gives
                // 1.5, which stops the upload with a toast and hides the loading dialog.
                float weight = Float.valueOf(weightStr) / 100;
                if (weight > 1) {
                    MyToast.show("评分占比 比例不能大于100%");
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    return;
                }
                String weightStr1 = String.valueOf(weight);

                // When the description is empty, the title is sent as the content.
                String content = tv_content.getText().toString().trim();
                if (!StringUtils.isNotNullOrEmpty(content)) {
                    content = tv_title.getText().toString().trim();
                }

                // pid is gradeProjectId, which stays empty for a level-1 item with no parent
                // chosen. id is empty for a new item.
                builder.addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                        .addFormDataPart("title", tv_title.getText().toString().trim())
                        .addFormDataPart("content", content)
                        .addFormDataPart("rule", tv_content2.getText().toString().trim())
                        .addFormDataPart("weight", weightStr1)
                        .addFormDataPart("toplimit", et_toplimit.getText().toString())
                        .addFormDataPart("lowerlimit", et_lowerlimit.getText().toString())
                        .addFormDataPart("score_list", json)
                        .addFormDataPart("level", gradeId)
                        .addFormDataPart("pid", gradeProjectId)
                        .addFormDataPart("images_path", sb_img.toString().length() > 0 ? sb_img.toString().substring(0, sb_img.toString().length() - 1) : "")
                        .addFormDataPart("id", id);

                RequestBody requestBody = builder.build();
                Request.Builder reqBuilder = new Request.Builder();
                Request request = reqBuilder.url("http://api.example/v1/AddInspect")
                        .post(requestBody)

                        .build();
                try {
                    // The response body is closed without being read. Success depends only on the
                    // HTTP status.
                    Response response = mOkHttpClient.newCall(request).execute();
                    response.body().close();
                    if (response.isSuccessful()) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                MyToast.show("添加成功");

                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                //保存本次评分范围与评分项，供下次新增时填充
                                DataSupport.deleteAll(AddPatrolProjectScoreMaxAndMinBean.class);
                                // Replaces the single saved range record. Together with the saved
                                // options below, initViewSet reads it the next time an item is
                                // added; this also happens after an edit, not only after an add.
                                AddPatrolProjectScoreMaxAndMinBean addPatrolProjectScoreMaxAndMinBean = new AddPatrolProjectScoreMaxAndMinBean();
                                addPatrolProjectScoreMaxAndMinBean.setScoreScale(et_weight.getText().toString());
                                addPatrolProjectScoreMaxAndMinBean.setScoreScaleMin(et_lowerlimit.getText().toString());
                                addPatrolProjectScoreMaxAndMinBean.setScoreScaleMax(et_toplimit.getText().toString());
                                addPatrolProjectScoreMaxAndMinBean.save();

                                // Saved options are replaced only when the list is not empty, so
                                // an upload with no options keeps the previous ones. The screen
                                // closes afterwards.
                                List<InspectScoreBean> data = scoreListAdapter.getData();
                                if (!data.isEmpty()) {
                                    DataSupport.deleteAll(AddPatrolProjectScoreBean.class);
                                    AddPatrolProjectScoreBean addPatrolProjectScoreBean = new AddPatrolProjectScoreBean();
                                    for (int i = 0; i < data.size(); i++) {
                                        InspectScoreBean inspectScoreBean = data.get(i);
                                        AddPatrolProjectScoreInfoBean addPatrolProjectScoreInfoBean = new AddPatrolProjectScoreInfoBean();
                                        addPatrolProjectScoreInfoBean.setScore(inspectScoreBean.getScore());
                                        addPatrolProjectScoreInfoBean.setScoreInfo(inspectScoreBean.getName());
                                        addPatrolProjectScoreBean.getSaveList().add(addPatrolProjectScoreInfoBean);
                                        // Each option is saved on its own and added to the
                                        // parent's saveList before the parent itself is saved.
                                        addPatrolProjectScoreInfoBean.save();

                                    }
                                    addPatrolProjectScoreBean.save();
                                }
                                finish();

                            }
                        });

                    } else {
                        // A non-success HTTP status shows a generic failure and hides the loading
                        // dialog, leaving the form open.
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
                    // Any exception during the request, including a network error or an unreadable
                    // image file, ends the same way as a failed status.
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
                }
            }
        }).start();
    }

    /**
     * num is the number of images still allowed. Zero or less is refused with a toast, so with 9
     * images the footer's 9 − 9 = 0 opens nothing.
     */
    private void pickCamera(int num) {
        if (num <= 0) {
            MyToast.show("已经达到最大照片数量");
            return;
        }

        // Opens the image-only gallery, limited to num picks, with compression and the png format.
        // The compressed paths return to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(AddInspectItemsActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .compress(true)
                .imageFormat(".png")
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
