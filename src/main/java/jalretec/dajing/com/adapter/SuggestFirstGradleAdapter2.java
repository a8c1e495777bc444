/*
 * Feeds a RecyclerView with first-level messages in three layouts (text, image strip and audio
 * clip), each with a nested reply list run by a SuggestSecondGradleAdapter2. onBindViewHolder
 * fills a row from the setData list, records its holder and nested adapter by position, and wires
 * taps that post reply, forward and collapse events on EventBus. setScrollListener reads those two
 * maps to measure visible rows and replies, then posts one BgViewEvent. Audio rows share one
 * MusicManager player with one listener at a time, and lastPlayedHolder lets a new play or
 * setSecondPlayAudio stop the previous row's animation and timer.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import com.lzx.starrysky.ext.PlaybackStateCompatExt;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.BgViewEvent;
import jalretec.dajing.com.bean.CopyMessageBean;
import jalretec.dajing.com.bean.DismissOtherPLEvent;
import jalretec.dajing.com.bean.ForwardDataEvent;
import jalretec.dajing.com.bean.MessagePLBean;
import jalretec.dajing.com.bean.MessageSuggestItemDataBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.ScrollBGBean;
import jalretec.dajing.com.bean.SuggestReplyEvent;
import jalretec.dajing.com.bean.SuggestReplyGradleEvent;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.SuggestMessageForward_PW;

/**
 * Each bean's types string picks the holder class through getItemViewType. Every bind rebuilds
 * that row's listeners and nested adapters, so a recycled holder carries over only its audio
 * animation and progress timer.
 */
public class SuggestFirstGradleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    /**
     * Glide request manager created once from the constructor context. Only the stop-icon loads in
     * the player callbacks use it; avatars call GlideApp.with again on each bind.
     */
    private GlideRequests requests;

    /**
     * Audio holder whose animation and progress timer were last started. It is set on the first
     * play tap and again in onPlayerStart, and it is the one stopped when a different clip starts
     * or when setSecondPlayAudio runs.
     */
    SuggestFirstGradleNormalViewHolder lastPlayedHolder;

    int lastVisibleItemPosition;

    /**
     * Used only to post the 50 ms delayed step inside onPlayerStart.
     */
    private Handler handler;

    /**
     * A single dialog for the whole adapter. It is shown when a new clip is requested and
     * dismissed when playback starts or fails; pause and resume taps do not show it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Nested reply adapter per first-level position, replaced on every bind of that position.
     * setScrollListener reads each entry's holder and height maps, and each new play tap walks all
     * entries to stop reply audio animations.
     */
    private Map<Integer,SuggestSecondGradleAdapter2> adapterMap = new HashMap<>();

    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    /**
     * Forward popup built on the first long press and then reused by all rows; each long press
     * refills it with that row's forward list and message id.
     */
    SuggestMessageForward_PW suggestMessageForward_pw;

    /**
     * The list passed to setData, held as is. The open flags, open modes and play progress that
     * this adapter writes into its beans are therefore visible to the caller.
     */
    List<MessageSuggestItemDataBean> itemDataBeanList = new ArrayList<>();

    private int ClickPosition = -1;

    /**
     * The context is kept for inflation, resources, Glide and the popup. The Glide requests,
     * handler and loading dialog are created once here and shared by every row.
     */
    public SuggestFirstGradleAdapter2(Context context) {
        this.mContext = context;
        requests = GlideApp.with(mContext);
        handler = new Handler();
        loadingDialog = new LoadingDialog(context);
    }

    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    /**
     * View types 1, 2 and 3 map to content, image and audio rows. getItemViewType maps unknown
     * types to 1, the content row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false, so the parent's layout params apply and
        // RecyclerView attaches the view itself.
        if (viewType == 1) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_firstgradle_content, parent, false);
            return new SuggestFirstGradleContentViewHolder(inflate);
        } else if (viewType == 2) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_firstgradle_image, parent, false);
            return new SuggestFirstGradleImageViewHolder(inflate);
        }else if (viewType == 3){
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_firstgradle, parent, false);
            return new SuggestFirstGradleNormalViewHolder(inflate);
        }
        // Reached only for view types other than 1, 2 and 3, which getItemViewType never returns.
        return null;
    }

    /**
     * Holder last bound at each adapter position. Every onBindViewHolder branch writes it, and
     * only setScrollListener reads it.
     */
    private Map<Integer,RecyclerView.ViewHolder> vhMap = new HashMap<>();

    /**
     * Collects the window top, from getLocationInWindow, of every recorded row whose position lies
     * in the given range, plus each reply row of that row's nested adapter, then posts one
     * BgViewEvent chosen from them. First-level entries are type 1 with reply index -1. Reply
     * entries are type 2 and carry the reply index and, when known, the reply's measured height.
     * Nothing is posted until at least one row has been bound.
     */
    public void setScrollListener(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        if (vhMap.size() > 0){
            List<ScrollBGBean> locationYLisy = new ArrayList<>();
            for (Integer key : vhMap.keySet()) {
                // Both ends are inclusive, so a call with 3 and 5 measures positions 3, 4 and 5,
                // provided they have recorded holders.
                if (key >= firstVisibleItemPosition && key <=lastVisibleItemPosition){
                    RecyclerView.ViewHolder viewHolder = vhMap.get(key);
                    if (viewHolder != null){
                        // The bean at the same position decides the cast below. getItemViewType
                        // gave that position its holder class from the same types value, so "3"
                        // pairs with the audio holder, "2" with the image holder and "1" with the
                        // content holder.
                        MessageSuggestItemDataBean messageSuggestItemDataBean = itemDataBeanList.get(key);
                        ScrollBGBean scrollBGBean = new ScrollBGBean();
                        if ("3".equals(messageSuggestItemDataBean.getTypes())){
                            SuggestFirstGradleNormalViewHolder audioVH = (SuggestFirstGradleNormalViewHolder) viewHolder;
                            int[] location = new int[2];
                            audioVH.itemMainInfo.getLocationInWindow(location);
                            scrollBGBean.setTop(location[1]);
                            scrollBGBean.setP_position(key);
                            scrollBGBean.setType(1);
                            scrollBGBean.setS_positon(-1);
                            locationYLisy.add(scrollBGBean);
                        } else if ("2".equals(messageSuggestItemDataBean.getTypes())){
                            SuggestFirstGradleImageViewHolder imageVH = (SuggestFirstGradleImageViewHolder) viewHolder;
                            int[] location = new int[2];
                            imageVH.itemMainInfo.getLocationInWindow(location);
                            scrollBGBean.setTop(location[1]);
                            scrollBGBean.setP_position(key);
                            scrollBGBean.setType(1);
                            scrollBGBean.setS_positon(-1);
                            locationYLisy.add(scrollBGBean);
                        } else if ("1".equals(messageSuggestItemDataBean.getTypes())){
                            SuggestFirstGradleContentViewHolder contentVH = (SuggestFirstGradleContentViewHolder) viewHolder;
                            int[] location = new int[2];
                            contentVH.itemMainInfo.getLocationInWindow(location);
                            scrollBGBean.setTop(location[1]);
                            scrollBGBean.setP_position(key);
                            scrollBGBean.setS_positon(-1);
                            scrollBGBean.setType(1);
                            locationYLisy.add(scrollBGBean);
                        }
                        // Replies are measured only when this position has a nested adapter, and
                        // every bind creates one.
                        SuggestSecondGradleAdapter2 suggestSecondGradleAdapter2 = adapterMap.get(key);
                        if (suggestSecondGradleAdapter2 != null){
                            Map<Integer, RecyclerView.ViewHolder> viewHolderMap = suggestSecondGradleAdapter2.viewHolderMap;
                            Map<Integer, Integer> itemHeightMap = suggestSecondGradleAdapter2.itemHeightMap;
                            if (viewHolderMap.size() > 0) {
                                // Keys of the nested holder map are used as indexes into this
                                // bean's reply list. Each reply's own types value then picks the
                                // nested holder class, in the same way as for the first level.
                                for (Integer key2 : viewHolderMap.keySet()) {
                                    RecyclerView.ViewHolder viewHolder1 = viewHolderMap.get(key2);
                                    List<MessagePLBean> pl_list = messageSuggestItemDataBean.getPl_list();
                                    if (pl_list.size() > 0) {
                                        ScrollBGBean scrollBGBean2 = new ScrollBGBean();
                                        MessagePLBean messagePLBean = pl_list.get(key2);
                                        if ("1".equals(messagePLBean.getTypes())) {
                                            SuggestSecondGradleAdapter2.SuggestSecondGradleNormalViewHolder contVh = (SuggestSecondGradleAdapter2.SuggestSecondGradleNormalViewHolder) viewHolder1;
                                            int[] location = new int[2];
                                            contVh.itemMainInfo.getLocationInWindow(location);
                                            scrollBGBean2.setType(2);
                                            scrollBGBean2.setP_position(key);
                                            scrollBGBean2.setS_positon(key2);
                                            // A reply whose height the nested adapter has not
                                            // stored keeps the ScrollBGBean default height.
                                            Integer height = itemHeightMap.get(key2);
                                            if (height != null){
                                                scrollBGBean2.setHeight(height);
                                            }
                                            scrollBGBean2.setTop(location[1]);
                                            locationYLisy.add(scrollBGBean2);
                                        } else if ("2".equals(messagePLBean.getTypes())){
                                            SuggestSecondGradleAdapter2.SuggestSecondGradleImageViewHolder imgVh = (SuggestSecondGradleAdapter2.SuggestSecondGradleImageViewHolder) viewHolder1;
                                            int[] location = new int[2];
                                            imgVh.itemMainInfo.getLocationInWindow(location);
                                            scrollBGBean2.setType(2);
                                            scrollBGBean2.setP_position(key);
                                            scrollBGBean2.setS_positon(key2);
                                            Integer height = itemHeightMap.get(key2);
                                            if (height != null){
                                                scrollBGBean2.setHeight(height);
                                            }
                                            scrollBGBean2.setTop(location[1]);
                                            locationYLisy.add(scrollBGBean2);
                                        } else if ("3".equals(messagePLBean.getTypes())){
                                            SuggestSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder audio = (SuggestSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder) viewHolder1;
                                            int[] location = new int[2];
                                            audio.itemMainInfo.getLocationInWindow(location);
                                            scrollBGBean2.setType(2);
                                            scrollBGBean2.setP_position(key);
                                            scrollBGBean2.setS_positon(key2);
                                            Integer height = itemHeightMap.get(key2);
                                            if (height != null){
                                                scrollBGBean2.setHeight(height);
                                            }
                                            scrollBGBean2.setTop(location[1]);
                                            locationYLisy.add(scrollBGBean2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Sorts by ascending top, computed by subtracting the two tops, so the loop below
            // meets the entry highest on screen first.
            Collections.sort(locationYLisy, new Comparator<ScrollBGBean>() {
                @Override
                public int compare(ScrollBGBean scrollBGBean, ScrollBGBean T1) {
                    return scrollBGBean.getTop() - T1.getTop() ;
                }
            });
            // Picks the first entry whose top is strictly between 400 and 950. For tops 120, 610
            // and 1300 it picks the 610 entry. For tops 100, 1020 and 1400 nothing fits, and 1020,
            // the first top above 950, is kept for the fallback. A top of exactly 400 or 950
            // matches neither branch.
            ScrollBGBean scrollBGBean1 = null;
            int allPeopleHeight = 0;
            boolean isSetAllPeopleH = false;
            for (int j = 0; j < locationYLisy.size(); j++) {
                if (locationYLisy.get(j).getTop() > 400 && locationYLisy.get(j).getTop() < 950) {
                    scrollBGBean1 = locationYLisy.get(j);
                    break;
                }else if (locationYLisy.get(j).getTop() > 950 && !isSetAllPeopleH){
                    isSetAllPeopleH = true;
                    allPeopleHeight = locationYLisy.get(j).getTop();
                }
            }
            // With no entry in the band, a type 3 bean is posted instead. It carries the first top
            // above 950, or 0 when there is none, which includes the case where no recorded row
            // fell in range.
            if (scrollBGBean1 == null){
                scrollBGBean1 = new ScrollBGBean();
                scrollBGBean1.setType(3);
                scrollBGBean1.setTop(allPeopleHeight);
            }
            // Posted on every call once any holder has been recorded, so subscribers get one event
            // per scroll update.
            EventBus.getDefault().post(new BgViewEvent(scrollBGBean1));
        }
    }

    /**
     * Holder for type 3 audio rows. Besides the bound views it keeps a play animation and a
     * progress timer, which the player callbacks and a later play may null and the next play tap
     * recreates.
     */
    class SuggestFirstGradleNormalViewHolder extends RecyclerView.ViewHolder{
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
        @BindView(R.id.seekBar)
        SeekBar seekBar;
        @BindView(R.id.audio_start_time)
        TextView audioStartTime;
        @BindView(R.id.audio_end_time)
        TextView audioEndTime;
        @BindView(R.id.audio_show_rl)
        RelativeLayout audioShowRl;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;
        @BindView(R.id.message_address_second_rc)
        RecyclerView message_address_second_rc;
        @BindView(R.id.open_other_tv)
        TextView openOtherTv;
        @BindView(R.id.open_other_iv)
        ImageView openOtherIv;
        @BindView(R.id.open_other_rl)
        RelativeLayout openOtherRl;

        /**
         * Both are non-null after construction. After a stop, an error, a completion or another
         * row's new play they are null until this row's play icon is tapped again.
         */
        AnimationDrawable animationDrawable;
        TimerTaskManager mTimerTask ;

        /**
         * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class
         * before the timer and the animation are created.
         */
        public SuggestFirstGradleNormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            mTimerTask = new TimerTaskManager();
            // Each holder loads its own AnimationDrawable from travel_audio_play_anim. It is
            // placed on the play icon when this row starts a clip.
            animationDrawable=(AnimationDrawable)mContext.getResources().getDrawable(R.drawable.travel_audio_play_anim);
        }
    }

    /**
     * Fills the row at this position and registers it: the holder goes into vhMap and a fresh
     * nested reply adapter goes into adapterMap, both keyed by position. All three branches share
     * the same reply list, open/close toggle, reply button and long-press forward wiring. The
     * audio branch adds playback and the image branch adds an image strip. Every listener captures
     * this position and this bean, and rebinding a recycled holder replaces them.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageSuggestItemDataBean messageSuggestItemDataBean = itemDataBeanList.get(position);
        messageSuggestItemDataBean.getAudioPlayStatusBean();
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日  HH:mm:ss");
        // The bean's time text is parsed as seconds and scaled to milliseconds for Date; for
        // example "90" becomes 90000 ms. Text that is not a number makes parseLong throw, and the
        // bind fails. acceptTime shows the first pattern, which has no year.
        long time = Long.parseLong(messageSuggestItemDataBean.getTime());
        Date d1 = new Date(time * 1000);
        String time_str = sdf.format(d1);
        // The same instant with the year, used only in the audio row's name line.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
        long time2 = Long.parseLong(messageSuggestItemDataBean.getTime());
        Date d2 = new Date(time2 * 1000);
        String time_str2 = sdf2.format(d2);
        //二楼展示线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // A new nested adapter and layout manager are made on every bind, so the map entry for
        // this position always belongs to the holder just bound.
        SuggestSecondGradleAdapter2 suggestSecondGradleAdapter = new SuggestSecondGradleAdapter2(mContext);
        adapterMap.put(position,suggestSecondGradleAdapter);
        if (holder instanceof SuggestFirstGradleNormalViewHolder){
            vhMap.put(position,(SuggestFirstGradleNormalViewHolder)holder );
            ((SuggestFirstGradleNormalViewHolder)holder).message_address_second_rc.setLayoutManager(linearLayoutManager);
            ((SuggestFirstGradleNormalViewHolder)holder).message_address_second_rc.setAdapter(suggestSecondGradleAdapter);
            // The open/close control is shown only when there are three or more replies. The
            // nested adapter gets the same arguments either way, including the open mode stored in
            // the bean.
            if (messageSuggestItemDataBean.getPl_list().size() > 2 ){
                ((SuggestFirstGradleNormalViewHolder)holder).openOtherRl.setVisibility(View.VISIBLE);
                ((SuggestFirstGradleNormalViewHolder)holder).openOtherTv.setText(messageSuggestItemDataBean.isOpenOtherPl() ? "点击收起回复" : "点击打开剩余回复");
                ((SuggestFirstGradleNormalViewHolder)holder).openOtherIv.setImageResource(messageSuggestItemDataBean.isOpenOtherPl() ? R.mipmap.icon_quanmingdahui_up : R.mipmap.icon_quanmingdahui_down);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
            }else {
                ((SuggestFirstGradleNormalViewHolder)holder).openOtherRl.setVisibility(View.GONE);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,  messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
            }
            ((SuggestFirstGradleNormalViewHolder)holder).openOtherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (messageSuggestItemDataBean.isOpenOtherPl()){
                        messageSuggestItemDataBean.setOpenOtherPl(false);
                        messageSuggestItemDataBean.setOpenMorePlMode(0);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
                        ((SuggestFirstGradleNormalViewHolder)holder).openOtherTv.setText("点击打开剩余回复");
                        ((SuggestFirstGradleNormalViewHolder)holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_down);
                        EventBus.getDefault().post(new DismissOtherPLEvent(position));
                    }else {
                        messageSuggestItemDataBean.setOpenOtherPl(true);
                        messageSuggestItemDataBean.setOpenMorePlMode(1);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
                        ((SuggestFirstGradleNormalViewHolder)holder).openOtherTv.setText("点击收起回复");
                        ((SuggestFirstGradleNormalViewHolder)holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_up);
                    }
                }
            });
            ((SuggestFirstGradleNormalViewHolder)holder).itemAddress.setText(messageSuggestItemDataBean.getAddress());
            ((SuggestFirstGradleNormalViewHolder)holder).itemName.setText(messageSuggestItemDataBean.getUser_name());
            // Avatar corners are rounded with a radius of 21 pixels.
            GlideApp.with(mContext).load(messageSuggestItemDataBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(((SuggestFirstGradleNormalViewHolder)holder).itemImage);
            ((SuggestFirstGradleNormalViewHolder)holder).itemContent.setText(messageSuggestItemDataBean.getTitle());
            ((SuggestFirstGradleNormalViewHolder)holder).acceptTime.setText(time_str);
            // audio_leng is read as seconds: "30" gives 30000 ms. That value is shown as the end
            // time and is also used as the seek bar maximum until playback reports the real
            // duration.
            String audio_time = TimeUtils.long2String(Long.parseLong(messageSuggestItemDataBean.getAudio_leng()) * 1000);
            ((SuggestFirstGradleNormalViewHolder)holder).audioEndTime.setText(audio_time);
            ((SuggestFirstGradleNormalViewHolder)holder).audioNameTime.setText(messageSuggestItemDataBean.getUser_name() + time_str2);
            //回复当前信息
            ((SuggestFirstGradleNormalViewHolder)holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A reply tap posts the reply target first and then the message's is_qx value,
                    // both on the default EventBus. The fixed "0", 1 and true arguments are the
                    // same for all three row kinds.
                    EventBus.getDefault().post(new SuggestReplyEvent(position,messageSuggestItemDataBean.getUid(),messageSuggestItemDataBean.getId(),
                            "0",messageSuggestItemDataBean.getUser_name(),1,true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(messageSuggestItemDataBean.getIs_qx()));
                }
            });
            // The long-press forward menu is attached only when at_status is "1". Otherwise any
            // listener left on a recycled holder by an earlier bind is cleared.
            if ("1".equals(messageSuggestItemDataBean.getAt_status())) {
                ((SuggestFirstGradleNormalViewHolder)holder).itemMainInfo.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        List<CopyMessageBean> forward_list = messageSuggestItemDataBean.getForward_list();
                        // Created on first use and shared by every row.
                        if (suggestMessageForward_pw == null) {
                            suggestMessageForward_pw = new SuggestMessageForward_PW(mContext);
                        }
                        suggestMessageForward_pw.setData(forward_list, messageSuggestItemDataBean.getId());
                        // The popup drops down from the name label.
                        suggestMessageForward_pw.showAsDropDown(((SuggestFirstGradleNormalViewHolder)holder).itemName, 0, 0, Gravity.CENTER);
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
            } else {
                ((SuggestFirstGradleNormalViewHolder)holder).itemMainInfo.setOnLongClickListener(null);
            }
            ((SuggestFirstGradleNormalViewHolder)holder).seekBar.setMax((int) (Long.parseLong(messageSuggestItemDataBean.getAudio_leng())* 1000));
            // 播放音频
            ((SuggestFirstGradleNormalViewHolder)holder).audioPlayStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A clip can be registered under either of two ids, the audio URL alone or the
                    // URL followed by the message id, so both are checked. The tap pauses when
                    // this clip is playing, resumes when it is paused, and otherwise starts a new
                    // play.
                    if (MusicManager.getInstance().isCurrMusicIsPlaying(messageSuggestItemDataBean.getAudio())
                            || MusicManager.getInstance().isCurrMusicIsPlaying(messageSuggestItemDataBean.getAudio()+messageSuggestItemDataBean.getId())){
                        MusicManager.getInstance().pauseMusic();
                    }else if (MusicManager.getInstance().isCurrMusicIsPaused(messageSuggestItemDataBean.getAudio()) || MusicManager.getInstance().isCurrMusicIsPaused(messageSuggestItemDataBean.getAudio()+messageSuggestItemDataBean.getId())) {
                        MusicManager.getInstance().playMusic();
                    }else {
                        // New play: the loading dialog stays up until onPlayerStart or onError.
                        if (mContext != null && loadingDialog != null){
                            loadingDialog.show();
                        }
                        //停止二楼显示的音频
                        for (Integer key:adapterMap.keySet()){
                            // Stops only the play animation of every nested audio holder in every
                            // row; the player itself switches with the new request below.
                            SuggestSecondGradleAdapter2 adapter = adapterMap.get(key);
                            if (adapter != null){
                                Map<Integer, RecyclerView.ViewHolder> viewHolderMap = adapter.viewHolderMap;
                                if (viewHolderMap.size()>0){
                                    for (Integer key3:viewHolderMap.keySet()){
                                        RecyclerView.ViewHolder viewHolder = viewHolderMap.get(key3);
                                        if (viewHolder instanceof SuggestSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder){
                                            SuggestSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder audio = (SuggestSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder) viewHolder;
                                            if (audio.animationDrawable != null){
                                                audio.animationDrawable.stop();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        //之前显示的动画停止
                        if (lastPlayedHolder == null){
                            // On the very first play there is nothing to stop. The holder is
                            // recorded now and again when playback starts.
                            lastPlayedHolder = (SuggestFirstGradleNormalViewHolder)holder;
                        }else {
                            // The previous holder's timer and animation are stopped and dropped
                            // even when it is this same holder, which is why both are recreated
                            // just below.
                            if (lastPlayedHolder.mTimerTask != null){
                                lastPlayedHolder.mTimerTask.stopToUpdateProgress();
                                lastPlayedHolder.mTimerTask.removeUpdateProgressTask();
                                lastPlayedHolder.mTimerTask = null;
                            }if (lastPlayedHolder.animationDrawable != null){
                                lastPlayedHolder.animationDrawable.stop();
                                lastPlayedHolder.animationDrawable = null;
                            }
                        }
                        // Recreated whenever a stop, an error, a completion or the step above left
                        // them null.
                        if (((SuggestFirstGradleNormalViewHolder) holder).animationDrawable == null){
                            ((SuggestFirstGradleNormalViewHolder)holder).animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.travel_audio_play_anim);
                        }
                        if (((SuggestFirstGradleNormalViewHolder)holder).mTimerTask == null){
                            ((SuggestFirstGradleNormalViewHolder)holder).mTimerTask = new TimerTaskManager();
                        }
                        ((SuggestFirstGradleNormalViewHolder)holder).mTimerTask.setUpdateProgressTask(() -> {
                            // Runs on each timer tick. It reads the player's position and
                            // duration, updates this holder's bar and start time only while the
                            // holder still shows the same position, and always copies both values
                            // into the bean, so progress is kept after the holder is recycled.
                            long position1 = MusicManager.getInstance().getPlayingPosition();
                            long duration = MusicManager.getInstance().getDuration();
                            Log.e("TimerTaskManager","position = "+position1+" duration = "+duration);
                            if (holder.getAdapterPosition() == position) {
                                ((SuggestFirstGradleNormalViewHolder)holder).seekBar.setMax((int) duration);
                                ((SuggestFirstGradleNormalViewHolder)holder).seekBar.setProgress((int) position1);
                                ((SuggestFirstGradleNormalViewHolder)holder).audioStartTime.setText(TimeUtils.long2String((int) position1));
                            }
                            messageSuggestItemDataBean.setMaxPlayPosition((int) duration);
                            messageSuggestItemDataBean.setPlayCurrentPosition((int) position1);
                        });
                        //新建歌曲
                        SongInfo song = new SongInfo();
                        // The audio URL serves as the song URL and, by default, as the song id.
                        song.setSongId(messageSuggestItemDataBean.getAudio());
                        song.setSongUrl(messageSuggestItemDataBean.getAudio());
                        MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);
                        // BaseApplication.playAudioID is set to the song id when a clip played
                        // here completes, and a matching id is switched to the other form. With
                        // URL A and message id 7: after A completed the request uses A7, after A7
                        // completed it uses A, and otherwise it uses A. A replay after completion
                        // therefore never reuses the id that just finished.
                        if (BaseApplication.playAudioID != null){
                            if (BaseApplication.playAudioID.equals(messageSuggestItemDataBean.getAudio())){
                                song.setSongId(messageSuggestItemDataBean.getAudio()+messageSuggestItemDataBean.getId());
                            }else if (BaseApplication.playAudioID.equals(messageSuggestItemDataBean.getAudio()+messageSuggestItemDataBean.getId())){
                                song.setSongId(messageSuggestItemDataBean.getAudio());
                            }
                        }
                        MusicManager.getInstance().playMusicByInfo(song);
                        // A one-element array so the anonymous listener can change it. It records
                        // that this listener saw onPlayerStart, and completion handling runs only
                        // after that.
                        final boolean[] isStartPlay = {false};
                        ((SuggestFirstGradleNormalViewHolder)holder).audioPlayStatus.setImageDrawable(((SuggestFirstGradleNormalViewHolder)holder).animationDrawable);
                        // Only one listener stays registered, so from now on player events reach
                        // only the row that made this request.
                        MusicManager.getInstance().clearPlayerEventListener();
                        MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {
                            @Override
                            public void onMusicSwitch(SongInfo songInfo) {
                                Log.e("MusicManager","onMusicSwitch "+messageSuggestItemDataBean.getId());
                            }

                            @Override
                            public void onPlayerStart() {
                                Log.e("MusicManager","onPlayerStart "+messageSuggestItemDataBean.getId());
                                // The playing holder becomes the one to stop on the next new play.
                                lastPlayedHolder = (SuggestFirstGradleNormalViewHolder)holder;
                                // Dismissing the dialog and starting the animation are posted 50
                                // ms later, while the progress timer starts at once.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadingDialog != null){
                                            loadingDialog.dismiss();
                                        }
                                        if (((SuggestFirstGradleNormalViewHolder)holder).animationDrawable != null){
                                            ((SuggestFirstGradleNormalViewHolder)holder).animationDrawable.start();
                                        }
                                    }
                                }, 50);
                                ((SuggestFirstGradleNormalViewHolder)holder).mTimerTask.startToUpdateProgress();
                                isStartPlay[0] = true;
                            }

                            @Override
                            public void onPlayerPause() {
                                // Pause only halts the animation and the timer updates. Both
                                // objects are kept, unlike on stop, error and completion.
                                Log.e("MusicManager","onPlayerPause "+messageSuggestItemDataBean.getId());
                                if (((SuggestFirstGradleNormalViewHolder)holder).animationDrawable != null){
                                    ((SuggestFirstGradleNormalViewHolder)holder).animationDrawable.stop();
                                }
                                ((SuggestFirstGradleNormalViewHolder)holder).mTimerTask.stopToUpdateProgress();
                            }

                            @Override
                            public void onPlayerStop() {
                                // Stop restores the stop icon and releases the timer and
                                // animation, leaving them null until the next play tap on this
                                // row.
                                Log.e("MusicManager","onPlayerStop "+messageSuggestItemDataBean.getId());
                                if (((SuggestFirstGradleNormalViewHolder)holder).animationDrawable != null){
                                    ((SuggestFirstGradleNormalViewHolder)holder).animationDrawable.stop();
                                }
                                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(((SuggestFirstGradleNormalViewHolder)holder).audioPlayStatus);
                                ((SuggestFirstGradleNormalViewHolder)holder).mTimerTask.stopToUpdateProgress();
                                ((SuggestFirstGradleNormalViewHolder)holder).mTimerTask.removeUpdateProgressTask();
                                ((SuggestFirstGradleNormalViewHolder)holder).animationDrawable = null;
                                ((SuggestFirstGradleNormalViewHolder)holder).mTimerTask = null;
                            }

                            @Override
                            public void onPlayCompletion(SongInfo songInfo) {
                                Log.e("MusicManager","onPlayCompletion "+messageSuggestItemDataBean.getId());
                                // Ignored unless this listener saw playback start. On completion
                                // it records the song id in BaseApplication.playAudioID, shows the
                                // full length as the start time, fills the bar to the duration and
                                // releases the timer and animation as stop does.
                                if (isStartPlay[0]){
                                    BaseApplication.playAudioID = song.getSongId();
                                    isStartPlay[0] = false;
                                    ((SuggestFirstGradleNormalViewHolder)holder).audioStartTime.setText(audio_time);
                                    ((SuggestFirstGradleNormalViewHolder)holder).seekBar.setProgress((int) MusicManager.getInstance().getDuration());
                                    if (((SuggestFirstGradleNormalViewHolder)holder).animationDrawable != null){
                                        ((SuggestFirstGradleNormalViewHolder)holder).animationDrawable.stop();
                                    }
                                    requests.load(R.mipmap.icon_travel_preview_audio_stop).into(((SuggestFirstGradleNormalViewHolder)holder).audioPlayStatus);
                                    ((SuggestFirstGradleNormalViewHolder)holder).mTimerTask.stopToUpdateProgress();
                                    ((SuggestFirstGradleNormalViewHolder)holder).mTimerTask.removeUpdateProgressTask();
                                    ((SuggestFirstGradleNormalViewHolder)holder).animationDrawable = null;
                                    ((SuggestFirstGradleNormalViewHolder)holder).mTimerTask = null;
                                }
                            }

                            // Buffering is only logged; the dialog shown for a new play stays up.
                            @Override
                            public void onBuffering() {
                                Log.e("MusicManager","onBuffering "+messageSuggestItemDataBean.getId());
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                // An error ends the attempt as a stop does, and also dismisses the
                                // dialog and shows a tip to the user.
                                Log.e("MusicManager","onError "+messageSuggestItemDataBean.getId());
                                if (loadingDialog != null){
                                    loadingDialog.dismiss();
                                }
                                if (((SuggestFirstGradleNormalViewHolder)holder).animationDrawable != null){
                                    ((SuggestFirstGradleNormalViewHolder)holder).animationDrawable.stop();
                                }
                                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(((SuggestFirstGradleNormalViewHolder)holder).audioPlayStatus);
                                ((SuggestFirstGradleNormalViewHolder)holder).mTimerTask.stopToUpdateProgress();
                                ((SuggestFirstGradleNormalViewHolder)holder).mTimerTask.removeUpdateProgressTask();
                                ((SuggestFirstGradleNormalViewHolder)holder).animationDrawable = null;
                                ((SuggestFirstGradleNormalViewHolder)holder).mTimerTask = null;
                                ActivityUtil.tip(mContext, "音频播放故障");
                            }
                        });
                    }
                }
            });
        }else if (holder instanceof SuggestFirstGradleImageViewHolder){
            // Image rows share the reply list, toggle, reply button and long-press wiring of the
            // audio branch, and add a horizontal image strip.
            vhMap.put(position,(SuggestFirstGradleImageViewHolder)holder);
            ((SuggestFirstGradleImageViewHolder)holder).message_address_second_rc.setLayoutManager(linearLayoutManager);
            ((SuggestFirstGradleImageViewHolder)holder).message_address_second_rc.setAdapter(suggestSecondGradleAdapter);
            // Same three-reply threshold for showing the open/close control as in the audio row.
            if (messageSuggestItemDataBean.getPl_list().size() > 2 ){
                ((SuggestFirstGradleImageViewHolder)holder).openOtherRl.setVisibility(View.VISIBLE);
                ((SuggestFirstGradleImageViewHolder)holder).openOtherTv.setText(messageSuggestItemDataBean.isOpenOtherPl() ? "点击收起回复" : "点击打开剩余回复");
                ((SuggestFirstGradleImageViewHolder)holder).openOtherIv.setImageResource(messageSuggestItemDataBean.isOpenOtherPl() ? R.mipmap.icon_quanmingdahui_up : R.mipmap.icon_quanmingdahui_down);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
            }else {
                ((SuggestFirstGradleImageViewHolder)holder).openOtherRl.setVisibility(View.GONE);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,  messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
            }
            ((SuggestFirstGradleImageViewHolder)holder).openOtherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (messageSuggestItemDataBean.isOpenOtherPl()){
                        messageSuggestItemDataBean.setOpenOtherPl(false);
                        messageSuggestItemDataBean.setOpenMorePlMode(0);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
                        ((SuggestFirstGradleImageViewHolder)holder).openOtherTv.setText("点击打开剩余回复");
                        ((SuggestFirstGradleImageViewHolder)holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_down);
                        // As in the audio row, only closing posts DismissOtherPLEvent.
                        EventBus.getDefault().post(new DismissOtherPLEvent(position));
                    }else {
                        messageSuggestItemDataBean.setOpenOtherPl(true);
                        messageSuggestItemDataBean.setOpenMorePlMode(1);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
                        ((SuggestFirstGradleImageViewHolder)holder).openOtherTv.setText("点击收起回复");
                        ((SuggestFirstGradleImageViewHolder)holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_up);
                    }
                }
            });
            ((SuggestFirstGradleImageViewHolder)holder).itemAddress.setText(messageSuggestItemDataBean.getAddress());
            ((SuggestFirstGradleImageViewHolder)holder).itemName.setText(messageSuggestItemDataBean.getUser_name());
            GlideApp.with(mContext).load(messageSuggestItemDataBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(((SuggestFirstGradleImageViewHolder)holder).itemImage);
            ((SuggestFirstGradleImageViewHolder)holder).itemContent.setText(messageSuggestItemDataBean.getTitle());
            ((SuggestFirstGradleImageViewHolder)holder).acceptTime.setText(time_str);
            // The image strip is set up on every bind, so a recycled holder always shows this
            // item's images. The bean's flag is still marked.
            if (!messageSuggestItemDataBean.isSetImage()){
                messageSuggestItemDataBean.setSetImage(true);
            }
            //加载图片
            MessageImageAdapter messageImageAdapter = new MessageImageAdapter(mContext);
            // A new image adapter and a horizontal layout manager are set on each bind, then
            // filled with the bean's image list.
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((SuggestFirstGradleImageViewHolder)holder).imageShowRc.setLayoutManager(linearLayoutManager1);
            ((SuggestFirstGradleImageViewHolder)holder).imageShowRc.setAdapter(messageImageAdapter);
            messageImageAdapter.setData(messageSuggestItemDataBean.getImages_list());
            //回复当前信息
            ((SuggestFirstGradleImageViewHolder)holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new SuggestReplyEvent(position,messageSuggestItemDataBean.getUid(),messageSuggestItemDataBean.getId(),
                            "0",messageSuggestItemDataBean.getUser_name(),1,true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(messageSuggestItemDataBean.getIs_qx()));
                }
            });
            // Same at_status rule as the audio row: any listener left on a recycled holder is
            // replaced or cleared.
            if ("1".equals(messageSuggestItemDataBean.getAt_status())) {
                ((SuggestFirstGradleImageViewHolder)holder).itemMainInfo.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        List<CopyMessageBean> forward_list = messageSuggestItemDataBean.getForward_list();
                        if (suggestMessageForward_pw == null) {
                            suggestMessageForward_pw = new SuggestMessageForward_PW(mContext);
                        }
                        suggestMessageForward_pw.setData(forward_list, messageSuggestItemDataBean.getId());
                        suggestMessageForward_pw.showAsDropDown(((SuggestFirstGradleImageViewHolder)holder).itemName, 0, 0, Gravity.CENTER);
                        return false;
                    }
                });
            } else {
                ((SuggestFirstGradleImageViewHolder)holder).itemMainInfo.setOnLongClickListener(null);
            }
        }else if (holder instanceof SuggestFirstGradleContentViewHolder){
            // Content rows add the message body in contentEtv to the shared wiring.
            vhMap.put(position,(SuggestFirstGradleContentViewHolder)holder );
            ((SuggestFirstGradleContentViewHolder)holder).message_address_second_rc.setLayoutManager(linearLayoutManager);
            ((SuggestFirstGradleContentViewHolder)holder).message_address_second_rc.setAdapter(suggestSecondGradleAdapter);
            if (messageSuggestItemDataBean.getPl_list().size() > 2 ){
                ((SuggestFirstGradleContentViewHolder)holder).openOtherRl.setVisibility(View.VISIBLE);
                ((SuggestFirstGradleContentViewHolder)holder).openOtherTv.setText(messageSuggestItemDataBean.isOpenOtherPl() ? "点击收起回复" : "点击打开剩余回复");
                ((SuggestFirstGradleContentViewHolder)holder).openOtherIv.setImageResource(messageSuggestItemDataBean.isOpenOtherPl() ? R.mipmap.icon_quanmingdahui_up : R.mipmap.icon_quanmingdahui_down);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
            }else {
                ((SuggestFirstGradleContentViewHolder)holder).openOtherRl.setVisibility(View.GONE);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position,  messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
            }
            ((SuggestFirstGradleContentViewHolder)holder).openOtherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (messageSuggestItemDataBean.isOpenOtherPl()){
                        messageSuggestItemDataBean.setOpenOtherPl(false);
                        messageSuggestItemDataBean.setOpenMorePlMode(0);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
                        ((SuggestFirstGradleContentViewHolder)holder).openOtherTv.setText("点击打开剩余回复");
                        ((SuggestFirstGradleContentViewHolder)holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_down);
                        EventBus.getDefault().post(new DismissOtherPLEvent(position));
                    }else {
                        messageSuggestItemDataBean.setOpenOtherPl(true);
                        messageSuggestItemDataBean.setOpenMorePlMode(1);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(),position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
                        ((SuggestFirstGradleContentViewHolder)holder).openOtherTv.setText("点击收起回复");
                        ((SuggestFirstGradleContentViewHolder)holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_up);
                    }
                }
            });
            ((SuggestFirstGradleContentViewHolder)holder).itemAddress.setText(messageSuggestItemDataBean.getAddress());
            ((SuggestFirstGradleContentViewHolder)holder).itemName.setText(messageSuggestItemDataBean.getUser_name());
            // Avatar rounding matches the other two row kinds.
            GlideApp.with(mContext).load(messageSuggestItemDataBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(((SuggestFirstGradleContentViewHolder)holder).itemImage);
            ((SuggestFirstGradleContentViewHolder)holder).itemContent.setText(messageSuggestItemDataBean.getTitle());
            ((SuggestFirstGradleContentViewHolder)holder).acceptTime.setText(time_str);
            ((SuggestFirstGradleContentViewHolder)holder).contentEtv.setText(messageSuggestItemDataBean.getContent());
            //回复当前信息
            ((SuggestFirstGradleContentViewHolder)holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new SuggestReplyEvent(position,messageSuggestItemDataBean.getUid(),messageSuggestItemDataBean.getId(),
                            "0",messageSuggestItemDataBean.getUser_name(),1,true));
                    // Same event order as the other rows: reply target first, then is_qx.
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(messageSuggestItemDataBean.getIs_qx()));
                }
            });
            if ("1".equals(messageSuggestItemDataBean.getAt_status())) {
                ((SuggestFirstGradleContentViewHolder)holder).itemMainInfo.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        List<CopyMessageBean> forward_list = messageSuggestItemDataBean.getForward_list();
                        if (suggestMessageForward_pw == null) {
                            suggestMessageForward_pw = new SuggestMessageForward_PW(mContext);
                        }
                        suggestMessageForward_pw.setData(forward_list, messageSuggestItemDataBean.getId());
                        suggestMessageForward_pw.showAsDropDown(((SuggestFirstGradleContentViewHolder)holder).itemName, 0, 0, Gravity.CENTER);
                        // Only the content row also posts the whole bean in a ForwardDataEvent,
                        // after showing the popup.
                        EventBus.getDefault().post(new ForwardDataEvent(messageSuggestItemDataBean));
                        return false;
                    }
                });
            } else {
                ((SuggestFirstGradleContentViewHolder)holder).itemMainInfo.setOnLongClickListener(null);
            }
        }

    }


    /**
     * Holder for type 2 rows. It has the same fields as the content holder, except that an image
     * list takes the place of the text body view.
     */
    class SuggestFirstGradleImageViewHolder extends RecyclerView.ViewHolder{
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
        @BindView(R.id.image_show_rc)
        RecyclerView imageShowRc;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;
        @BindView(R.id.message_address_second_rc)
        RecyclerView message_address_second_rc;
        @BindView(R.id.open_other_tv)
        TextView openOtherTv;
        @BindView(R.id.open_other_iv)
        ImageView openOtherIv;
        @BindView(R.id.open_other_rl)
        RelativeLayout openOtherRl;

        public SuggestFirstGradleImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for type 1 rows and for any bean whose types value is unknown.
     */
    class SuggestFirstGradleContentViewHolder extends RecyclerView.ViewHolder{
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
        @BindView(R.id.content_etv)
        TextView contentEtv;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;
        @BindView(R.id.message_address_second_rc)
        RecyclerView message_address_second_rc;
        @BindView(R.id.open_other_tv)
        TextView openOtherTv;
        @BindView(R.id.open_other_iv)
        ImageView openOtherIv;
        @BindView(R.id.open_other_rl)
        RelativeLayout openOtherRl;

        public SuggestFirstGradleContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * A null list, as may be passed to setData, counts as empty.
     */
    @Override
    public int getItemCount() {
        return itemDataBeanList == null ? 0 : itemDataBeanList.size();
    }

    /**
     * Maps the bean's types string to the view type used by onCreateViewHolder. Only the exact
     * strings "1", "2" and "3" match, so a value such as "01" falls to the default.
     */
    @Override
    public int getItemViewType(int position) {
        MessageSuggestItemDataBean messageSuggestItemDataBean = itemDataBeanList.get(position);
        if ("1".equals(messageSuggestItemDataBean.getTypes())){
            return 1;
        }else if ("2".equals(messageSuggestItemDataBean.getTypes())){
            return 2;
        }else if ("3".equals(messageSuggestItemDataBean.getTypes())){
            return 3;
        }
        // Unknown types use the content layout, type 1.
        return 1;
    }

    /**
     * Keeps the given list itself and redraws all rows. Entries in vhMap and adapterMap stay until
     * the same positions are bound again.
     */
    public void setData(List<MessageSuggestItemDataBean> data) {
        this.itemDataBeanList = data;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when no long press has created the popup yet.
     */
    public void closedMessageForwardDialog() {
        if (suggestMessageForward_pw != null) {
            suggestMessageForward_pw.dismiss();
        }
    }

    /**
     * Stops the animation and progress timer of the last played audio row and drops both, leaving
     * the player itself untouched. lastPlayedHolder keeps pointing at that holder, so the next new
     * play finds them already null.
     */
    public void setSecondPlayAudio() {
        if (lastPlayedHolder != null){
            // 停止第一个列表页面播放的音频
            if (lastPlayedHolder.animationDrawable != null){
                lastPlayedHolder.animationDrawable.stop();
                lastPlayedHolder.animationDrawable = null;
            }
            if (lastPlayedHolder.mTimerTask != null){
                lastPlayedHolder.mTimerTask.stopToUpdateProgress();
                lastPlayedHolder.mTimerTask.removeUpdateProgressTask();
                lastPlayedHolder.mTimerTask = null;
            }
        }
    }
}
