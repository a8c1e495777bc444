/*
 * Shows a spot's audio items fetched from the server, merged with recordings stored locally, plays
 * a chosen item, and lets the user rename it. onCreate reads the spot id, builds the views and
 * starts the request. On success the server list becomes audioData, queryLocalData prepends local
 * entries from LitePal and drops duplicates by file name, and the list is handed to a
 * MoreAudioAdapter. Play and selection arrive as EventBus events. A play event toggles or replaces
 * a single MediaPlayer, and a Timer then drives the seek bar. A click event sets selectedIndex and
 * type, which the title bar's confirm button reads to rename the item and post a
 * RefersTravelAudioEvent before closing.
 */
package jalretec.dajing.com.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.MoreAudioAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.RefersTravelAudioEvent;
import jalretec.dajing.com.bean.TravelMoreAudioClickEvent;
import jalretec.dajing.com.bean.TravelMoreAudioPlayEvent;
import jalretec.dajing.com.bean.TravelServiceData;
import jalretec.dajing.com.bean.travelDataBean.SpotTravelBean;
import jalretec.dajing.com.bean.travelDataBean.TravelAudioBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.LoadingDialog;

public class TravelMoreAudioActivity extends BaseInitActivity {
    private SuperTextView STV_Title; // 自定义TitleBar
    private RecyclerView audio_rc_list; // 音频高级List 列表
    private LoadingDialog loadingDialog; // 加载框
    private String soptID;  // 传入景点id
    private List<TravelServiceData.TravelItemData> audioData; // 音频高级数据列表
    private MediaPlayer mediaPlayer; // 音频播放工具
    /**
     * -1 until the first item finishes preparing, so the first play event always creates a player.
     */
    private int playIndex = -1; // 当前播放的index
    private TextView tv_start, tv_end; // 播放控件时间显示
    private SeekBar main_sb; // 播放控件进度条
    Timer timer; // 计时器
    /**
     * Assigned only when the list loads; the progress timer posts text updates through it.
     */
    private Handler handler; // handler对象
    /**
     * -1 means nothing chosen, in which case the confirm button renames nothing.
     */
    int selectedIndex = -1; // 当前选中的索引
    private TextView audio_tv_name; // 语音名显示
    private EditText audio_edit_name; // 语音名输入
    /**
     * Copied from the last click event: 1 shows the name read-only, any other value shows the edit
     * box, and 2 also renames the stored record on confirm.
     */
    int type = 0; // 类型
    private SpotTravelBean travelBean; // spotBean

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_audio);
        soptID = getIntent().getStringExtra("spotID");
        initView();
        initData();
    }

    /*初始化控件*/
    private void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        STV_Title = (SuperTextView) findViewById(R.id.stv_plus_voice);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_end = (TextView) findViewById(R.id.tv_end);
        audio_tv_name = (TextView) findViewById(R.id.audio_tv_name);
        main_sb = (SeekBar) findViewById(R.id.main_sb);
        audio_edit_name = (EditText) findViewById(R.id.audio_edit_name);
        audio_rc_list = (RecyclerView) findViewById(R.id.audio_rc_list);
        STV_Title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(TravelMoreAudioActivity.this);
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {  // 右侧确定按钮
                // Renames only when an item is chosen and the trimmed input is non-empty; the
                // in-memory title changes first.
                if (selectedIndex != -1 && !"".equals(audio_edit_name.getText().toString().trim())) {
                    audioData.get(selectedIndex).setTitle(audio_edit_name.getText().toString().trim());
                    // With type 2, the LitePal rows whose spotID and path match the selected
                    // item's file name also get the new name.
                    if (type == 2) {
                        TravelAudioBean travelAudioBean = new TravelAudioBean();
                        travelAudioBean.setName(audio_edit_name.getText().toString().trim());
                        travelAudioBean.updateAll("spotID = ? and path = ?", soptID, audioData.get(selectedIndex).getFilename());
                    }
                }
                // Posted even when nothing was renamed, so a receiver can get index -1 and an
                // empty name.
                EventBus.getDefault().post(new RefersTravelAudioEvent(audio_edit_name.getText().toString().trim(), selectedIndex));
                ActivityUtil.closedActivity(TravelMoreAudioActivity.this);
            }
        });
    }

    /*初始化数据*/
    private void initData() {
        // The language index is turned into a String by concatenation with an empty string.
        Call<BaseBean<List<TravelServiceData.TravelItemData>>> call = Service.getApiManager().getMoreAUdioList(soptID, BaseApplication.getLoginBean().getUid(), BaseApplication.languangeIndex + "");
        call.enqueue(new CBImpl<BaseBean<List<TravelServiceData.TravelItemData>>>() {
            @Override
            protected void success(final BaseBean<List<TravelServiceData.TravelItemData>> listBaseBean) {
                // Both branches dismiss the dialog; on failure no adapter is set and audioData
                // stays null.
                if (listBaseBean.isSuccess()) {
                    audioData = listBaseBean.getData();
                    // Must run after audioData is assigned, because it inserts into that list, and
                    // before setData, so the adapter receives the merged list.
                    queryLocalData();
                    handler = new Handler();
                    MoreAudioAdapter moreAudioAdapter = new MoreAudioAdapter(TravelMoreAudioActivity.this);
                    audio_rc_list.setLayoutManager(new LinearLayoutManager(TravelMoreAudioActivity.this));
                    audio_rc_list.setAdapter(moreAudioAdapter);
                    moreAudioAdapter.setData(audioData);
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.dismiss();
                }

            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
            }
        });
    }

    private void queryLocalData() { // 查询本地数据，将存储数据展示在列表中
        // Passing true loads associated models eagerly, so the stored audio list is filled in.
        List<SpotTravelBean> spotTravelBeans = DataSupport.where("spotID = ?", soptID).find(SpotTravelBean.class, true);
        // Only the first matching spot record is used.
        if (spotTravelBeans.size() != 0) travelBean = spotTravelBeans.get(0);
        if (travelBean != null) {
            if (travelBean.getTravelAudioBeanList() != null) {
                List<TravelAudioBean> travelAudioBeanList = travelBean.getTravelAudioBeanList(); // 获取已储存的音频文件列表

                for (int i = 0; i < travelAudioBeanList.size(); i++) {  // 遍历本地储存列表
                    TravelServiceData.TravelItemData travelItemData = new TravelServiceData().new TravelItemData();
                    travelItemData.setFilename(travelAudioBeanList.get(i).getPath());
                    // Level 1 maps to selected true and gradle 1; any other level gives false and
                    // 0.
                    travelItemData.setSelected(travelAudioBeanList.get(i).getLevel() == 1);
                    travelItemData.setTitle(travelAudioBeanList.get(i).getName());
                    travelItemData.setGradle(travelAudioBeanList.get(i).getLevel() == 1 ? 1 : 0);
                    travelItemData.setAudio_leng(travelAudioBeanList.get(i).getAudio_leng());
                    travelItemData.setId(String.valueOf(travelAudioBeanList.get(i).getId()));
                    // Each local item goes to the front, so local [A, B] over server [S] ends as
                    // [B, A, S].
                    audioData.add(0, travelItemData);

                    // Counts every entry with this path, including the one just inserted. When
                    // there are several, the last one is removed, so the local copy stays.
                    // Example: server [S with path p] and local A with path p give [A, S]; count
                    // is 2 and S is removed, leaving [A].
                    int count = 0;
                    List<TravelServiceData.TravelItemData> indexList = new ArrayList<>();
                    for (int k = 0; k < audioData.size(); k++) {
                        if (audioData.get(k).getFilename().equals(travelAudioBeanList.get(i).getPath())) {
                            indexList.add(audioData.get(k));
                            count++;
                        }
                    }
                    if (count > 1)
                        audioData.remove(indexList.get(indexList.size() - 1));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 音频播放事件
    public void Event(final TravelMoreAudioPlayEvent event) { // 音频播放事件
        // The same position as the current item only toggles: true starts it, false pauses it, and
        // only when it is playing.
        if (event.dataPosition == playIndex) {  // 是正在播放的音频吗
            if (event.playOrPause) {
                mediaPlayer.start();
            } else {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.pause();
            }
        } else {
            // The dialog stays up until onPrepared; a new player is built for the chosen position.
            loadingDialog.show();
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioData.get(event.dataPosition).getFilename());
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                playIndex = -1;
                loadingDialog.dismiss();
                return;
            }
            // Preparation is asynchronous; start and the position update happen in the prepared
            // callback.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    loadingDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Duration is in milliseconds, and the seek bar's max equals it, so
                            // progress can be set straight from the player position.
                            tv_end.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                            main_sb.setMax(mediaPlayer.getDuration());
                            // Created once and reused for later items; each tick reads the
                            // mediaPlayer field, so it follows whichever player is current.
                            if (timer == null) {
                                timer = new Timer();
                                // Runs every 300 ms with no initial delay and updates only while
                                // playing.
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (mediaPlayer != null)
                                            if (mediaPlayer.isPlaying()) {
                                                main_sb.setProgress(mediaPlayer.getCurrentPosition());
                                                // The TimerTask runs on the Timer's thread, so the
                                                // time text is posted through the handler.
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (mediaPlayer != null)
                                                            tv_start.setText(TimeUtils.long2String(mediaPlayer.getCurrentPosition()));
                                                    }
                                                });
                                            }
                                    }
                                }, 0, 300);
                            }
                        }
                    });
                    mediaPlayer.start();
                    // Set only once preparation ends, so a repeat event for the same item before
                    // then builds another player.
                    playIndex = event.dataPosition;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Fills the bar and time to the full duration. playIndex is unchanged, so a
                    // later play event for this item calls start, which on a completed player
                    // plays from the beginning.
                    main_sb.setProgress(mediaPlayer.getDuration());
                    tv_start.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 列表点击事件
    public void Event(TravelMoreAudioClickEvent event) { // 列表点击事件
        type = event.type;
        if (event.type == 1) { // 显示名称
            selectedIndex = event.position;
            audio_tv_name.setVisibility(View.VISIBLE);
            audio_edit_name.setVisibility(View.GONE);
            audio_tv_name.setText(audioData.get(event.position).getTitle());
        } else {  // 编辑名称
            // The edit box is shown empty-handed: it is not filled with the current title.
            selectedIndex = event.position;
            audio_tv_name.setVisibility(View.GONE);
            audio_edit_name.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the player is released, and set to null so that state is
        // reset.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes through ActivityUtil before the default back handling runs.
        ActivityUtil.closedActivity(this);
        super.onBackPressed();
    }
}
