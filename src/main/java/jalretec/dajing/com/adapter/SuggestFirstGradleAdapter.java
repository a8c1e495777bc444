/*
 * Shows a list of suggestion messages in three row layouts: text content, images, and audio. Each
 * bean's types string picks the layout, and every row carries a nested reply list driven by a
 * fresh SuggestSecondGradleAdapter. setData supplies the rows, and setBgPosition and
 * setBgPosition2 move the highlighted row, whose bind posts reply events on EventBus. Audio rows
 * share one MediaPlayer, one play animation and one progress Timer, whose ticks post back through
 * the Handler; ClickPosition records which row holds the player. closedAudio and setSecondAudioSet
 * stop that playback state from outside.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.AudioPlayStatusBean;
import jalretec.dajing.com.bean.CopyMessageBean;
import jalretec.dajing.com.bean.ForwardDataEvent;
import jalretec.dajing.com.bean.MessageSuggestItemDataBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.SuggestReplyEvent;
import jalretec.dajing.com.bean.SuggestReplyGradleEvent;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.SuggestMessageForward_PW;

/**
 * Every listener set in onBindViewHolder captures that bind's position, bean and holder, and each
 * notifyDataSetChanged call below rebinds all rows so those captures are renewed.
 */
public class SuggestFirstGradleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private GlideRequests requests;
    /**
     * One animation shared by all audio rows. The playing row shows it through setImageDrawable,
     * and start and stop act on whichever row displays it.
     */
    private final AnimationDrawable animationDrawable;
    /**
     * Handed to every SuggestSecondGradleAdapter built in onBindViewHolder.
     */
    private AnimationDrawable animationDrawable2;
    /**
     * Created on the thread that builds the adapter. Timer ticks post through it so seek bar and
     * text updates run on that thread and not on the Timer's own thread.
     */
    private Handler handler;
    /**
     * Row to highlight. Its default is 0, so before any setBgPosition call the first row is
     * highlighted and its bind posts the reply events. A value of -1 highlights no row.
     */
    int lastVisibleItemPosition;
    /**
     * Progress timer for the playing audio row. A cancelled java.util.Timer cannot be scheduled
     * again, so each cancel here is followed by setting the field to null, and onPrepared creates
     * a fresh Timer.
     */
    private Timer timer;
    /**
     * Player shared by this adapter and each SuggestSecondGradleAdapter it creates. closedAudio
     * releases it and sets it to null, after which the next audio tap builds a new one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the row whose audio was last loaded; -1 means no audio is currently
     * loaded. A second tap on the same position toggles pause and resume instead of reloading.
     */
    private int ClickPosition = -1;
    private Context mContext;
    /**
     * Data rows, replaced as a whole by setData. getItemCount tolerates null, but
     * onBindViewHolder, getItemViewType and setBgPosition2 index the list directly.
     */
    List<MessageSuggestItemDataBean> itemDataBeanList = new ArrayList<>();
    /**
     * Shown while an audio source is preparing; dismissed on prepare, on error or on IOException.
     */
    private LoadingDialog loadingDialog;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * Forward popup created on the first long press and reused for every row;
     * closedMessageForwardDialog dismisses it.
     */
    SuggestMessageForward_PW suggestMessageForward_pw;
    /**
     * Builds the fixed resources once: the Glide request manager, a Handler for the constructing
     * thread, the loading dialog, both play animations and the shared MediaPlayer.
     */
    public SuggestFirstGradleAdapter(Context context){
        mContext = context;
        requests = GlideApp.with(mContext);
        handler = new Handler();
        loadingDialog = new LoadingDialog(context);
        animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.travel_audio_play_anim);
        animationDrawable2 = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
        mediaPlayer = new MediaPlayer();
    }
    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener){
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }
    /**
     * View types 1, 2 and 3 map to the content, image and normal layouts. getItemViewType maps
     * an unknown types value to 1, the content layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1){
                // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_firstgradle_content, parent, false);
                return new SuggestFirstGradleContentViewHolder(inflate);
            }else if (viewType == 2){
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_firstgradle_image, parent, false);
                return new SuggestFirstGradleImageViewHolder(inflate);
            }else if (viewType == 3){
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_firstgradle, parent, false);
                return new SuggestFirstGradleNormalViewHolder(inflate);
            }
        // Reached only for a viewType other than 1, 2 or 3; getItemViewType in this class returns
        // no other value.
        return null;
    }
    /**
     * Forwards a scroll offset to the nested reply adapter stored for lastVisibleItemPosition by
     * the last bind of that row. The guard only requires the map to hold at least one entry.
     */
    public void setScroll(int lastVisibleItemPosition,int pointLocation){
        if (adapterMap.size()>0){
            adapterMap.get(lastVisibleItemPosition).setSCroll(lastVisibleItemPosition,pointLocation);
        }
    }
    /**
     * Nested reply adapter for each adapter position, overwritten on each bind of that position.
     * Entries are never removed, so the map holds one adapter for every position bound so far.
     */
    private Map<Integer,SuggestSecondGradleAdapter> adapterMap = new HashMap<Integer,SuggestSecondGradleAdapter>();
    /**
     * Builds each row again on every bind: date strings, a new nested reply adapter (recorded in
     * adapterMap), texts, avatar, listeners and highlight. The three holder branches share the
     * reply-list, highlight, reply-button and long-press logic. Only the normal branch adds audio,
     * only the image branch adds the image strip, and only the content branch adds the body text
     * and a ForwardDataEvent.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageSuggestItemDataBean messageSuggestItemDataBean = itemDataBeanList.get(position);
        // Saved playback progress for this row, or null if it has never played.
        AudioPlayStatusBean audioPlayStatusBean = messageSuggestItemDataBean.getAudioPlayStatusBean();
         //定义要显示的格式
        SimpleDateFormat dateFormat= new SimpleDateFormat("MM月dd日  HH:mm:ss");

        // getTime holds epoch seconds as a string; multiplying by 1000 gives the milliseconds Date
        // expects, so "60" becomes 60000 ms. A non-numeric value makes parseLong throw
        // NumberFormatException.
        long time = Long.parseLong(messageSuggestItemDataBean.getTime());
        Date dt = new Date(time*1000);
        //转化为所需要的格式
        String times = dateFormat.format(dt);

        // Same instant with the year added; used only in the audio row's name-and-time label.
        SimpleDateFormat dateFormat2 =new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
        Date date1=new Date(Long.parseLong(messageSuggestItemDataBean.getTime())*1000);
        String times2=dateFormat2.format(date1);

        // A new LayoutManager on every bind, since one LayoutManager instance cannot serve two
        // RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // A new nested adapter on every bind, sharing this adapter's MediaPlayer and the second
        // animation.
        SuggestSecondGradleAdapter suggestSecondGradleAdapter = new SuggestSecondGradleAdapter(mContext,mediaPlayer,animationDrawable2);

        // setScroll reaches the nested list through this entry.
        adapterMap.put(position,suggestSecondGradleAdapter);
        if (holder instanceof SuggestFirstGradleNormalViewHolder){
            ((SuggestFirstGradleNormalViewHolder) holder).message_address_second_rc.setLayoutManager(linearLayoutManager);
            ((SuggestFirstGradleNormalViewHolder) holder).message_address_second_rc.setAdapter(suggestSecondGradleAdapter);
            // The expand toggle only appears when there are more than two replies; then the bean's
            // openOtherPl flag picks mode 2 (all replies) or mode 1 (collapsed). Otherwise mode 1.
            if (messageSuggestItemDataBean.getPl_list().size()>2){
                ((SuggestFirstGradleNormalViewHolder) holder).openOtherRl.setVisibility(View.VISIBLE);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,messageSuggestItemDataBean.getIs_qx(),messageSuggestItemDataBean.isOpenOtherPl()?2:1);
                ((SuggestFirstGradleNormalViewHolder) holder).openOtherTv.setText(messageSuggestItemDataBean.isOpenOtherPl()?"点击收起回复":"点击打开剩余回复");
                ((SuggestFirstGradleNormalViewHolder) holder).openOtherIv.setImageResource(messageSuggestItemDataBean.isOpenOtherPl()?R.mipmap.icon_quanmingdahui_up:R.mipmap.icon_quanmingdahui_down);
            }else{
                ((SuggestFirstGradleNormalViewHolder) holder).openOtherRl.setVisibility(View.GONE);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,messageSuggestItemDataBean.getIs_qx(),1);
            }
            ((SuggestFirstGradleNormalViewHolder) holder).openOtherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between mode 1 (collapsed) and mode 2 (all replies). The flag lives
                    // on the bean, so it survives rebinding, and bind restores the matching mode.
                    if (messageSuggestItemDataBean.isOpenOtherPl()){
                        messageSuggestItemDataBean.setOpenOtherPl(false);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,messageSuggestItemDataBean.getIs_qx(),1);
                        ((SuggestFirstGradleNormalViewHolder) holder).openOtherTv.setText("点击打开剩余回复");
                        ((SuggestFirstGradleNormalViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_down);
                    }else{
                        messageSuggestItemDataBean.setOpenOtherPl(true);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,messageSuggestItemDataBean.getIs_qx(),2);
                        ((SuggestFirstGradleNormalViewHolder) holder).openOtherTv.setText("点击收起回复");
                        ((SuggestFirstGradleNormalViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_up);
                    }
                }
            });
            ((SuggestFirstGradleNormalViewHolder) holder).itemAddress.setText(messageSuggestItemDataBean.getAddress());
            ((SuggestFirstGradleNormalViewHolder) holder).itemName.setText(messageSuggestItemDataBean.getUser_name());
            //加载头像，修改图片为圆角
            GlideApp.with(mContext).load(messageSuggestItemDataBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(((SuggestFirstGradleNormalViewHolder) holder).itemImage);
            ((SuggestFirstGradleNormalViewHolder) holder).itemContent.setText(messageSuggestItemDataBean.getTitle());
            ((SuggestFirstGradleNormalViewHolder) holder).acceptTime.setText(times);
            // audio_leng is a length in seconds; multiplying by 1000 gives milliseconds for
            // TimeUtils.long2String and for the seek bar maximum set below, so "15" gives 15000.
            // The cast to int for the seek bar keeps only the low 32 bits, so lengths map
            // unchanged only up to 2147483 seconds.
            String audioLengthText =  TimeUtils.long2String(Long.parseLong(messageSuggestItemDataBean.getAudio_leng())*1000);
            ((SuggestFirstGradleNormalViewHolder) holder).audioEndTime.setText(audioLengthText);
            ((SuggestFirstGradleNormalViewHolder) holder).audioNameTime.setText(messageSuggestItemDataBean.getUser_name()+times2);
            // For the highlighted row, the bind itself posts SuggestReplyEvent with false as the
            // last argument, plus the row's is_qx, so every rebind of this row repeats both posts.
            // The reply button posts the same pair with true.
            if (position == lastVisibleItemPosition){
                ((SuggestFirstGradleNormalViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_shape);
                EventBus.getDefault().post(new SuggestReplyEvent(position,messageSuggestItemDataBean.getUid(),messageSuggestItemDataBean.getId(),"0",messageSuggestItemDataBean.getUser_name(),1,false));
                EventBus.getDefault().post(new SuggestReplyGradleEvent(messageSuggestItemDataBean.getIs_qx()));
            }else{
                ((SuggestFirstGradleNormalViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_no_shape);
            }
            ((SuggestFirstGradleNormalViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posted on every tap whether or not the row is highlighted. The event carries
                    // this bind's position, uid, id, a fixed "0" and the user name.
                    EventBus.getDefault().post(new SuggestReplyEvent(position,messageSuggestItemDataBean.getUid(),messageSuggestItemDataBean.getId(),"0",messageSuggestItemDataBean.getUser_name(),1,true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(messageSuggestItemDataBean.getIs_qx()));
                }
            });


            // The long-press forward popup is wired only when at_status is "1". Otherwise the
            // listener is cleared, so a recycled holder keeps none from an earlier row.
            if ("1".equals(messageSuggestItemDataBean.getAt_status())){
                ((SuggestFirstGradleNormalViewHolder) holder).itemMainInfo.setOnLongClickListener(new View.OnLongClickListener() {  //长按响应函数
                    @Override
                    public boolean onLongClick(View v) {
                        // The popup is refilled with this row's forward_list and id before every
                        // show, since one popup instance serves all rows.
                        List<CopyMessageBean> forward_list = messageSuggestItemDataBean.getForward_list();
                        if (suggestMessageForward_pw == null){
                            suggestMessageForward_pw = new SuggestMessageForward_PW(mContext);
                        }
                        suggestMessageForward_pw.setData(forward_list,messageSuggestItemDataBean.getId());
                        // Anchored under the name view with zero offsets.
                        suggestMessageForward_pw.showAsDropDown( ((SuggestFirstGradleNormalViewHolder) holder).itemName,0,0, Gravity.CENTER);
                        // false reports the long press as not consumed.
                        return false; //返回false
                    }
                });
            }else{
                ((SuggestFirstGradleNormalViewHolder) holder).itemMainInfo.setOnLongClickListener(null);
            }
                ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setMax((int) (Long.parseLong(messageSuggestItemDataBean.getAudio_leng())*1000));
                // With no saved state, the row shows the stopped icon at zero and starts a fresh
                // status bean, which is stored on the data bean only once the timer ticks or
                // playback completes. With saved state, the recorded start text and progress are
                // restored together with the travel_audio_play_3 image.
                if (audioPlayStatusBean==null){
                    audioPlayStatusBean = new AudioPlayStatusBean();
                    ((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus.setImageResource(R.mipmap.icon_travel_preview_audio_stop);
                    ((SuggestFirstGradleNormalViewHolder) holder).audioStartTime.setText("00:00");
                    ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setProgress(0);
                }else{
                    ((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus.setImageResource(R.drawable.travel_audio_play_3);
                    ((SuggestFirstGradleNormalViewHolder) holder).audioStartTime.setText(audioPlayStatusBean.getStartTime());
                    ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setProgress(audioPlayStatusBean.getSeekBarPosition());
                }
            // Effectively final copy, so the anonymous listeners below can capture the bean chosen
            // above.
            AudioPlayStatusBean finalAudioPlayStatusBean = audioPlayStatusBean;
            ((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row whose audio is loaded toggles pause and resume without
                    // reloading. Pausing does not cancel the progress timer, so it keeps recording
                    // the unchanged position.
                    if (ClickPosition == position) {
                        if (mediaPlayer.isPlaying()){
                            mediaPlayer.pause();
                            animationDrawable.stop();
                        }else{
                            // Resumes from the paused position. Completion sets ClickPosition to
                            // -1, so a finished row takes the reload branch instead.
                            mediaPlayer.start();
                            animationDrawable.start();
                        }
                    }else{
                        // A different row, or no row loaded: claim the player for this row and
                        // load its audio.
                        ClickPosition = position;
                        if (loadingDialog!=null){
                            loadingDialog.show();
                        }
                        // Called on this row's nested adapter before the shared player is reset
                        // and reloaded.
                        suggestSecondGradleAdapter.setAudioSet();
                        try {
                            // closedAudio leaves the field null, so the player is rebuilt here
                            // before use.
                            if (mediaPlayer==null){
                                mediaPlayer = new MediaPlayer();
                            }
                            // Stops the previous row's ticks, so they stop writing into that row's
                            // bean while the new source loads.
                            if (timer!=null){
                                timer.cancel();
                                timer = null;
                            }
                            // reset puts the player back in its idle state, which setDataSource
                            // requires. prepareAsync returns at once, and onPrepared starts
                            // playback later.
                            mediaPlayer.reset();
                            // getAudio is passed as the data source as given; a source that cannot
                            // be opened throws IOException, which the catch below handles.
                            mediaPlayer.setDataSource(messageSuggestItemDataBean.getAudio());
                            mediaPlayer.prepareAsync();//异步准备播放器MediaPlayer
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    //此处为音频缓冲并执行响应的处理，
                                    //下面启动一个Timer来实时更新进度条
                                    if (loadingDialog!=null){
                                        loadingDialog.dismiss();
                                    }
                                    mediaPlayer.start();
                                    ((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus. setImageDrawable(animationDrawable);
                                    animationDrawable.start();
                                    if (timer ==null){
                                        timer = new Timer();
                                    }
                                    // First tick after 200 ms, then one every 300 ms, on the
                                    // Timer's own thread; each tick only posts work to the
                                    // Handler.
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Log.e("MedaiPlay","position = "+position);
                                                    // Progress always goes into the bean so a later bind
                                                    // restores it. The views are updated only while the
                                                    // holder still shows this position, since a recycled
                                                    // holder may now display another row.
                                                    finalAudioPlayStatusBean.setSeekBarPosition(mediaPlayer.getCurrentPosition());
                                                    finalAudioPlayStatusBean.setStartTime(TimeUtils.long2String(mediaPlayer.getCurrentPosition()));
                                                    messageSuggestItemDataBean.setAudioPlayStatusBean(finalAudioPlayStatusBean);
                                                    if (holder.getAdapterPosition() == position) {
                                                        ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                                        ((SuggestFirstGradleNormalViewHolder) holder).audioStartTime.setText(TimeUtils.long2String(mediaPlayer.getCurrentPosition()));
                                                    }

                                                }
                                            });

                                        }
                                    }, 200, 300);
                                }
                            });
                            // On completion the seek bar is pinned to the full length and the
                            // player is reset and ClickPosition cleared, so the next tap on this
                            // row reloads the audio.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    if (mediaPlayer!=null) {
                                        mediaPlayer.reset();
                                    }
                                    ClickPosition = -1;

                                    animationDrawable.stop();
                                    ((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus.setImageResource(R.drawable.travel_audio_play_3);
                                    String completedTimeText = TimeUtils.long2String(Long.parseLong(messageSuggestItemDataBean.getAudio_leng()) * 1000);
                                    ((SuggestFirstGradleNormalViewHolder) holder).audioStartTime.setText(completedTimeText);
                                    ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setProgress((int) (Long.parseLong(messageSuggestItemDataBean.getAudio_leng()) * 1000));
                                    // Stores the full length so a rebind shows this row as
                                    // finished; for audio_leng "15" it saves 15000 and the text
                                    // for 15000 ms.
                                    finalAudioPlayStatusBean.setSeekBarPosition((int) (Long.parseLong(messageSuggestItemDataBean.getAudio_leng()) * 1000));
                                    finalAudioPlayStatusBean.setStartTime(completedTimeText);
                                    messageSuggestItemDataBean.setAudioPlayStatusBean(finalAudioPlayStatusBean);
                                }
                            });
                            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    // The dialog may already be closed if the error came after
                                    // onPrepared.
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }

                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    animationDrawable.stop();
                                    ((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus.setImageResource(R.drawable.travel_audio_play_3);
                                    ActivityUtil.tip(mContext, "语音加载错误");
                                    // Returning false marks the error as unhandled, which makes
                                    // MediaPlayer call the completion listener next. That listener
                                    // resets the player and clears ClickPosition, which this
                                    // handler does not do.
                                    return false;
                                }
                            });
                        } catch (IOException e) {
                            // If setDataSource fails, the loading dialog is closed and
                            // ClickPosition is cleared so the next tap reloads.
                            e.printStackTrace();
                            if (loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                            ClickPosition = -1;
                        }
                    }

                }
            });
        }else if (holder instanceof SuggestFirstGradleImageViewHolder){
            ((SuggestFirstGradleImageViewHolder) holder).message_address_second_rc.setLayoutManager(linearLayoutManager);
            ((SuggestFirstGradleImageViewHolder) holder).message_address_second_rc.setAdapter(suggestSecondGradleAdapter);
            if (messageSuggestItemDataBean.getPl_list().size()>2){
                ((SuggestFirstGradleImageViewHolder) holder).openOtherRl.setVisibility(View.VISIBLE);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,messageSuggestItemDataBean.getIs_qx(),messageSuggestItemDataBean.isOpenOtherPl()?2:1);
                ((SuggestFirstGradleImageViewHolder) holder).openOtherTv.setText(messageSuggestItemDataBean.isOpenOtherPl()?"点击收起回复":"点击打开剩余回复");
                ((SuggestFirstGradleImageViewHolder) holder).openOtherIv.setImageResource(messageSuggestItemDataBean.isOpenOtherPl()?R.mipmap.icon_quanmingdahui_up:R.mipmap.icon_quanmingdahui_down);
            }else{
                ((SuggestFirstGradleImageViewHolder) holder).openOtherRl.setVisibility(View.GONE);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,messageSuggestItemDataBean.getIs_qx(),1);
            }
            ((SuggestFirstGradleImageViewHolder) holder).openOtherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageSuggestItemDataBean.isOpenOtherPl()){
                        messageSuggestItemDataBean.setOpenOtherPl(false);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,messageSuggestItemDataBean.getIs_qx(),1);
                        ((SuggestFirstGradleImageViewHolder) holder).openOtherTv.setText("点击打开剩余回复");
                        ((SuggestFirstGradleImageViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_down);
                    }else{
                        messageSuggestItemDataBean.setOpenOtherPl(true);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,messageSuggestItemDataBean.getIs_qx(),2);
                        ((SuggestFirstGradleImageViewHolder) holder).openOtherTv.setText("点击收起回复");
                        ((SuggestFirstGradleImageViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_up);
                    }
                }
            });
            ((SuggestFirstGradleImageViewHolder) holder).itemAddress.setText(messageSuggestItemDataBean.getAddress());
            ((SuggestFirstGradleImageViewHolder) holder).itemName.setText(messageSuggestItemDataBean.getUser_name());
            //加载头像，修改图片为圆角
            GlideApp.with(mContext).load(messageSuggestItemDataBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(((SuggestFirstGradleImageViewHolder) holder).itemImage);
            ((SuggestFirstGradleImageViewHolder) holder).itemContent.setText(messageSuggestItemDataBean.getTitle());
            ((SuggestFirstGradleImageViewHolder) holder).acceptTime.setText(times);

                // Images are attached on every bind, so a recycled holder always shows this
                // bean's images.
                messageSuggestItemDataBean.setSetImage(true);
                // A new horizontal strip adapter on every bind, fed the bean's images_list.
                MessageImageAdapter messageImageAdapter = new MessageImageAdapter(mContext);
                LinearLayoutManager imageLayoutManager = new LinearLayoutManager(mContext);
                imageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((SuggestFirstGradleImageViewHolder) holder).imageShowRc.setLayoutManager(imageLayoutManager);
                ((SuggestFirstGradleImageViewHolder) holder).imageShowRc.setAdapter(messageImageAdapter);
                messageImageAdapter.setData(messageSuggestItemDataBean.getImages_list());


            // Same highlight rule and event posts as the audio branch.
            if (position == lastVisibleItemPosition){
                ((SuggestFirstGradleImageViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_shape);
                EventBus.getDefault().post(new SuggestReplyEvent(position,messageSuggestItemDataBean.getUid(),messageSuggestItemDataBean.getId(),"0",messageSuggestItemDataBean.getUser_name(),1,false));
                EventBus.getDefault().post(new SuggestReplyGradleEvent(messageSuggestItemDataBean.getIs_qx()));
            }else{
                ((SuggestFirstGradleImageViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_no_shape);
            }
            ((SuggestFirstGradleImageViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SuggestReplyEvent(position,messageSuggestItemDataBean.getUid(),messageSuggestItemDataBean.getId(),"0",messageSuggestItemDataBean.getUser_name(),1,true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(messageSuggestItemDataBean.getIs_qx()));
                }
            });

            if ("1".equals(messageSuggestItemDataBean.getAt_status())){
                ((SuggestFirstGradleImageViewHolder) holder).itemMainInfo.setOnLongClickListener(new View.OnLongClickListener() {  //长按响应函数
                    @Override
                    public boolean onLongClick(View v) {
                            List<CopyMessageBean> forward_list = messageSuggestItemDataBean.getForward_list();
                            if (suggestMessageForward_pw == null){
                                suggestMessageForward_pw = new SuggestMessageForward_PW(mContext);
                            }
                            suggestMessageForward_pw.setData(forward_list,messageSuggestItemDataBean.getId());
                            suggestMessageForward_pw.showAsDropDown( ((SuggestFirstGradleImageViewHolder) holder).itemName,0,0, Gravity.CENTER);
                        return false; //返回false
                    }
                });
            }else{
                ((SuggestFirstGradleImageViewHolder) holder).itemMainInfo.setOnLongClickListener(null);
            }
        }else if (holder instanceof SuggestFirstGradleContentViewHolder){
            ((SuggestFirstGradleContentViewHolder) holder).message_address_second_rc.setLayoutManager(linearLayoutManager);
            ((SuggestFirstGradleContentViewHolder) holder).message_address_second_rc.setAdapter(suggestSecondGradleAdapter);
            if (messageSuggestItemDataBean.getPl_list().size()>2){
                ((SuggestFirstGradleContentViewHolder) holder).openOtherRl.setVisibility(View.VISIBLE);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,messageSuggestItemDataBean.getIs_qx(),messageSuggestItemDataBean.isOpenOtherPl()?2:1);
                ((SuggestFirstGradleContentViewHolder) holder).openOtherTv.setText(messageSuggestItemDataBean.isOpenOtherPl()?"点击收起回复":"点击打开剩余回复");
                ((SuggestFirstGradleContentViewHolder) holder).openOtherIv.setImageResource(messageSuggestItemDataBean.isOpenOtherPl()?R.mipmap.icon_quanmingdahui_up:R.mipmap.icon_quanmingdahui_down);
            }else{
                ((SuggestFirstGradleContentViewHolder) holder).openOtherRl.setVisibility(View.GONE);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,messageSuggestItemDataBean.getIs_qx(),1);
            }
            ((SuggestFirstGradleContentViewHolder) holder).openOtherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageSuggestItemDataBean.isOpenOtherPl()){
                        messageSuggestItemDataBean.setOpenOtherPl(false);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,messageSuggestItemDataBean.getIs_qx(),1);
                        ((SuggestFirstGradleContentViewHolder) holder).openOtherTv.setText("点击打开剩余回复");
                        ((SuggestFirstGradleContentViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_down);
                    }else{
                        messageSuggestItemDataBean.setOpenOtherPl(true);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,messageSuggestItemDataBean.getIs_qx(),2);
                        ((SuggestFirstGradleContentViewHolder) holder).openOtherTv.setText("点击收起回复");
                        ((SuggestFirstGradleContentViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_up);
                    }
                }
            });
            ((SuggestFirstGradleContentViewHolder) holder).itemAddress.setText(messageSuggestItemDataBean.getAddress());
            ((SuggestFirstGradleContentViewHolder) holder).itemName.setText(messageSuggestItemDataBean.getUser_name());
            //加载头像，修改图片为圆角
            GlideApp.with(mContext).load(messageSuggestItemDataBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(((SuggestFirstGradleContentViewHolder) holder).itemImage);
            ((SuggestFirstGradleContentViewHolder) holder).itemContent.setText(messageSuggestItemDataBean.getTitle());
            ((SuggestFirstGradleContentViewHolder) holder).acceptTime.setText(times);
            ((SuggestFirstGradleContentViewHolder) holder).contentEtv.setText(messageSuggestItemDataBean.getContent());
            if (position == lastVisibleItemPosition){
                ((SuggestFirstGradleContentViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_shape);
                EventBus.getDefault().post(new SuggestReplyEvent(position,messageSuggestItemDataBean.getUid(),messageSuggestItemDataBean.getId(),"0",messageSuggestItemDataBean.getUser_name(),1,false));
                EventBus.getDefault().post(new SuggestReplyGradleEvent(messageSuggestItemDataBean.getIs_qx()));
            }else{
                ((SuggestFirstGradleContentViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_no_shape);
            }
            ((SuggestFirstGradleContentViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SuggestReplyEvent(position,messageSuggestItemDataBean.getUid(),messageSuggestItemDataBean.getId(),"0",messageSuggestItemDataBean.getUser_name(),1,true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(messageSuggestItemDataBean.getIs_qx()));
                }
            });

            if ("1".equals(messageSuggestItemDataBean.getAt_status())){
                ((SuggestFirstGradleContentViewHolder) holder).itemMainInfo.setOnLongClickListener(new View.OnLongClickListener() {  //长按响应函数
                    @Override
                    public boolean onLongClick(View v) {
                        List<CopyMessageBean> forward_list = messageSuggestItemDataBean.getForward_list();
                        if (suggestMessageForward_pw == null){
                            suggestMessageForward_pw = new SuggestMessageForward_PW(mContext);
                        }
                        suggestMessageForward_pw.setData(forward_list,messageSuggestItemDataBean.getId());
                        suggestMessageForward_pw.showAsDropDown( ((SuggestFirstGradleContentViewHolder) holder).itemName,0,0,Gravity.CENTER);
                        // Only the content branch also posts the whole bean as a ForwardDataEvent
                        // when it shows the popup.
                        EventBus.getDefault().post(new ForwardDataEvent(messageSuggestItemDataBean));
                        return false; //返回false
                    }
                });
            }else{
                ((SuggestFirstGradleContentViewHolder) holder).itemMainInfo.setOnLongClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
         // A null list counts as empty.
         return itemDataBeanList == null?0:itemDataBeanList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal keeps a null types value from throwing and sends it to the
        // fallback below.
        MessageSuggestItemDataBean messageSuggestItemDataBean = itemDataBeanList.get(position);
        if ("1".equals(messageSuggestItemDataBean.getTypes())){
            return 1;
        }else if ("2".equals(messageSuggestItemDataBean.getTypes())){
            return 2;
        }else if ("3".equals(messageSuggestItemDataBean.getTypes())){
            return 3;
        }
        // Fallback for an unknown types value: uses the content layout, type 1.
        return 1;
    }

    /**
     * Moves the highlight to the given row and rebinds all rows, so the bind of the newly
     * highlighted row posts the reply events.
     */
    public void setBgPosition(int lastVisibleItemPosition) {
        this.lastVisibleItemPosition = lastVisibleItemPosition;
        notifyDataSetChanged();
    }

    class SuggestFirstGradleNormalViewHolder extends RecyclerView.ViewHolder{
        /**
         * Nested reply list; it receives a LinearLayoutManager and a new
         * SuggestSecondGradleAdapter on every bind.
         */
        @BindView(R.id.message_address_second_rc)
        RecyclerView message_address_second_rc;
        @BindView(R.id.open_other_tv)
        TextView openOtherTv;
        @BindView(R.id.open_other_iv)
        ImageView openOtherIv;
        /**
         * Expand and collapse toggle, visible only when the bean has more than two replies.
         */
        @BindView(R.id.open_other_rl)
        RelativeLayout openOtherRl;
        @BindView(R.id.accept_time)
        TextView acceptTime;
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.message_set)
        TextView messageSet;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_reply)
        SuperButton itemReply;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.audio_play_status)
        ImageView audioPlayStatus;
        @BindView(R.id.audio_name_time)
        TextView audioNameTime;
        /**
         * Its max is set to the audio length in ms on each bind; its progress is the player
         * position in ms.
         */
        @BindView(R.id.seekBar)
        SeekBar seekBar;
        @BindView(R.id.audio_start_time)
        TextView audioStartTime;
        @BindView(R.id.audio_end_time)
        TextView audioEndTime;
        @BindView(R.id.audio_show_rl)
        RelativeLayout audioShowRl;
        /**
         * Row container whose background marks the highlighted row and which carries the
         * long-press forward listener.
         */
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;
        public SuggestFirstGradleNormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Image row holder, bound by its _ViewBinding class against item_bigroom_firstgradle_image.
     */
    class SuggestFirstGradleImageViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.message_address_second_rc)
        RecyclerView message_address_second_rc;
        @BindView(R.id.open_other_tv)
        TextView openOtherTv;
        @BindView(R.id.open_other_iv)
        ImageView openOtherIv;
        @BindView(R.id.open_other_rl)
        RelativeLayout openOtherRl;
        @BindView(R.id.accept_time)
        TextView acceptTime;
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.message_set)
        TextView messageSet;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_reply)
        SuperButton itemReply;
        @BindView(R.id.item_content)
        TextView itemContent;
        /**
         * Horizontal image strip, filled by a new MessageImageAdapter on each bind.
         */
        @BindView(R.id.image_show_rc)
        RecyclerView imageShowRc;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;
        public SuggestFirstGradleImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Text content row holder, bound by its _ViewBinding class against
     * item_bigroom_firstgradle_content.
     */
    class SuggestFirstGradleContentViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.message_address_second_rc)
        RecyclerView message_address_second_rc;
        @BindView(R.id.open_other_tv)
        TextView openOtherTv;
        @BindView(R.id.open_other_iv)
        ImageView openOtherIv;
        @BindView(R.id.open_other_rl)
        RelativeLayout openOtherRl;
        @BindView(R.id.accept_time)
        TextView acceptTime;
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.message_set)
        TextView messageSet;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_reply)
        SuperButton itemReply;
        @BindView(R.id.item_content)
        TextView itemContent;
        /**
         * Shows the bean's content text; only this layout has it.
         */
        @BindView(R.id.content_etv)
        TextView contentEtv;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;
        public SuggestFirstGradleContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Stores the caller's list reference without copying it and rebinds every row, so later edits
     * to that list appear on the next bind.
     */
    public void setData(List<MessageSuggestItemDataBean> data) {
        this.itemDataBeanList = data;
        notifyDataSetChanged();
    }

    /**
     * Chooses the highlight from the row at the given index. If that row has any replies, -1
     * highlights nothing. The second test holds only for index 0 in a one-row list, which keeps 0.
     * Otherwise the next row is highlighted. For example, with five rows and no replies, index 2
     * gives 3, and index 4 gives 5, which matches no row.
     */
    public void setBgPosition2(int lastVisibleItemPosition) {
        MessageSuggestItemDataBean messageSuggestItemDataBean = itemDataBeanList.get(lastVisibleItemPosition);
        if (messageSuggestItemDataBean.getPl_list().size()>0){
            this.lastVisibleItemPosition=-1;
        }else if (lastVisibleItemPosition>=itemDataBeanList.size()-1 && lastVisibleItemPosition<=0){
            this.lastVisibleItemPosition = lastVisibleItemPosition;
        }else{
            this.lastVisibleItemPosition = lastVisibleItemPosition+1;
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing if no long press has created the popup yet.
     */
    public void closedMessageForwardDialog() {
        if (suggestMessageForward_pw!=null){
            suggestMessageForward_pw.dismiss();
        }
    }

    /**
     * Stops this adapter's progress ticks and first-level animation but leaves the MediaPlayer and
     * ClickPosition as they are. A later tap on the same row therefore goes to the pause and
     * resume branch instead of reloading.
     */
    public void setSecondAudioSet() {
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
        animationDrawable.stop();
    }
    /**
     * Full stop: cancels the ticks, then releases the shared player and sets it to null. It also
     * clears ClickPosition, so the next tap on any row reloads into a new MediaPlayer.
     * ClickPosition stays unchanged when the player was already null.
     */
    public void closedAudio(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer!=null){
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            ClickPosition = -1;
        }
        animationDrawable.stop();
    }
}
