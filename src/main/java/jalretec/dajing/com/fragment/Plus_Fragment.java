/*
 * Edits the material saved for one travel spot: photos, videos, one voice clip and one text,
 * picked from server items and from rows stored locally with LitePal. onCreateView takes the spot
 * from the last UserSpotRecordBean, ininquery loads its SpotTravelBean, and initData fetches the
 * server lists; the callback merges stored rows in front of them and marks a selection. The
 * images, audios, vedios and contents lists and travelBean are shared by all later steps.
 * saveTravelData turns the choices into level flags and navigates by backMode, while EventBus
 * events from other screens change the mode, content, audio order and playback.
 */
package jalretec.dajing.com.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.activity.SingleTravelPreviewActivity;
import jalretec.dajing.com.activity.TravelMoreAudioActivity;
import jalretec.dajing.com.activity.TravelMoreContentActivity;
import jalretec.dajing.com.activity.TravelSyntheticActivity;
import jalretec.dajing.com.activity.UserTravelSpotListActivity;
import jalretec.dajing.com.activity.wechat_vedio.VideoCameraActivity;
import jalretec.dajing.com.adapter.LocalImageShowAdapter;
import jalretec.dajing.com.adapter.ServiceImageShowAdapter;
import jalretec.dajing.com.adapter.VedioShowAdapter;
import jalretec.dajing.com.bean.ChangeTravelModeEvent;
import jalretec.dajing.com.bean.FragmentToHome;
import jalretec.dajing.com.bean.RefersTravelAudioEvent;
import jalretec.dajing.com.bean.StarRecordVideoEvent;
import jalretec.dajing.com.bean.TravelGoHomeEvent;
import jalretec.dajing.com.bean.TravelImageSelectedEvent;
import jalretec.dajing.com.bean.TravelMediaPlayEvent;
import jalretec.dajing.com.bean.TravelMoreAudioPlayEvent;
import jalretec.dajing.com.bean.TravelMoreContentDataEvent;
import jalretec.dajing.com.bean.TravelRefreshEvent;
import jalretec.dajing.com.bean.TravelServiceData;
import jalretec.dajing.com.bean.TravelVedioSelectedEvent;
import jalretec.dajing.com.bean.UserSpotRecordBean;
import jalretec.dajing.com.bean.VideoPlayCompletion;
import jalretec.dajing.com.bean.VideoPlayStart;
import jalretec.dajing.com.bean.travelDataBean.SpotTravelBean;
import jalretec.dajing.com.bean.travelDataBean.TravelAudioBean;
import jalretec.dajing.com.bean.travelDataBean.TravelContentBean;
import jalretec.dajing.com.bean.travelDataBean.TravelImageBean;
import jalretec.dajing.com.bean.travelDataBean.TravelVedioBean;
import jalretec.dajing.com.bean.travelDataBean.UserTravelSyntheticBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.AudioRecoderUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.Plus_getSystemPhotoList;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MyVideoPlayView;
import jalretec.dajing.com.views.PopupWindowFactory;

/**
 * The lint warning is silenced for the OnTouchListener that AUDIO() puts on travel_audio_tv, which
 * drives recording from raw touch events.
 */
@SuppressLint("ClickableViewAccessibility")
public class Plus_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Title bar and labelled rows. The two voice rows always show entries 0 and 1 of audios, and
     * each row's left icon shows whether that entry is the chosen one.
     */
    private SuperTextView stv_plus_Title;
    private SuperTextView plus_Tv_voice1;
    private SuperTextView plus_Tv_voice2;
    private SuperTextView plus_Tv_moreVoice;
    private SuperTextView plus_Tv_moreText;
    private SuperTextView plus_ScenicName;
    private SuperTextView plus_VisitingTime;
    private SuperTextView plus_Location;
    private String TAG = "Plus_Fragment";
    /**
     * Feeds the local image strip from localImageDataList; the server strip gets its own adapter,
     * created in PhotoView.
     */
    private LocalImageShowAdapter adapter2;
    private RecyclerView local_image_recyclerview;
    private RecyclerView server_image_recyclerview;
    private RecyclerView vedio_recyclerview;


    /**
     * The two content rows show entries 0 and 1 of contents as HTML in the WebViews. The image
     * views are tapped to choose or unchoose a row.
     */
    private ImageView content_iv_1;
    private ImageView content_iv_2;
    private WebView content_tv_1;
    private WebView content_tv_2;
    private LinearLayout content_ly_1;
    private LinearLayout content_ly_2;
    private LoadingDialog loadingDialog;

    /**
     * Supplies the spot id, name, time and scenic fields written on every save. It is read from
     * LitePal on create and rebuilt from travelBean when a TravelRefreshEvent arrives.
     */
    private UserSpotRecordBean userSpotRecordBean;
    private LinearLayout Look_Iv_photo;
    private ImageView img_list_item2;
    /**
     * One player per voice row, made lazily in startAudio and set back to null when playback
     * completes or releasePlayers runs.
     */
    private MediaPlayer mediaPlayer1;
    private MediaPlayer mediaPlayer2;
    private CommomDialog commomDialog;
    /**
     * Chooses the target of isBack2SyntheticTravel: 1 opens the synthetic screen with the two id
     * lists, 2 the spot list, and any other value, including the initial 0, switches to home tab
     * 0.
     */
    private int backMode;
    /**
     * Both lists arrive only with a mode 1 TravelRefreshEvent; a save in mode 1 moves nowSpotID
     * from the no-save list to the head of the save list.
     */
    private List<String> selectedSaveSpotIDList;
    private List<String> selectedNoSaveSpotIDList;
    private String travelName;

    //内容保存的数据值
    private String contentValue;
    /**
     * Text of the two shown content rows, copied into contentValue when the matching row is
     * tapped.
     */
    private String contentStr_1;
    private String contentStr_2;
    private ServiceImageShowAdapter serviceImageShowAdapter;
    /**
     * These hold the server response and stay null until a successful request. The Set methods
     * then prepend locally stored rows, so each list mixes server and stored items.
     */
    private List<TravelServiceData.TravelItemData> images;
    private List<TravelServiceData.TravelItemData> audios;
    private List<TravelServiceData.TravelItemData> vedios;
    private List<TravelServiceData.TravelItemData> contents;

    private ImageView travel_cancel_iv;
    private ImageView travel_preview_iv;
    private ImageView travel_save_iv;
    private ImageView travel_camer_iv;
    private TextView travel_audio_tv;
    private EditText ED_title;

    /**
     * Spot key for every LitePal query in ininquery; TravelRefreshEvent replaces it.
     */
    private String nowSpotID;
    /**
     * travelBean is the one stored record for nowSpotID, or a new unsaved bean when none exists
     * yet.
     */
    private List<SpotTravelBean> spotTravelBeans;
    private SpotTravelBean travelBean;
    //点击常用语或者录音标题的index
    private int audioSelectedIndex;
    /**
     * Paths of stored images; localImageSet uses it to skip system photos that are already listed
     * from storage.
     */
    private List<String> imageShowList = new ArrayList<String>();
    private List<String> vedioShowList = new ArrayList<String>();
    private List<String> audioShowList = new ArrayList<String>();
    /**
     * System photo paths, reloaded on each localImageSet call.
     */
    private List<String> listData;
    /**
     * Overlay player for the video strip; the back key hides and releases it.
     */
    private MyVideoPlayView play_vedio_ijvv;
    /**
     * Stored local images come first, inserted at index 0 so they end up in reverse order,
     * followed by system photos not already stored.
     */
    private List<TravelServiceData.TravelItemData> localImageDataList = new ArrayList<TravelServiceData.TravelItemData>();
    VedioShowAdapter vedioShowAdapter;
    private boolean isfirstLoad = true;
    /**
     * Both are final and have constant initialisers, so they are compile-time constants that
     * equalsIcon can use as switch case labels for its ind argument.
     */
    private final int LeftIcon = 0;
    private final int RightIcon = 1;
    int localSelectedCount;

    /**
     * Registering here is paired with the unregister in onDestroy, so this instance keeps
     * receiving events for its whole life, not only while its view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_plus, null);
        selectedImageCount = 0;
        selectedVedioCount = 0;
        AudioRecoderUtils.getInstance().isTmpConversition = false;
        initView(true);
        ininquery();
        initData();
        initSet();
        return mView;
    }

    /**
     * LitePal's eager find also loads the bean's child lists of images, audios, videos and
     * contents. Other methods call this again after bulk updates so travelBean reflects the new
     * level values. Whichever bean is used, its spotID is set to nowSpotID, so a new bean saves
     * under the right spot.
     */
    private void ininquery() {
        spotTravelBeans = DataSupport.where("spotID = ?",nowSpotID).find(SpotTravelBean.class, true);
        if (spotTravelBeans.size() == 0) {
            travelBean = new SpotTravelBean();
        } else {
            travelBean = spotTravelBeans.get(0);
        }
        travelBean.setSpotID(nowSpotID);
    }

    /**
     * With isApplyLocal false, the userSpotRecordBean built by the TravelRefreshEvent handler is
     * kept. The loading dialog shown here is dismissed only by the request callbacks in initData,
     * in both outcomes.
     */
    private void initView(boolean isApplyLocal) {
        if (isApplyLocal) {
            userSpotRecordBean = DataSupport.findLast(UserSpotRecordBean.class);//最后存进去的景点数据
        }
        nowSpotID = userSpotRecordBean.getSpotID();
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();

        ED_title = (EditText) mView.findViewById(R.id.plued_ed_title);
        play_vedio_ijvv = (MyVideoPlayView) mView.findViewById(R.id.play_vedio_ijvv);
        content_ly_1 = (LinearLayout) mView.findViewById(R.id.content_ly_1);
        content_ly_2 = (LinearLayout) mView.findViewById(R.id.content_ly_2);
        content_iv_1 = (ImageView) mView.findViewById(R.id.content_iv_1);
        content_iv_2 = (ImageView) mView.findViewById(R.id.content_iv_2);
        content_tv_1 = (WebView) mView.findViewById(R.id.content_tv_1);
        content_tv_2 = (WebView) mView.findViewById(R.id.content_tv_2);
        travel_cancel_iv = (ImageView) mView.findViewById(R.id.travel_cancel_iv);
        travel_preview_iv = (ImageView) mView.findViewById(R.id.travel_preview_iv);
        travel_save_iv = (ImageView) mView.findViewById(R.id.travel_save_iv);
        travel_camer_iv = (ImageView) mView.findViewById(R.id.travel_camer_iv);
        travel_audio_tv = (TextView) mView.findViewById(R.id.travel_audio_tv);
        travel_cancel_iv.setOnClickListener(this);
        travel_preview_iv.setOnClickListener(this);
        travel_save_iv.setOnClickListener(this);
        travel_camer_iv.setOnClickListener(this);
        travel_audio_tv.setOnClickListener(this);

        stv_plus_Title = (SuperTextView) mView.findViewById(R.id.stv_plus_Title);
        plus_Tv_voice1 = (SuperTextView) mView.findViewById(R.id.plus_Tv_voice1);
        plus_Tv_voice2 = (SuperTextView) mView.findViewById(R.id.plus_Tv_voice2);
        plus_Tv_moreVoice = (SuperTextView) mView.findViewById(R.id.plus_Tv_moreVoice);
        plus_Tv_moreText = (SuperTextView) mView.findViewById(R.id.plus_Tv_moreText);
        plus_ScenicName = (SuperTextView) mView.findViewById(R.id.plus_ScenicName);
        plus_VisitingTime = (SuperTextView) mView.findViewById(R.id.plus_VisitingTime);
        plus_Location = (SuperTextView) mView.findViewById(R.id.plus_Location);

        content_iv_1.setOnClickListener(this);
        content_iv_2.setOnClickListener(this);
        local_image_recyclerview = (RecyclerView) mView.findViewById(R.id.local_image_recyclerview);
        server_image_recyclerview = (RecyclerView) mView.findViewById(R.id.server_image_recyclerview);
        vedio_recyclerview = (RecyclerView) mView.findViewById(R.id.vedio_recyclerview);
        Look_Iv_photo = (LinearLayout) mView.findViewById(R.id.Look_Iv_photo);
        img_list_item2 = (ImageView) mView.findViewById(R.id.img_list_item2);
        img_list_item2.setOnClickListener(this);

        // Each RecyclerView needs its own LayoutManager, since one manager instance can be
        // attached to only one RecyclerView.
        LinearLayoutManager localImageLayoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager serverImageLayoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(getContext());
        localImageLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        serverImageLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        videoLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        local_image_recyclerview.setLayoutManager(localImageLayoutManager);
        server_image_recyclerview.setLayoutManager(serverImageLayoutManager);
        vedio_recyclerview.setLayoutManager(videoLayoutManager);
        adapter2 = new LocalImageShowAdapter(getContext());
        local_image_recyclerview.setAdapter(adapter2);
        vedioShowAdapter = new VedioShowAdapter(getContext());
        vedio_recyclerview.setAdapter(vedioShowAdapter);
    }


    /**
     * The request sends the spot id, the user's uid and the language index as a string. On success
     * the four lists are stored, then photos, content, audio and video are built in turn; on
     * failure only the dialog closes and the lists keep their previous values. AUDIO() runs
     * straight away, without waiting for the response.
     */
    private void initData() {
        if (userSpotRecordBean != null) {
            //初始化旅游点记录标题
            ED_title.setText(userSpotRecordBean.getSpotName());
            //请求服务数据并判断是否本地已经有保存的数据，选择原则时本地保存优先，如果同一条数据服务地址和文件名有一个相同就视为同一条数据
            Call<BaseBean<TravelServiceData>> call = Service.getApiManager().getServiceTravelInfo(userSpotRecordBean.getSpotID(),BaseApplication.getLoginBean().getUid(),""+BaseApplication.languangeIndex);
            call.enqueue(new CBImpl<BaseBean<TravelServiceData>>() {
                @Override
                protected void success(BaseBean<TravelServiceData> travelServiceDataBaseBean) {
                    // The dialog is dismissed in each branch so a failed or unsuccessful reply
                    // never leaves it on screen.
                    if (travelServiceDataBaseBean.isSuccess()) {
                        loadingDialog.dismiss();
                        TravelServiceData data = travelServiceDataBaseBean.getData();
                        images = data.getImages();
                        audios = data.getAudio();
                        vedios = data.getVideo();
                        contents = data.getContent();

                        plus_ScenicName.setRightString(userSpotRecordBean.getSpotName());
                        plus_VisitingTime.setRightString(userSpotRecordBean.getTime());
                        PhotoView();
                        contentSet();
                        audioSet();
                        vedioSet();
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
        //初始化录音弹窗及录音回调
        AUDIO();
    }



    /**
     * Each stored video is turned into an item and inserted at index 0, then vedios is scanned for
     * the same filename. With two or more matches the last match is passed to remove, so the
     * server copy further down is dropped when items compare by identity. Example: vedios [A, B]
     * with B stored gives [B', A, B], then [B', A]. Stored items end up at the front in reverse
     * order. Without stored videos only the first server video starts selected.
     */
    private void vedioSet() {
        selectedVedioCount = 0;
        vedioShowList.clear();
        if (travelBean.getTravelVedioBeanList() != null) {
            List<TravelVedioBean> travelVedioBeanList = travelBean.getTravelVedioBeanList();
            for (int i = 0; i < travelVedioBeanList.size(); i++) {
                TravelServiceData.TravelItemData travelItemData = new TravelServiceData().new TravelItemData();
                travelItemData.setFilename(travelVedioBeanList.get(i).getPath());
                travelItemData.setSelected(travelVedioBeanList.get(i).getLevel() == 1);
                travelItemData.setId(String.valueOf(travelVedioBeanList.get(i).getId()));
                vedios.add(0, travelItemData);
                vedioShowList.add(travelVedioBeanList.get(i).getPath());
                int count = 0;
                List<TravelServiceData.TravelItemData> indexList = new ArrayList<>();
                for (int k = 0; k < vedios.size(); k++) {
                    if (vedios.get(k).getFilename().equals(travelVedioBeanList.get(i).getPath())) {
                        indexList.add(vedios.get(k));
                        count++;
                    }
                }
                if (count > 1) {
                    vedios.remove(indexList.get(indexList.size() - 1));
                }
            }
        } else {
            for (int i = 0; i < vedios.size(); i++) {
                TravelServiceData.TravelItemData travelItemData = vedios.get(i);
                if (i == 0) {
                    travelItemData.setSelected(true);
                } else {
                    travelItemData.setSelected(false);
                }
            }
        }
        //没有选中项时默认选中第一个
        int selectedCOunt = 0;
        if (vedios.size() > 0) {
            for (int i = 0; i < vedios.size(); i++) {
                TravelServiceData.TravelItemData travelItemData = vedios.get(i);
                if (travelItemData.getSelected()) {
                    selectedCOunt++;
                }
            }
            if (selectedCOunt == 0 && vedios.size() > 0) {
                vedios.get(0).setSelected(true);
            }
        }
        // The strip is hidden when empty, so it only shows once there is at least one video.
        vedioShowAdapter.setData(vedios);
        if (vedios.size() == 0) {
            vedio_recyclerview.setVisibility(View.GONE);
        } else {
            vedio_recyclerview.setVisibility(View.VISIBLE);
        }

        // A tapped video plays full screen in the overlay. On completion the player is released;
        // on start a TravelMediaPlayEvent is posted on the bus so other listeners know playback
        // began.
        vedioShowAdapter.setOnItemClickListener(new VedioShowAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                play_vedio_ijvv.setVisibility(View.VISIBLE);
                MyVideoPlayView.IS_PLAY_ON_MOBILE_NETWORK = true;
                play_vedio_ijvv.setUrl(data);
                StandardVideoController controller = new StandardVideoController(getContext());
                play_vedio_ijvv.addToVideoViewManager();
                play_vedio_ijvv.setVideoController(controller); //设置控制器，如需定制可继承BaseVideoController
                play_vedio_ijvv.setPlayerListenerce(new VideoPlayCompletion() {
                    @Override
                    public void videoPlayCompletion() {
                        play_vedio_ijvv.release();
                    }
                }, new VideoPlayStart() {
                    @Override
                    public void videoPlayStart() {
                        EventBus.getDefault().post(new TravelMediaPlayEvent());
                    }
                });
                play_vedio_ijvv.start();
            }
        });
    }

    /**
     * Stored audio rows are merged to the front like videos, deduplicated by filename. A row with
     * level 1 gets Gradle 1, others 0. The recorder's onStop calls this again on the same audios
     * list, and the filename dedupe stops already merged rows from appearing twice.
     */
    private void audioSet() {
        audioShowList.clear();
        if (travelBean.getTravelAudioBeanList() != null) {
            List<TravelAudioBean> travelAudioBeanList = travelBean.getTravelAudioBeanList();
            for (int i = 0; i < travelAudioBeanList.size(); i++) {
                TravelServiceData.TravelItemData travelItemData = new TravelServiceData().new TravelItemData();
                travelItemData.setFilename(travelAudioBeanList.get(i).getPath());
                travelItemData.setSelected(travelAudioBeanList.get(i).getLevel() == 1);
                travelItemData.setTitle(travelAudioBeanList.get(i).getName());
                travelItemData.setGradle(travelAudioBeanList.get(i).getLevel() == 1 ? 1 : 0);
                travelItemData.setAudio_leng(travelAudioBeanList.get(i).getAudio_leng());
                travelItemData.setId(String.valueOf(travelAudioBeanList.get(i).getId()));
                audios.add(0, travelItemData);
                audioShowList.add(travelAudioBeanList.get(i).getPath());
                int count = 0;
                List<TravelServiceData.TravelItemData> indexList = new ArrayList<>();
                for (int k = 0; k < audios.size(); k++) {
                    if (audios.get(k).getFilename().equals(travelAudioBeanList.get(i).getPath())) {
                        indexList.add(audios.get(k));
                        count++;
                    }
                }
                if (count > 1) {
                    audios.remove(indexList.get(indexList.size() - 1));
                }
            }
        }
        // Collections.sort is stable, so the descending Gradle sort moves the chosen clip to index
        // 0 and keeps the rest in order. Example: Gradle values [0, 1, 0] on [a, b, c] give [b, a,
        // c].
        Collections.sort(audios, new Comparator<TravelServiceData.TravelItemData>() {
            @Override
            public int compare(TravelServiceData.TravelItemData o1, TravelServiceData.TravelItemData o2) {
                return o2.getGradle() - o1.getGradle();
            }
        });
        int selectedCount = 0;
        if (audios.size() > 0) {
            for (int i = 0; i < audios.size(); i++) {
                TravelServiceData.TravelItemData travelItemData = audios.get(i);
                if (travelItemData.getSelected()) {
                    selectedCount++;
                }
            }
            if (selectedCount == 0 && audios.size() > 0) {
                audios.get(0).setSelected(true);
            }
        }
        // Only the first two entries get rows. A selected entry gets the chosen icon and the other
        // row the waiting icon, matching the icons equalsIcon checks.
        if (audios.size() == 0) {
            plus_Tv_voice1.setVisibility(View.GONE);
            plus_Tv_voice2.setVisibility(View.GONE);
        } else if (audios.size() == 1) {
            plus_Tv_voice2.setVisibility(View.GONE);
            plus_Tv_voice1.setVisibility(View.VISIBLE);
            plus_Tv_voice1.setLeftString(audios.get(0).getTitle());
            if (audios.get(0).getSelected()) {
                plus_Tv_voice1.setLeftIcon(R.drawable.icon_travel_no_selected);
                plus_Tv_voice2.setLeftIcon(R.drawable.plus_waiting);
            }
        } else {
            plus_Tv_voice1.setVisibility(View.VISIBLE);
            plus_Tv_voice2.setVisibility(View.VISIBLE);
            plus_Tv_voice1.setLeftString(audios.get(0).getTitle());
            plus_Tv_voice2.setLeftString(audios.get(1).getTitle());
            if (audios.get(0).getSelected() != null && audios.get(0).getSelected()) {
                plus_Tv_voice1.setLeftIcon(R.drawable.icon_travel_no_selected);
                plus_Tv_voice2.setLeftIcon(R.drawable.plus_waiting);
            }
            if (audios.get(1).getSelected() != null && audios.get(1).getSelected()) {
                plus_Tv_voice2.setLeftIcon(R.drawable.icon_travel_no_selected);
                plus_Tv_voice1.setLeftIcon(R.drawable.plus_waiting);
            }
        }

    }

    /**
     * Stored texts are merged to the front and marked local, deduplicated by contentID. The null
     * check skips entries without an id, so those are never counted as duplicates. Sorting by
     * Gradle then puts the level 1 text first.
     */
    private void contentSet() {
        if (travelBean.getTravelContentBeanList() != null) {
            List<TravelContentBean> travelContentBeanList = travelBean.getTravelContentBeanList();
            for (int i = 0; i < travelContentBeanList.size(); i++) {
                TravelServiceData.TravelItemData travelItemData = new TravelServiceData().new TravelItemData();
                travelItemData.setFilename(travelContentBeanList.get(i).getContent());
                travelItemData.setSelected(travelContentBeanList.get(i).getLevel() == 1);
                travelItemData.setGradle(travelContentBeanList.get(i).getLevel() == 1 ? 1 : 0);
                travelItemData.setContentID(travelContentBeanList.get(i).getContentID());
                travelItemData.setLocal(true);
                contents.add(0, travelItemData);
                int count = 0;
                List<TravelServiceData.TravelItemData> indexList = new ArrayList<>();
                for (int k = 0; k < contents.size(); k++) {
                    if (contents.get(k).getContentID() != null && contents.get(k).getContentID().equals(travelContentBeanList.get(i).getContentID())) {
                        indexList.add(contents.get(k));
                        count++;
                    }
                }
                if (count > 1) {
                    contents.remove(indexList.get(indexList.size() - 1));
                }
            }
        }
        Collections.sort(contents, new Comparator<TravelServiceData.TravelItemData>() {
            @Override
            public int compare(TravelServiceData.TravelItemData o1, TravelServiceData.TravelItemData o2) {
                return o2.getGradle() - o1.getGradle();
            }
        });
        if (contents.size() > 0) {
            int selectedCOunt = 0;
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i).getSelected()) {
                    selectedCOunt++;
                }
            }
            if (selectedCOunt == 0 && contents.size() > 0) {
                contents.get(0).setSelected(true);
            }
        }
        // An empty list sets contentValue to null, so saveTravelData writes no content row.
        if (contents.size() == 0) {
            contentValue = null;
            content_ly_1.setVisibility(View.GONE);
            content_ly_2.setVisibility(View.GONE);

        } else if (contents.size() == 1) {
            content_ly_1.setVisibility(View.VISIBLE);
            // contentValue changes only when a shown row is selected; otherwise it keeps its
            // earlier value.
            contentStr_1 = contents.get(0).getFilename();
            if (contents.get(0).getSelected() != null && contents.get(0).getSelected()) {
                GlideApp.with(getContext()).load(R.drawable.icon_travel_no_selected).into(content_iv_1);
                contentValue = contentStr_1;
            }
            content_tv_1.setVerticalScrollBarEnabled(false);
            // The text is passed as the format argument, not the pattern, so a percent sign in it
            // is not parsed by String.format. A null base URL loads the HTML with no base for
            // relative links.
            content_tv_1.loadDataWithBaseURL(null, String.format(WEBVIEW_CONTENT, contents.get(0).getFilename()), "text/html", "UTF-8", null);
            content_ly_2.setVisibility(View.GONE);
        } else if (contents.size() >= 2) {
            content_ly_1.setVisibility(View.VISIBLE);
            content_ly_2.setVisibility(View.VISIBLE);
            content_tv_1.setVerticalScrollBarEnabled(false);
            content_tv_1.loadDataWithBaseURL(null, String.format(WEBVIEW_CONTENT, contents.get(0).getFilename()), "text/html", "UTF-8", null);
            contentStr_1 = contents.get(0).getFilename();
            content_tv_2.setVerticalScrollBarEnabled(false);
            content_tv_2.loadDataWithBaseURL(null, String.format(WEBVIEW_CONTENT, contents.get(1).getFilename()), "text/html", "UTF-8", null);
            contentStr_2 = contents.get(1).getFilename();
            // The first selected row wins: entry 0 is checked before entry 1, and the other row
            // gets the waiting icon.
            if (contents.get(0).getSelected() != null && contents.get(0).getSelected()) {
                GlideApp.with(getContext()).load(R.drawable.icon_travel_no_selected).into(content_iv_1);
                GlideApp.with(getContext()).load(R.drawable.plus_waiting).into(content_iv_2);
                contentValue = contentStr_1;
            } else if (contents.get(1).getSelected() != null && contents.get(1).getSelected()) {
                GlideApp.with(getContext()).load(R.drawable.icon_travel_no_selected).into(content_iv_2);
                GlideApp.with(getContext()).load(R.drawable.plus_waiting).into(content_iv_1);
                contentValue = contentStr_2;
            }
        }
    }

    /**
     * Wraps one text in a body with justified text and no margin; the single %s takes the content
     * HTML.
     */
    private static final String WEBVIEW_CONTENT = "<html><head></head><body style=\"text-align:justify;margin:0;\">%s</body></html>";


    /**
     * Leaving through the cancel dialog calls isBack2SyntheticTravel without saving, so unsaved
     * choices are dropped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travel_cancel_iv:
                commomDialog = new CommomDialog(getContext(), R.style.dialog, "", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            isBack2SyntheticTravel();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                commomDialog.show();
                commomDialog.setStr("内容还未保存，是否确定离开？", "取消", "确定");
                break;
            case R.id.travel_preview_iv:
                previewClick();
                break;
            case R.id.travel_save_iv:
                saveTravelData();
                break;
            case R.id.travel_camer_iv:
                // The static flag is set before starting or asking for permissions, and the
                // StarRecordVideoEvent handler clears it when it opens the camera.
                Boolean hasAudioPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                Boolean hasCameraPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                isApplyVideoAndAudioPremission = true;
                if (hasAudioPermission && hasCameraPermission) {
                    startCamer();
                } else {
                    vedioCheckPermission();
                }
                break;

            case R.id.content_iv_1:
                // Drawables loaded from the same resource share a ConstantState, so this
                // comparison tells whether the waiting icon is shown. Choosing row 1 resets row 2,
                // and unchoosing stores the single space that blocks saving.
                if (content_iv_1.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.plus_waiting).getConstantState())) {
                    content_iv_1.setImageResource(R.drawable.icon_travel_no_selected);
                    contentValue = contentStr_1;
                    content_iv_2.setImageResource(R.drawable.plus_waiting);
                } else {
                    content_iv_1.setImageResource(R.drawable.plus_waiting);
                    contentValue = " ";
                }
                break;
            case R.id.content_iv_2:
                if (content_iv_2.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.plus_waiting).getConstantState())) {
                    content_iv_2.setImageResource(R.drawable.icon_travel_no_selected);
                    contentValue = contentStr_2;
                    content_iv_1.setImageResource(R.drawable.plus_waiting);
                } else {
                    content_iv_2.setImageResource(R.drawable.plus_waiting);
                    contentValue = " ";
                }
                break;
            // Closes the full-size image viewer and restores the status bar colour that the image
            // click listeners set to black.
            case R.id.img_list_item2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getActivity().getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.mainBackground));
                }
                Look_Iv_photo.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //选中的图片，视频，音频数据
    private void previewClick() {
        // Collects the selected local and server images, the selected videos as filename-only
        // TravelItemVedio objects, the clip at audioSelectedIndex and one content item holding
        // contentValue. That text may be null or a single space. The result goes to
        // SingleTravelPreviewActivity as a Serializable extra.
        TravelServiceData travelServiceData = new TravelServiceData();
        for (int index = 0; index < localImageDataList.size(); index++) {
            TravelServiceData.TravelItemData travelItemData = localImageDataList.get(index);
            if (travelItemData.getSelected() != null && travelItemData.getSelected()) {
                travelServiceData.getImages().add(travelItemData);
            }
        }
        for (int index = 0; index < images.size(); index++) {
            TravelServiceData.TravelItemData travelItemData = images.get(index);
            if (travelItemData.getSelected() != null && travelItemData.getSelected()) {
                travelServiceData.getImages().add(travelItemData);
            }
        }
        for (int i = 0; i < vedios.size(); i++) {
            TravelServiceData.TravelItemData travelItemData = vedios.get(i);
            if (travelItemData.getSelected() != null && travelItemData.getSelected()) {
                TravelServiceData.TravelItemVedio travelItemVedio = new TravelServiceData().new TravelItemVedio();
                travelItemVedio.setFilename(travelItemData.getFilename());
                travelServiceData.getTmpVedios().add(travelItemVedio);
            }
        }
        // The audio is added only when audios holds at least audioSelectedIndex + 1 items.
        if (audios.size() > audioSelectedIndex) {
            travelServiceData.getAudio().add(audios.get(audioSelectedIndex));
        }
        TravelServiceData.TravelItemData contentData = new TravelServiceData().new TravelItemData();
        contentData.setFilename(contentValue);
        travelServiceData.getContent().add(contentData);
        Intent intent = new Intent(getContext(), SingleTravelPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("previewData", travelServiceData);
        intent.putExtras(bundle);
        ActivityUtil.startActivity(getContext(), intent);
    }


    //保存数据，注意定义标识
    private void saveTravelData() {
        //置顶有选择过的图片和视频，内容，音频
        ininquery();
        // Validation comes first, so an empty title or an unchosen text returns before any row is
        // changed.
        travelBean.setSpotID(userSpotRecordBean.getSpotID());
        String travelTitle = ED_title.getText().toString().trim();
        if (travelTitle.isEmpty()) {
            Toast("请先输入标题");
            return;
        } else {
            travelBean.setTitle(travelTitle);
        }
        if (" ".equals(contentValue)) {
            Toast("请选择文字素材");
            return;
        }
        //清空保存选中数据的标识
        TravelAudioBean upAudioBean = new TravelAudioBean();
        upAudioBean.setLevel(2);
        upAudioBean.updateAll("spotID = ?", userSpotRecordBean.getSpotID());
        TravelImageBean upImageBean = new TravelImageBean();
        upImageBean.setLevel(2);
        upImageBean.setSelected(false);
        upImageBean.updateAll("spotID = ?", userSpotRecordBean.getSpotID());
        TravelVedioBean upVedioBean = new TravelVedioBean();
        upVedioBean.setLevel(2);
        upVedioBean.updateAll("spotID = ?", userSpotRecordBean.getSpotID());
        TravelContentBean upContentBean = new TravelContentBean();
        upContentBean.setLevel(2);
        upContentBean.updateAll("spotID = ?", userSpotRecordBean.getSpotID());
        // The reload replaces travelBean so its lists show the new levels; that replacement drops
        // the earlier title, which is why it is set again.
        ininquery();
        travelBean.setTitle(travelTitle);
        //置顶本地选中的图片
        for (int i = 0; i < localImageDataList.size(); i++) {
            boolean isSave = false;
            TravelServiceData.TravelItemData travelItemData = localImageDataList.get(i);
            if (travelItemData.getSelected() != null && travelItemData.getSelected()) {
                List<TravelImageBean> travelImageBeanList = travelBean.getTravelImageBeanList();
                for (int k = 0; k < travelImageBeanList.size(); k++) {
                    if (travelImageBeanList.get(k).getPath().equals(travelItemData.getFilename())) {
                        TravelImageBean travelImageBean = new TravelImageBean();
                        travelImageBean.setLevel(1);
                        travelImageBean.setSelected(true);
                        travelImageBean.update(travelImageBeanList.get(k).getId());//update方法是根据id更新数据，如：travelBean.update(1);
                        isSave = true;
                        break;
                    }
                }
                if (!isSave) {
                    TravelImageBean travelImageBean = new TravelImageBean();
                    travelImageBean.setLocal(true);
                    travelImageBean.setPath(travelItemData.getFilename());
                    travelImageBean.setSelected(true);
                    travelImageBean.setLevel(1);
                    travelImageBean.setSpotID(userSpotRecordBean.getSpotID());
                    travelImageBean.save();
                    travelBean.getTravelImageBeanList().add(travelImageBean);
                }
            }
        }
        //置顶服务器选中的图片
        for (int i = 0; i < images.size(); i++) {
            boolean isSave = false;
            TravelServiceData.TravelItemData travelItemData = images.get(i);
            if (travelItemData.getSelected() != null && travelItemData.getSelected()) {
                List<TravelImageBean> travelImageBeanList = travelBean.getTravelImageBeanList();
                for (int k = 0; k < travelImageBeanList.size(); k++) {
                    if (travelImageBeanList.get(k).getPath().equals(travelItemData.getFilename())) {
                        TravelImageBean travelImageBean = new TravelImageBean();
                        travelImageBean.setLevel(1);
                        travelImageBean.setSelected(true);
                        travelImageBean.update(travelImageBeanList.get(k).getId());//update方法是根据id更新数据，如：travelBean.update(1);
                        isSave = true;
                        break;
                    }
                }
                if (!isSave) {
                    TravelImageBean travelImageBean = new TravelImageBean();
                    travelImageBean.setLocal(false);
                    travelImageBean.setPath(travelItemData.getFilename());
                    travelImageBean.setSelected(true);
                    travelImageBean.setLevel(1);
                    travelImageBean.setServiceID(Integer.parseInt(travelItemData.getId()));
                    travelImageBean.setSpotID(userSpotRecordBean.getSpotID());
                    travelImageBean.save();
                    travelBean.getTravelImageBeanList().add(travelImageBean);
                }
            }
        }
        //置顶选中的视频
        for (int i = 0; i < vedios.size(); i++) {
            TravelServiceData.TravelItemData travelItemData = vedios.get(i);
            if (travelItemData.getSelected() != null && travelItemData.getSelected()) {
                List<TravelVedioBean> travelVedioBeanList = travelBean.getTravelVedioBeanList();
                boolean isSave = false;
                for (int k = 0; k < travelVedioBeanList.size(); k++) {
                    if (travelVedioBeanList.get(k).getPath().equals(travelItemData.getFilename())) {
                        TravelVedioBean travelVedioBean = new TravelVedioBean();
                        travelVedioBean.setLevel(1);
                        travelVedioBean.update(travelVedioBeanList.get(k).getId());
                        isSave = true;
                    }
                }
                if (!isSave) {
                    TravelVedioBean travelVedioBean = new TravelVedioBean();
                    travelVedioBean.setPath(travelItemData.getFilename());
                    travelVedioBean.setLevel(1);
                    travelVedioBean.setSpotID(userSpotRecordBean.getSpotID());
                    travelVedioBean.setServiceID(Integer.parseInt(travelItemData.getId()));
                    travelVedioBean.save();
                    travelBean.getTravelVedioBeanList().add(travelVedioBean);
                }
            }
        }
        //音频只能有一个
        if (audios.size() > 0) {
            boolean isSave = false;
            TravelServiceData.TravelItemData travelItemData = audios.get(audioSelectedIndex);
            List<TravelAudioBean> travelAudioBeanList = travelBean.getTravelAudioBeanList();
            for (int k = 0; k < travelAudioBeanList.size(); k++) {
                if (travelAudioBeanList.get(k).getPath().equals(travelItemData.getFilename())) {
                    TravelAudioBean travelAudioBean = new TravelAudioBean();
                    if (!travelAudioBeanList.get(k).getName().equals(travelItemData.getTitle())) {
                        travelAudioBean.setName(travelItemData.getTitle());
                    }
                    travelAudioBean.setLevel(1);
                    if (travelItemData.getAudio_leng().contains(":")) {
                        travelAudioBean.setAudio_leng(travelItemData.getAudio_leng());
                    } else {
                        Long time = Long.parseLong(travelItemData.getAudio_leng()) * 1000;
                        travelAudioBean.setAudio_leng(TimeUtils.long2String(time));
                    }
                    travelAudioBean.update(travelAudioBeanList.get(k).getId());
                    isSave = true;
                }
            }
            // A new audio row always treats the length as a count of seconds.
            if (!isSave) {
                TravelAudioBean travelAudioBean = new TravelAudioBean();
                travelAudioBean.setName(travelItemData.getTitle());
                travelAudioBean.setPath(travelItemData.getFilename());
                travelAudioBean.setLevel(1);
                travelAudioBean.setServiceID(Integer.parseInt(travelItemData.getId()));
                Long time = Long.parseLong(travelItemData.getAudio_leng()) * 1000;
                travelAudioBean.setAudio_leng(TimeUtils.long2String(time));
                travelAudioBean.setSpotID(userSpotRecordBean.getSpotID());
                travelAudioBean.save();
                travelBean.getTravelAudioBeanList().add(travelAudioBean);
            }
        }
        //只能选择一个内容
        boolean isContentSaved = false;
        List<TravelContentBean> travelContentBeanList = travelBean.getTravelContentBeanList();
        // A content row is updated or added whenever a text is chosen, even when the spot has no
        // stored contents yet.
        if (contentValue != null) {
            for (int k = 0; k < travelContentBeanList.size(); k++) {
                // Matching is by exact text, so every stored row holding that text is set to level
                // 1.
                if (contentValue.equals(travelContentBeanList.get(k).getContent())) {
                    TravelContentBean travelContentBean = new TravelContentBean();
                    travelContentBean.setLevel(1);
                    travelContentBean.update(travelContentBeanList.get(k).getId());
                    isContentSaved = true;
                }
            }
            if (!isContentSaved) {
                TravelContentBean travelContentBean = new TravelContentBean();
                travelContentBean.setContent(contentValue);
                travelContentBean.setLevel(1);
                travelContentBean.setSpotID(userSpotRecordBean.getSpotID());
                travelContentBean.save();
                travelBean.getTravelContentBeanList().add(travelContentBean);
            }
        }
        //补全游览点信息
        travelBean.setSpotName(userSpotRecordBean.getSpotName());
        if (travelBean.getTime() == null) {
            travelBean.setTime(userSpotRecordBean.getTime());
        }
        travelBean.setUid(BaseApplication.getLoginBean().getUid());
        travelBean.setScenicName(userSpotRecordBean.getScenicName());
        travelBean.setScenicID(userSpotRecordBean.getScenicID());
        travelBean.setSpotID(userSpotRecordBean.getSpotID());
        travelBean.setSaveType(1);
        travelBean.save();

        //已加入合辑时，将该合辑标记为未合成
        String shareTravelName = travelBean.getShareTravelName();
        if (shareTravelName != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("isSynthetic", false);
            UserTravelSyntheticBean.updateAll(UserTravelSyntheticBean.class, contentValues, "name = ?", shareTravelName);
        }

        Toast("保存成功");

        // The id moves only if it was in the no-save list, so a second save does not add it twice
        // to the save list.
        if (backMode == 1 && selectedNoSaveSpotIDList.contains(nowSpotID)) {
            selectedNoSaveSpotIDList.remove(nowSpotID);
            selectedSaveSpotIDList.add(0, nowSpotID);
        }
        isBack2SyntheticTravel();
    }


    /**
     * These static counters are shared by all instances. They are reset in onCreateView and by
     * TravelRefreshEvent and changed by the selection events; PhotoView picks default images only
     * while selectedImageCount is 0.
     */
    public static int selectedImageCount = 0;
    public static int selectedVedioCount = 0;

    /**
     * Location text is the province, city and district joined without separators, shown only once
     * a location exists. This runs again on TravelRefreshEvent and replaces the earlier listeners.
     */
    private void initSet() {
        if (BaseApplication.bdLocation != null) {
            plus_Location.setLeftString(BaseApplication.bdLocation.getProvince() + BaseApplication.bdLocation.getCity() + BaseApplication.bdLocation.getDistrict());
        }
        stv_plus_Title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                isBack2SyntheticTravel();
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                ActivityUtil.startActivity(getContext(), UserTravelSpotListActivity.class);
            }
        });

        // The left icon of each voice row records which entry of audios is chosen before toggling
        // the icons; the right icon plays or pauses that row's clip.
        plus_Tv_voice1.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                audioSelectedIndex = 0;
                equalsIcon(plus_Tv_voice1, imageView, LeftIcon, 1);
            }
        }).setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                equalsIcon(plus_Tv_voice1, imageView, RightIcon, 1);
            }
        });
        plus_Tv_voice2.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                audioSelectedIndex = 1;
                equalsIcon(plus_Tv_voice2, imageView, LeftIcon, 2);
            }
        }).setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                equalsIcon(plus_Tv_voice2, imageView, RightIcon, 2);
            }
        });
        // The text and the icon of each "more" row open the same screen, passing the current spot
        // id.
        plus_Tv_moreVoice.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                Intent intent = new Intent(getContext(), TravelMoreAudioActivity.class);
                intent.putExtra("spotID", nowSpotID);
                ActivityUtil.startActivity(getContext(), intent);
            }
        }).setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                Intent intent = new Intent(getContext(), TravelMoreAudioActivity.class);
                intent.putExtra("spotID", nowSpotID);
                ActivityUtil.startActivity(getContext(), intent);
            }
        });
        plus_Tv_moreText.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                Intent intent = new Intent(getContext(), TravelMoreContentActivity.class);
                intent.putExtra("spotID", nowSpotID);
                ActivityUtil.startActivity(getContext(), intent);
            }
        }).setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                Intent intent = new Intent(getContext(), TravelMoreContentActivity.class);
                intent.putExtra("spotID", nowSpotID);
                ActivityUtil.startActivity(getContext(), intent);
            }
        });
    }

    /**
     * Both lists go out as Serializable extras, so their runtime types must implement Serializable
     * or the cast throws. isShowSave is always true on this path.
     */
    private void isBack2SyntheticTravel() {
        if (backMode == 1) {
            Intent intent = new Intent(getContext(), TravelSyntheticActivity.class);
            intent.putExtra("travelSaveData", (Serializable) selectedSaveSpotIDList);
            intent.putExtra("travelNoSaveData", (Serializable) selectedNoSaveSpotIDList);
            intent.putExtra("travelName", travelName);
            intent.putExtra("isShowSave", true);
            ActivityUtil.startActivity(getContext(), intent);
        } else if (backMode == 2) {
            ActivityUtil.startActivity(getContext(), UserTravelSpotListActivity.class);
        } else {
            MainActivity.mTabHost.setCurrentTab(0);
        }
    }

    /**
     * Replaced with a new instance in AUDIO(), so the listener set there belongs to the recorder
     * in actual use.
     */
    private AudioRecoderUtils mAudioRecoderUtils = new AudioRecoderUtils();
    private PopupWindowFactory mPop;
    /**
     * Time of the latest press, used for the minimum recording length on release.
     */
    private long firstTime = 0;
    /**
     * Path of the latest finished recording, set in onStop and read by setUserAudio.
     */
    private String FileAudioPath = "";

    /**
     * Builds the recording popup and its callbacks. The icon starts at 50 pixels high, since
     * layout heights are in pixels, and setDBGradle resizes it during recording. mTime is a
     * one-item array so the anonymous listener can update the length shown.
     */
    private void AUDIO() {
        View mPopView = View.inflate(getContext(), R.layout.layout_microphone, null);
        mPop = new PopupWindowFactory(getContext(), mPopView);
        RecordingIcon = (ImageView) mPopView.findViewById(R.id.iv_recording_icon);
        iv_recording_main_bg = (ImageView) mPopView.findViewById(R.id.iv_recording_main_bg);

        ViewGroup.LayoutParams para = RecordingIcon.getLayoutParams();
        para.height = 50;
        RecordingIcon.setLayoutParams(para);
        // 录音文件保存所需参数
        mAudioRecoderUtils = new AudioRecoderUtils();
        String[] mTime = {""};
        // 录音回调
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            /**
             * 录音中   db为分贝数，time为录音时长
             */
            @Override
            public void onUpdate(double db, long time) {
                Log.e("TestDb", "db = " + db);
                mTime[0] = TimeUtils.long2String(time);
                setDBGradle(db);
            }

            /**
             * 录音结束，filePath为保存路径
             */
            @Override
            public void onStop(String filePath) {
                Toast("录音文件已保存");
                TravelAudioBean upAudioBean = new TravelAudioBean();
                upAudioBean.setLevel(2);
                upAudioBean.updateAll("spotID = ?", userSpotRecordBean.getSpotID());
                ininquery();
                FileAudioPath = filePath;//获取的是本次录音的文件地址

                TravelAudioBean travelAudioBean = new TravelAudioBean();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                String format = simpleDateFormat.format(date);
                String nickname = BaseApplication.getLoginBean().getNickname();
                travelAudioBean.setName(nickname + format);
                travelAudioBean.setPath(filePath);
                travelAudioBean.setLevel(1);
                travelAudioBean.setAudio_leng(mTime[0]);
                travelAudioBean.setTime(format);
                travelAudioBean.setServiceID(-1);
                travelAudioBean.setSpotID(userSpotRecordBean.getSpotID());
                travelAudioBean.save();
                travelBean.getTravelAudioBeanList().add(travelAudioBean);
                travelBean.setUid(BaseApplication.getLoginBean().getUid());
                if (travelBean.getSaveType() != 1) {
                    travelBean.setSaveType(2);
                }
                travelBean.setSpotName(userSpotRecordBean.getSpotName());
                travelBean.setTime(userSpotRecordBean.getTime());
                travelBean.setUid(BaseApplication.getLoginBean().getUid());
                travelBean.save();
                audioSet();
            }
        });
        // A one-item array so the touch listener can change it; 0 means no move has been seen yet
        // in this gesture.
        final float[] initY = {0.f};
        travel_audio_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Permission is checked on every event; without it the request is made and the
                // gesture does nothing. Returning false leaves each event to the view's own
                // handling as well.
                Boolean hasAudioPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                if (hasAudioPermission) {
                    long secondTime = System.currentTimeMillis();
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:  //手指按下
                            EventBus.getDefault().post(new TravelMediaPlayEvent());
                            travel_audio_tv.setText("松开结束");
                            mAudioRecoderUtils.startRecord();
                            mPop.showAtLocation(travel_audio_tv, Gravity.CENTER, 0, 0);
                            // firstTime is moved to the press time on every press. The 3 s check
                            // on release measures from that value.
                            firstTime = secondTime;
                            break;
                        // A release while the cancel prompt set by the move branch is showing
                        // discards the recording. Otherwise a press shorter than 3000 ms is
                        // discarded too, for example a release 2500 ms after the press. Only
                        // stopRecord leads to onStop, which saves the clip.
                        case MotionEvent.ACTION_UP:  //手指离开
                            initY[0] = 0.f;
                            if ("松开手指，取消录音".equals(travel_audio_tv.getText())) {
                                mAudioRecoderUtils.cancelRecord();
                                travel_audio_tv.setText("按住 录音");
                            } else {
                                if ((secondTime - firstTime < 3000)) {
                                    mAudioRecoderUtils.cancelRecord();
                                    Toast("录音时间小于三秒");
                                    travel_audio_tv.setText("按住 录音");
                                } else {
                                    mAudioRecoderUtils.stopRecord();
                                    travel_audio_tv.setText("按住 录音");
                                }
                            }
                            mPop.dismiss();
                            break;
                        // The first move sets the baseline. Sliding more than 30 pixels past it
                        // switches to the cancel prompt, and sliding back more than 10 restores
                        // normal recording; each switch moves the baseline. Example: baseline 100,
                        // y 135 gives 35, so cancel with baseline 135; then y 120 gives -15, so it
                        // restores.
                        case MotionEvent.ACTION_MOVE:
                            if (initY[0] == 0.f) {
                                //刚开始录音
                                iv_recording_main_bg.setImageResource(R.mipmap.icon_normal_record);
                                RecordingIcon.setVisibility(View.VISIBLE);
                                travel_audio_tv.setText("松开 结束");
                                initY[0] = motionEvent.getY();
                            } else if (Math.abs(motionEvent.getY()) - Math.abs(initY[0]) > 30) {
                                //偏移超过30像素，提示松开取消录音
                                iv_recording_main_bg.setImageResource(R.mipmap.icon_cancel_recored);
                                RecordingIcon.setVisibility(View.GONE);
                                travel_audio_tv.setText("松开手指，取消录音");
                                initY[0] = motionEvent.getY();
                            }
                            if (Math.abs(motionEvent.getY()) - Math.abs(initY[0]) < -10) {
                                //移回超过10像素，恢复录音提示
                                iv_recording_main_bg.setImageResource(R.mipmap.icon_normal_record);
                                RecordingIcon.setVisibility(View.VISIBLE);
                                travel_audio_tv.setText("松开 结束");
                                initY[0] = motionEvent.getY();
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    audioCheckPermission();
                }
                return false;
            }
        });
    }

    //根据分贝数量改变红点的大小
    private void setDBGradle(double db) {
        ViewGroup.LayoutParams para = RecordingIcon.getLayoutParams();
        if (db < 50) {
            para.height = Util.dp2px(getContext(), 10);
        } else if (db < 55) {
            para.height = Util.dp2px(getContext(), 25);
        } else if (db < 60) {
            para.height = Util.dp2px(getContext(), 40);
        } else if (db < 65) {
            para.height = Util.dp2px(getContext(), 55);
        } else if (db < 75) {
            para.height = Util.dp2px(getContext(), 70);
        } else if (db < 85) {
            para.height = Util.dp2px(getContext(), 85);
        } else if (db < 95) {
            para.height = Util.dp2px(getContext(), 100);
        }
        RecordingIcon.setLayoutParams(para);
    }

    /**
     * Root view inflated in onCreateView; every findViewById call in initView searches it.
     */
    private View mView;
    /**
     * The popup's level icon, whose height setDBGradle changes during recording.
     */
    private ImageView RecordingIcon;
    private TextView RecordingTime;
    ImageView iv_recording_main_bg;

    //创建数据文件放入音频列表中（未保存）
    private void setUserAudio() {
        // Puts the latest recording at the head of audios, already selected, and rebuilds the rows
        // through audioSet.
        if (audios != null) {
            TravelServiceData.TravelItemData userAudioData = new TravelServiceData().new TravelItemData();
            userAudioData.setFilename(FileAudioPath);
            userAudioData.setSelected(true);
            audios.add(0, userAudioData);
        }
        if (audios.size() > 0) {
            audioSet();
        }
    }

    /**
     * localImageSet runs first because it prepends stored server images to images before the
     * adapter receives that list.
     */
    private void PhotoView() {
        //加载本地图片数据
        localImageSet();
        //加载服务器图片数据
        serviceImageShowAdapter = new ServiceImageShowAdapter(getContext());
        server_image_recyclerview.setAdapter(serviceImageShowAdapter);
        serviceImageShowAdapter.setData(images);
        if (images.size() == 0) {
            server_image_recyclerview.setVisibility(View.GONE);
        } else {
            server_image_recyclerview.setVisibility(View.VISIBLE);
        }
        serviceImageShowAdapter.setOnItemClickListener(new ServiceImageShowAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                Look_Iv_photo.setVisibility(View.VISIBLE);
                GlideApp.with(getContext()).load(data).into(img_list_item2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getActivity().getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                }
            }
        });

        // localImageSet has already counted stored selected images, so the default choice of the
        // first local and the first server image happens only when no stored image is selected.
        if (selectedImageCount == 0) {
            //初始数据选择第一张
            if (localImageDataList.size() > 0) {
                localImageDataList.get(0).setSelected(true);
                selectedImageCount++;
                // The adapter is only updated on the main thread; from any other thread the update
                // goes through runOnUiThread.
                if (Thread.currentThread().getName().equals("main")) {
                    adapter2.setData(localImageDataList);
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter2.setData(localImageDataList);
                        }
                    });
                }
            }
            if (images.size() > 0) {
                images.get(0).setSelected(true);
                selectedImageCount++;
                serviceImageShowAdapter.setData(images);
            }
        }
    }


    /***
     * 加载本地数据
     */
    private void localImageSet() {
        imageShowList.clear();
        localImageDataList.clear();
        listData = Plus_getSystemPhotoList.getSystemPhotoList(BaseApplication.appContext);
        //已保存的图片数据,倒序
        List<TravelImageBean> travelImageBeanList = travelBean.getTravelImageBeanList();
        if (travelImageBeanList != null) {
            List<TravelImageBean> savedImageBeanList = travelBean.getTravelImageBeanList();
            for (int index = 0; index < savedImageBeanList.size(); index++) {
                TravelServiceData.TravelItemData travelItemData = new TravelServiceData().new TravelItemData();
                travelItemData.setFilename(savedImageBeanList.get(index).getPath());
                travelItemData.setSelected(savedImageBeanList.get(index).getSelected());
                if (savedImageBeanList.get(index).getSelected()) {
                    selectedImageCount++;
                }
                travelItemData.setId(String.valueOf(savedImageBeanList.get(index).getId()));
                imageShowList.add(savedImageBeanList.get(index).getPath());
                if (savedImageBeanList.get(index).getLocal()) {
                    localImageDataList.add(0, travelItemData);
                } else {  //置顶保存过的数据（服务器数据）
                    images.add(0, travelItemData);
                    int count = 0;
                    List<TravelServiceData.TravelItemData> indexList = new ArrayList<>();
                    for (int k = 0; k < images.size(); k++) {
                        if (images.get(k).getFilename().equals(savedImageBeanList.get(index).getPath())) {
                            indexList.add(images.get(k));
                            count++;
                        }
                    }
                    if (count > 1) {
                        images.remove(indexList.get(indexList.size() - 1));
                    }
                }
            }
        }

        // System photos whose path is already stored are skipped, so an image saved from the
        // camera appears once, as its stored row.
        for (int i = 0; i < listData.size(); i++) {
            TravelServiceData.TravelItemData travelItemData = new TravelServiceData().new TravelItemData();
            travelItemData.setFilename(listData.get(i));
            if (!imageShowList.contains(listData.get(i))) {
                localImageDataList.add(travelItemData);
            }
        }

        // This method also runs from the media scan callback in onActivityResult, which is why the
        // adapter update checks the thread.
        if (Thread.currentThread().getName().equals("main")) {
            adapter2.setData(localImageDataList);
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter2.setData(localImageDataList);
                }
            });
        }

        adapter2.setOnItemClickListener(new LocalImageShowAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                Look_Iv_photo.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(data).into(img_list_item2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getActivity().getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                }
            }
        });


    }


    /**
     * The tab host of MainActivity is hidden while this screen is in front; other screens are left
     * to show it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        getFocus();
        MainActivity.mTabHost.setVisibility(View.GONE);
    }

    /**
     * The root view must be focusable in touch mode and hold focus to receive key events. On
     * release of the back key the order is: close the image viewer, then leave full screen or
     * close the video overlay, and only then release both players and navigate away. Consuming the
     * key keeps the activity from handling it.
     */
    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (Look_Iv_photo.getVisibility() == View.VISIBLE) {
                        Look_Iv_photo.setVisibility(View.GONE);
                    } else {
                        if (play_vedio_ijvv.getVisibility() == View.VISIBLE) {
                            if (play_vedio_ijvv.isFullScreen()) {
                                play_vedio_ijvv.onBackPressed();
                                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            } else {
                                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                play_vedio_ijvv.release();
                                play_vedio_ijvv.setVisibility(View.GONE);
                            }
                        } else {
                            releasePlayers();
                            isBack2SyntheticTravel();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * mode 1 or 2 says which voice row was tapped. A left tap on a waiting row marks it chosen and
     * the other row waiting; a second tap resets it to waiting. On the right icon, plus_start is
     * shown while playing, so a tap on it pauses and shows plus_pause, and any other icon starts
     * playback.
     */
    private void equalsIcon(SuperTextView superTextView, ImageView imageView, int ind, int mode) {
        if (mode == 1) {
            switch (ind) {
                case LeftIcon:
                    if (imageView.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.plus_waiting).getConstantState())) {
                        //等待
                        plus_Tv_voice1.setLeftIcon(R.drawable.icon_travel_no_selected);
                        plus_Tv_voice2.setLeftIcon(R.drawable.plus_waiting);
                    } else {
                        superTextView.setLeftIcon(R.drawable.plus_waiting);
                    }
                    break;
                case RightIcon:
                    if (imageView.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.plus_start).getConstantState())) {
                        //暂停
                        superTextView.setRightIcon(R.drawable.plus_pause);
                        pauseAudio(superTextView.getId());
                    } else {
                        //播放
                        superTextView.setRightIcon(R.drawable.plus_start);
                        startAudio(superTextView.getId());
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (ind) {
                case LeftIcon:
                    if (imageView.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.plus_waiting).getConstantState())) {
                        //等待
                        plus_Tv_voice2.setLeftIcon(R.drawable.icon_travel_no_selected);
                        plus_Tv_voice1.setLeftIcon(R.drawable.plus_waiting);
                    } else {
                        superTextView.setLeftIcon(R.drawable.plus_waiting);
                    }
                    break;
                case RightIcon:
                    if (imageView.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.plus_start).getConstantState())) {
                        //暂停
                        superTextView.setRightIcon(R.drawable.plus_pause);
                        pauseAudio(superTextView.getId());
                    } else {
                        //播放
                        superTextView.setRightIcon(R.drawable.plus_start);
                        startAudio(superTextView.getId());
                    }
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Matches the row by view id; if that row's player was never created or has been released,
     * nothing happens.
     */
    private void pauseAudio(int id) {
        if (id == R.id.plus_Tv_voice1) {
            if (mediaPlayer1 != null) {
                mediaPlayer1.pause();
                plus_Tv_voice1.setRightIcon(R.drawable.plus_pause);
            }
        } else if (id == R.id.plus_Tv_voice2) {
            if (mediaPlayer2 != null) {
                mediaPlayer2.pause();
                plus_Tv_voice2.setRightIcon(R.drawable.plus_pause);
            }
        }
    }

    /**
     * The loading dialog closes once the player is prepared, when an existing player resumes, or
     * when setDataSource throws. Row 1 always plays audios entry 0 and row 2 entry 1. Starting one
     * row pauses the other, so at most one clip plays. On completion the player is released and
     * set to null, so the next tap prepares a new one.
     */
    private void startAudio(int id) {
        loadingDialog.show();
        if (id == R.id.plus_Tv_voice1) {
            if (mediaPlayer1 == null) {
                mediaPlayer1 = new MediaPlayer();
                try {
                    mediaPlayer1.setDataSource(audios.get(0).getFilename());
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaPlayer1.release();
                    mediaPlayer1 = null;
                    loadingDialog.dismiss();
                    return;
                }
                mediaPlayer1.prepareAsync();
                mediaPlayer1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                            mediaPlayer2.pause();
                            plus_Tv_voice2.setRightIcon(R.drawable.plus_pause);
                        }
                        mediaPlayer1.start();
                        EventBus.getDefault().post(new TravelMediaPlayEvent());
                        loadingDialog.dismiss();
                    }
                });
                mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        plus_Tv_voice1.setRightIcon(R.drawable.plus_pause);
                        mediaPlayer1.stop();
                        mediaPlayer1.release();
                        mediaPlayer1 = null;
                    }
                });
            } else {
                if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                    mediaPlayer2.pause();
                    plus_Tv_voice2.setRightIcon(R.drawable.plus_pause);
                }
                mediaPlayer1.start();
                loadingDialog.dismiss();
            }

        } else if (id == R.id.plus_Tv_voice2) {
            if (mediaPlayer2 == null) {
                mediaPlayer2 = new MediaPlayer();
                try {
                    mediaPlayer2.setDataSource(audios.get(1).getFilename());
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaPlayer2.release();
                    mediaPlayer2 = null;
                    loadingDialog.dismiss();
                    return;
                }
                mediaPlayer2.prepareAsync();
                mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
                            mediaPlayer1.pause();
                            plus_Tv_voice1.setRightIcon(R.drawable.plus_pause);
                        }
                        mediaPlayer2.start();
                        loadingDialog.dismiss();
                    }
                });
                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        plus_Tv_voice2.setRightIcon(R.drawable.plus_pause);
                        mediaPlayer2.stop();
                        mediaPlayer2.release();
                        mediaPlayer2 = null;
                    }
                });
            } else {
                if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
                    mediaPlayer1.pause();
                    plus_Tv_voice1.setRightIcon(R.drawable.plus_pause);
                }
                mediaPlayer2.start();
                loadingDialog.dismiss();
            }
        }


    }

    /**
     * Works like the left-icon branch of equalsIcon, but marks the chosen row with plus_pitch_on.
     */
    private void SingleSelection(SuperTextView STV_1, SuperTextView STV_2, ImageView imageView) {
        if (imageView.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.plus_waiting).getConstantState())) {
            STV_1.setLeftIcon(R.drawable.plus_pitch_on);
            STV_2.setLeftIcon(R.drawable.plus_waiting);
        } else {
            STV_1.setLeftIcon(R.drawable.plus_waiting);
        }
    }

    /**
     * A method named Toast does not hide the android Toast class, because Java reads
     * Toast.makeText as a reference to the type.
     */
    private void Toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private static final String[] permissionManifest = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
    };
    /**
     * Shared by the camera and audio requests, which use the same code 1.
     */
    private final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Before Android M permissions are granted at install time, so nothing is asked. Otherwise
     * both permissions are requested together if either is missing. The request goes through
     * getActivity(), so the activity receives the result.
     */
    private void permissionCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permissionState = true;
            for (String permission : permissionManifest) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionState = false;
                }
            }
            if (!permissionState) {
                ActivityCompat.requestPermissions(getActivity(), permissionManifest, PERMISSION_REQUEST_CODE);
            }
        }
    }

    private void vedioCheckPermission() {
        permissionCheck();
    }

    /**
     * Asks only for RECORD_AUDIO, which is all the recorder needs.
     */
    private void audioCheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permissionState = true;
            for (String permission : new String[]{Manifest.permission.RECORD_AUDIO}) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionState = false;
                }
            }
            if (!permissionState) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Clears the flag set by the camera button and opens the camera.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StarRecordVideoEvent event) {
        isApplyVideoAndAudioPremission = false;
        startCamer();
    }

    public static boolean isApplyVideoAndAudioPremission = false;

    /**
     * Started from the fragment so that this fragment's onActivityResult receives the result.
     */
    private void startCamer() {
        Intent intent = new Intent(getContext(), VideoCameraActivity.class);
        startActivityForResult(intent, 0);
    }


    /**
     * Branches on resultCode only. Code 168 carries a "vedioUrl" extra. Every video level drops to
     * 2 and a new row with level 1 and serviceID -1 is stored. vedioSet then re-merges the stored
     * rows, and the filename dedupe keeps the stored copy, selected because of its level, in place
     * of the item added just above.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", "请求：" + requestCode + ",结果：" + resultCode + ",数据：" + data);
        if (resultCode == 168) {
            //把已选中视频的选中标识去除
            TravelVedioBean upVedioBean = new TravelVedioBean();
            upVedioBean.setLevel(2);
            upVedioBean.updateAll("spotID = ?", userSpotRecordBean.getSpotID());
            ininquery();
            String vedioUrl = data.getStringExtra("vedioUrl");
            TravelServiceData.TravelItemData userVedioData = new TravelServiceData().new TravelItemData();
            userVedioData.setFilename(vedioUrl);
            userVedioData.setTitle("我的视频");
            userVedioData.setServiceID(-1);
            vedios.add(0, userVedioData);

            TravelVedioBean travelVedioBean = new TravelVedioBean();
            travelVedioBean.setPath(vedioUrl);
            travelVedioBean.setLevel(1);
            travelVedioBean.setSpotID(userSpotRecordBean.getSpotID());
            travelVedioBean.setServiceID(-1);
            travelVedioBean.save();
            travelBean.getTravelVedioBeanList().add(travelVedioBean);

            travelBean.setUid(BaseApplication.getLoginBean().getUid());
            if (travelBean.getSaveType() != 1) {
                travelBean.setSaveType(2);
            }
            travelBean.setSpotName(userSpotRecordBean.getSpotName());
            travelBean.setTime(userSpotRecordBean.getTime());
            travelBean.setUid(BaseApplication.getLoginBean().getUid());
            travelBean.save();
            for (int index = 0; index < vedios.size(); index++) {
                vedios.get(index).setSelected(false);
            }
            vedioSet();
        } else if (resultCode == 178) {
            String imageUrl = data.getStringExtra("imageUrl");
            TravelImageBean travelImageBean = new TravelImageBean();
            travelImageBean.setLocal(true);
            travelImageBean.setPath(imageUrl);
            travelImageBean.setSelected(false);
            travelImageBean.setLevel(2);
            travelImageBean.setServiceID(-1);
            travelImageBean.setSpotID(userSpotRecordBean.getSpotID());
            travelImageBean.save();
            travelBean.getTravelImageBeanList().add(travelImageBean);
            travelBean.setUid(BaseApplication.getLoginBean().getUid());
            if (travelBean.getSaveType() != 1) {
                travelBean.setSaveType(2);
            }
            travelBean.setSpotName(userSpotRecordBean.getSpotName());
            travelBean.setTime(userSpotRecordBean.getTime());
            travelBean.setUid(BaseApplication.getLoginBean().getUid());
            travelBean.save();
            MediaScannerConnection.scanFile(getContext(), new String[]{imageUrl}, new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                //实现扫描监听
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.i(TAG, "onScanCompleted" + path);
                    localImageSet();
                }
            });
        }
    }


    /**
     * Keeps the shared image count in step with selections made in the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelImageSelectedEvent event) {
        if (event.isSelected) {
            selectedImageCount++;
        } else {
            selectedImageCount--;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelVedioSelectedEvent event) {
        if (event.isSelected) {
            selectedVedioCount++;
        } else {
            selectedVedioCount--;
        }
    }

    /**
     * Pauses both voice rows when another screen starts playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelMoreAudioPlayEvent event) {
        if (event.playOrPause) {
            if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
                mediaPlayer1.pause();
                plus_Tv_voice1.setRightIcon(R.drawable.plus_pause);
            }
            if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                mediaPlayer2.pause();
                plus_Tv_voice2.setRightIcon(R.drawable.plus_pause);
            }
        }
    }

    /**
     * All content levels for the spot drop to 2 first. An edited local text (position not -1 and
     * local) overwrites rows holding its old text and takes level 1; anything else is stored as a
     * new local row with the current time in milliseconds as its contentID. contentSet then
     * redraws the rows from the reloaded travelBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelMoreContentDataEvent event) {
        //清除之前选中内容的标识
        TravelContentBean upContentBean = new TravelContentBean();
        upContentBean.setLevel(2);
        upContentBean.updateAll("spotID = ?", userSpotRecordBean.getSpotID());
        ininquery();
        List<TravelContentBean> tmpbeans = travelBean.getTravelContentBeanList();
        if (event.position != -1 && event.isLocal) {
            ContentValues values = new ContentValues();
            values.put("content", event.content);
            values.put("level", 1);
            DataSupport.updateAll(TravelContentBean.class, values, "spotID = ? and content = ?", userSpotRecordBean.getSpotID(), event.initContent);
        } else {
            TravelContentBean travelContentBean = new TravelContentBean();
            travelContentBean.setContent(event.content);
            travelContentBean.setLevel(1);
            travelContentBean.setSpotID(userSpotRecordBean.getSpotID());
            travelContentBean.setLocal(true);
            travelContentBean.setContentID(System.currentTimeMillis()+"");
            travelContentBean.save();
            travelBean.getTravelContentBeanList().add(travelContentBean);
            travelBean.setUid(BaseApplication.getLoginBean().getUid());
            travelBean.save();
        }
        ininquery();
        contentSet();
    }

    /**
     * Switches the tab host to index 2, renames the chosen clip when the new title is not empty,
     * and moves it to index 0 with a stable Gradle sort. Example: selectedIndex 2 on [a, b, c]
     * gives [c, a, b]. selectedIndex must lie within audios. Only labels are refreshed; icons and
     * selection flags stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefersTravelAudioEvent event) {
        MainActivity.mTabHost.setCurrentTab(2);
        if (!"".equals(event.trim)) {
            audios.get(event.selectedIndex).setTitle(event.trim);
        }
        for (int i = 0; i < audios.size(); i++) {
            audios.get(i).setGradle(0);
        }
        audios.get(event.selectedIndex).setGradle(1);
        Collections.sort(audios, new Comparator<TravelServiceData.TravelItemData>() {
            @Override
            public int compare(TravelServiceData.TravelItemData o1, TravelServiceData.TravelItemData o2) {
                return o2.getGradle() - o1.getGradle();
            }
        });
        if (audios.size() == 0) {
            plus_Tv_voice1.setVisibility(View.GONE);
            plus_Tv_voice2.setVisibility(View.GONE);

        } else if (audios.size() == 1) {
            plus_Tv_voice2.setVisibility(View.GONE);
            plus_Tv_voice1.setVisibility(View.VISIBLE);
            plus_Tv_voice1.setLeftString(audios.get(0).getTitle());
        } else {
            plus_Tv_voice1.setVisibility(View.VISIBLE);
            plus_Tv_voice2.setVisibility(View.VISIBLE);
            plus_Tv_voice1.setLeftString(audios.get(0).getTitle());
            plus_Tv_voice2.setLeftString(audios.get(1).getTitle());
        }
    }

    /**
     * The event arrives on the main thread, so this Handler posts on the main looper;
     * FragmentToHome(0) is sent 100 ms after the players are released.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelGoHomeEvent event) {
        releasePlayers();
        //延迟通知切换回首页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new FragmentToHome(0));
            }
        }, 100);

    }

    /**
     * Mode 3 sends isBack2SyntheticTravel to home tab 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ChangeTravelModeEvent event) {
        backMode = 3;
        stv_plus_Title.setRightString("浏览点记录");
        stv_plus_Title.setCenterString("添加游览点");
    }

    /**
     * Reloads the screen for the spot named in the event. The spot record is rebuilt from the
     * stored travelBean, so for a spot with no stored row its fields stay null. initView(false)
     * keeps that record and creates new adapters and a new dialog; initData requests the server
     * lists again and rebuilds the recorder; initSet rebinds the listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelRefreshEvent event) {
        backMode = event.mode;
        if (event.mode == 1) {
            stv_plus_Title.setRightString("");
            stv_plus_Title.setCenterString("编辑游览点");
            selectedNoSaveSpotIDList = event.selectedNoSaveSpotIDList;
            selectedSaveSpotIDList = event.selectedSaveSpotIDList;
            travelName = event.travelName;
        } else {
            stv_plus_Title.setRightString("");
            stv_plus_Title.setCenterString("编辑游览点");
        }
        selectedImageCount = 0;
        selectedVedioCount = 0;
        nowSpotID = event.spotID;
        ininquery();
        userSpotRecordBean = new UserSpotRecordBean();
        userSpotRecordBean.setSpotName(travelBean.getSpotName());
        userSpotRecordBean.setTime(travelBean.getTime());
        userSpotRecordBean.setSpotID(travelBean.getSpotID());
        userSpotRecordBean.setScenicName(travelBean.getScenicName());
        userSpotRecordBean.setScenicID(travelBean.getScenicID());
        initView(false);
        initData();
        initSet();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Players are stopped if playing, then released, so a paused player is freed too.
     */
    private void releasePlayers() {
        if (mediaPlayer1 != null) {
            if (mediaPlayer1.isPlaying()) {
                mediaPlayer1.stop();
            }
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
        if (mediaPlayer2 != null) {
            if (mediaPlayer2.isPlaying()) {
                mediaPlayer2.stop();
            }
            mediaPlayer2.release();
            mediaPlayer2 = null;
        }
    }

    /**
     * Players are freed before unregistering. The isRegistered check guards the unregister call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayers();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
