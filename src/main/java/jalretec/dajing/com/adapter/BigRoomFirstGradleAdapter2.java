/*
 * Shows a list of suggestion messages as rows of three kinds: text, image strip and audio clip.
 * Each row has a nested reply list driven by its own BigRoomSecondGradleAdapter2. setData supplies
 * the beans, getItemViewType maps each bean's types string to a layout, and onBindViewHolder fills
 * the row and records the holder in vhMap and the new reply adapter in adapterMap under the row's
 * position. setScrollListener then walks both maps to find which row or reply sits in a fixed
 * vertical band of the window, and posts the result as a BgViewEvent. Audio rows play through the
 * MusicManager singleton with one listener at a time, while lastPlayedHolder and
 * BaseApplication.playAudioID carry playback state between clicks.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.BgViewEvent;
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
 * Holders are typed as plain RecyclerView.ViewHolder because three unrelated holder classes share
 * one adapter. Every bind and scroll step casts them by instanceof or by the bean's types.
 */
public class BigRoomFirstGradleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflation, Glide loads, resources and tips. The audio holder's constructor also
     * reads it, which needs that holder to be an inner class.
     */
    private Context mContext;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the adapter. onPlayerStart uses it for the delayed start of the animation.
     */
    private Handler handler;

    /**
     * One dialog for the whole adapter. It is shown when a click starts a new clip and dismissed
     * on start or on error.
     */
    private LoadingDialog loadingDialog;

    /**
     * Maps a row position to the reply adapter made by that row's latest bind. Each bind replaces
     * the entry, and nothing in this class removes one, so entries for rows now off screen remain
     * and are still walked by the audio click.
     */
    private Map<Integer, BigRoomSecondGradleAdapter2> adapterMap = new HashMap<>();

    /**
     * Glide requests bound to mContext, used for the stop icon and the still play frame. Avatars
     * load through GlideApp.with instead.
     */
    private GlideRequests requests;

    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    /**
     * Backing list, indexed by adapter position. setData swaps the reference, and getItemViewType,
     * onBindViewHolder and setScrollListener all index into it, so the keys in vhMap and
     * adapterMap are positions in this list.
     */
    List<MessageSuggestItemDataBean> itemDataBeanList = new ArrayList<>();

    private List<Integer> currentPositionList = new ArrayList<>();

    /**
     * Maps a row position to the holder last bound there. Only setScrollListener reads it, and
     * only for the visible range.
     */
    private Map<Integer, RecyclerView.ViewHolder> vhMap = new HashMap<>();

    /**
     * The listener most recently handed to MusicManager by an audio click.
     */
    OnPlayerEventListener onPlayerEventListener;

    /**
     * The audio holder whose clip started most recently. It is set on the first play click and on
     * every onPlayerStart. It is used to silence that row before another starts, and by
     * setSecondPlayAudio.
     */
    private SuggestFirstGradleNormalViewHolder lastPlayedHolder;

    /**
     * The Glide requests, handler and loading dialog are created once here and shared by every
     * row.
     */
    public BigRoomFirstGradleAdapter2(Context mContext) {
        this.mContext = mContext;
        requests = GlideApp.with(mContext);
        handler = new Handler();
        loadingDialog = new LoadingDialog(mContext);
    }


    public void setItemClickListener(RecyclerViewItemClickListener itemClickListener) {
        this.recyclerViewItemClickListener = itemClickListener;
    }

    /**
     * View types come from getItemViewType. 1 is the text row, 2 the image row, and 3 the audio
     * row in item_bigroom_firstgradle; any other value gets null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_firstgradle_content, parent, false);
            SuggestFirstGradleContentViewHolder suggestFirstGradleContentViewHolder = new SuggestFirstGradleContentViewHolder(view);
            return suggestFirstGradleContentViewHolder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_firstgradle_image, parent, false);
            SuggestFirstGradleImageViewHolder suggestFirstGradleImageViewHolder = new SuggestFirstGradleImageViewHolder(view);
            return suggestFirstGradleImageViewHolder;
        } else if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_firstgradle, parent, false);
            SuggestFirstGradleNormalViewHolder suggestFirstGradleNormalViewHolder = new SuggestFirstGradleNormalViewHolder(view);
            return suggestFirstGradleNormalViewHolder;
        } else {
            return null;
        }
    }

    /**
     * Called with the first and last visible adapter positions. For each tracked row in that
     * range, it measures the window top of the row's main info block and of each reply in its
     * nested adapter. It sorts these by top and picks the first top strictly between 400 and 950
     * pixels. When none falls in that band, it posts a type 3 bean whose top is the first top
     * beyond 950, or 0 if there is none. Nothing is posted while vhMap is empty.
     */
    public void setScrollListener(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        Log.e("TestThreadPool", "name = " + Thread.currentThread().getName());
        if (vhMap.size() > 0) {
            List<ScrollBGBean> locationYLisy = new ArrayList<>();
            // HashMap keys come in no fixed order, which is why the collected list is sorted
            // afterwards.
            for (Integer key : vhMap.keySet()) {
                if (key >= firstVisibleItemPosition && key <= lastVisibleItemPosition) {

                    RecyclerView.ViewHolder viewHolder = vhMap.get(key);
                    if (viewHolder != null) {
                        // The casts below require the holder stored for this position to be of the
                        // class that this bean's types selects.
                        MessageSuggestItemDataBean messageSuggestItemDataBean = itemDataBeanList.get(key);
                        ScrollBGBean scrollBGBean = new ScrollBGBean();
                        if ("3".equals(messageSuggestItemDataBean.getTypes())) {
                            SuggestFirstGradleNormalViewHolder audioVH = (SuggestFirstGradleNormalViewHolder) viewHolder;
                            int[] location = new int[2];
                            // location[1] is the row's y in window coordinates, and it is the only
                            // value used.
                            audioVH.itemMainInfo.getLocationInWindow(location);
                            scrollBGBean.setTop(location[1]);
                            scrollBGBean.setP_position(key);
                            scrollBGBean.setType(1);
                            // Type 1 with s_positon -1 marks a first-level row. Replies below get
                            // type 2 and their own index.
                            scrollBGBean.setS_positon(-1);
                            locationYLisy.add(scrollBGBean);
                        } else if ("2".equals(messageSuggestItemDataBean.getTypes())) {
                            SuggestFirstGradleImageViewHolder imageVH = (SuggestFirstGradleImageViewHolder) viewHolder;
                            int[] location = new int[2];
                            imageVH.itemMainInfo.getLocationInWindow(location);
                            scrollBGBean.setTop(location[1]);
                            scrollBGBean.setP_position(key);
                            scrollBGBean.setType(1);
                            scrollBGBean.setS_positon(-1);
                            locationYLisy.add(scrollBGBean);
                        } else if ("1".equals(messageSuggestItemDataBean.getTypes())) {
                            SuggestFirstGradleContentViewHolder contentVH = (SuggestFirstGradleContentViewHolder) viewHolder;
                            int[] location = new int[2];
                            contentVH.itemMainInfo.getLocationInWindow(location);
                            scrollBGBean.setTop(location[1]);
                            scrollBGBean.setP_position(key);
                            scrollBGBean.setS_positon(-1);
                            scrollBGBean.setType(1);
                            locationYLisy.add(scrollBGBean);
                        }
                        // Reply positions inside this row come from the nested adapter made by the
                        // row's latest bind.
                        BigRoomSecondGradleAdapter2 suggestSecondGradleAdapter2 = adapterMap.get(key);
                        if (suggestSecondGradleAdapter2 != null) {
                            // Both maps belong to the nested adapter and are keyed by the reply's
                            // index in pl_list.
                            Map<Integer, RecyclerView.ViewHolder> viewHolderMap = suggestSecondGradleAdapter2.viewHolderMap;
                            Map<Integer, Integer> itemHeightMap = suggestSecondGradleAdapter2.itemHeightMap;
                            if (viewHolderMap.size() > 0) {
                                for (Integer key2 : viewHolderMap.keySet()) {
                                    RecyclerView.ViewHolder viewHolder1 = viewHolderMap.get(key2);
                                    List<MessagePLBean> pl_list = messageSuggestItemDataBean.getPl_list();
                                    // An empty pl_list skips the replies. Otherwise each key2 must
                                    // be a valid index into pl_list.
                                    if (pl_list.size() > 0) {
                                        ScrollBGBean scrollBGBean2 = new ScrollBGBean();
                                        MessagePLBean messagePLBean = pl_list.get(key2);
                                        // Reply types "1", "2" and "3" select the normal, image
                                        // and audio reply holders respectively. Each branch casts
                                        // the stored holder to that class.
                                        if ("1".equals(messagePLBean.getTypes())) {
                                            BigRoomSecondGradleAdapter2.SuggestSecondGradleNormalViewHolder contVh = (BigRoomSecondGradleAdapter2.SuggestSecondGradleNormalViewHolder) viewHolder1;
                                            int[] location = new int[2];
                                            contVh.itemMainInfo.getLocationInWindow(location);
                                            scrollBGBean2.setType(2);
                                            scrollBGBean2.setP_position(key);
                                            scrollBGBean2.setS_positon(key2);
                                            // The height is copied only when the nested adapter
                                            // has recorded one for this reply.
                                            Integer height = itemHeightMap.get(key2);
                                            if (height != null) {
                                                scrollBGBean2.setHeight(height);
                                            }
                                            scrollBGBean2.setTop(location[1]);
                                            locationYLisy.add(scrollBGBean2);
                                        } else if ("2".equals(messagePLBean.getTypes())) {
                                            BigRoomSecondGradleAdapter2.SuggestSecondGradleImageViewHolder imgVh = (BigRoomSecondGradleAdapter2.SuggestSecondGradleImageViewHolder) viewHolder1;
                                            int[] location = new int[2];
                                            imgVh.itemMainInfo.getLocationInWindow(location);
                                            scrollBGBean2.setType(2);
                                            scrollBGBean2.setP_position(key);
                                            scrollBGBean2.setS_positon(key2);
                                            Integer height = itemHeightMap.get(key2);
                                            if (height != null) {
                                                scrollBGBean2.setHeight(height);
                                            }
                                            scrollBGBean2.setTop(location[1]);
                                            locationYLisy.add(scrollBGBean2);
                                        } else if ("3".equals(messagePLBean.getTypes())) {
                                            BigRoomSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder audio = (BigRoomSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder) viewHolder1;
                                            int[] location = new int[2];
                                            audio.itemMainInfo.getLocationInWindow(location);
                                            scrollBGBean2.setType(2);
                                            scrollBGBean2.setP_position(key);
                                            scrollBGBean2.setS_positon(key2);
                                            Integer height = itemHeightMap.get(key2);
                                            if (height != null) {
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
            // Sorting by ascending top means the scan below meets the entry highest on screen
            // first.
            Collections.sort(locationYLisy, new Comparator<ScrollBGBean>() {
                @Override
                public int compare(ScrollBGBean scrollBGBean, ScrollBGBean t1) {
                    return scrollBGBean.getTop() - t1.getTop();
                }
            });
            // pick the first item whose top lies inside the highlight band; otherwise remember the first one below it
            ScrollBGBean selectedBGBean = null;
            // Top of the first entry below the band. It stays 0 when no entry lies beyond 950.
            int allPeopleHeight = 0;
            boolean isSetAllPeopleH = false;
            for (int j = 0; j < locationYLisy.size(); j++) {
                // With tops 120, 380, 610 and 1020, the first two are not above 400, so 610 is
                // chosen. With tops 120, 980 and 1300, nothing is chosen and allPeopleHeight
                // becomes 980. A top of exactly 400 or 950 matches neither branch.
                if (locationYLisy.get(j).getTop() > 400 && locationYLisy.get(j).getTop() < 950) {
                    selectedBGBean = locationYLisy.get(j);
                    break;
                } else if (locationYLisy.get(j).getTop() > 950 && !isSetAllPeopleH) {
                    isSetAllPeopleH = true;
                    allPeopleHeight = locationYLisy.get(j).getTop();
                }
            }
            // Fallback bean of type 3 carrying the first top below the band, so a subscriber gets
            // an event on every call that has tracked rows.
            if (selectedBGBean == null) {
                selectedBGBean = new ScrollBGBean();
                selectedBGBean.setType(3);
                selectedBGBean.setTop(allPeopleHeight);
            }
            // Delivered through the default EventBus to any BgViewEvent subscriber.
            EventBus.getDefault().post(new BgViewEvent(selectedBGBean));
        }
    }

    /**
     * Fills one row. Shared preparation runs first: the dates and a fresh reply adapter. Then one
     * branch per holder class sets the reply toggle, the header fields, the reply button and the
     * row's own media. The listeners capture position, the bean and the holder as they are at this
     * bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageSuggestItemDataBean messageSuggestItemDataBean = itemDataBeanList.get(position);
        // getTime holds seconds since the epoch as text and is multiplied by 1000 for Date.
        // Long.parseLong throws NumberFormatException if it is not a number. date1 has no year and
        // date5 includes one; both use the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日  HH:mm:ss");
        long parseLong = Long.parseLong(messageSuggestItemDataBean.getTime());
        Date date = new Date(parseLong * 1000L);
        String date1 = simpleDateFormat.format(date);
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
        Date date4 = new Date(Long.parseLong(messageSuggestItemDataBean.getTime()) * 1000L);
        String date5 = simpleDateFormat3.format(date4);

        // A new layout manager and reply adapter are made on every bind and stored under this
        // position, replacing the previous entry. A recycled holder's nested list is therefore
        // given this row's adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        BigRoomSecondGradleAdapter2 suggestSecondGradleAdapter = new BigRoomSecondGradleAdapter2(mContext);
        adapterMap.put(position, suggestSecondGradleAdapter);
        if (holder instanceof SuggestFirstGradleNormalViewHolder) {
            // The holder is filed under this position so that setScrollListener can measure it.
            vhMap.put(position, (SuggestFirstGradleNormalViewHolder) holder);
            ((SuggestFirstGradleNormalViewHolder) holder).message_address_second_rc.setLayoutManager(linearLayoutManager);
            ((SuggestFirstGradleNormalViewHolder) holder).message_address_second_rc.setAdapter(suggestSecondGradleAdapter);
            // More than two replies shows the expand toggle, with its label and arrow taken from
            // isOpenOtherPl. Both branches pass the bean's current openMorePlMode to the reply
            // adapter, so an expanded row stays expanded after rebinding.
            if (messageSuggestItemDataBean.getPl_list().size() > 2) {
                ((SuggestFirstGradleNormalViewHolder) holder).openOtherRl.setVisibility(View.VISIBLE);
                ((SuggestFirstGradleNormalViewHolder) holder).openOtherTv.setText(messageSuggestItemDataBean.isOpenOtherPl() ? "点击收起回复" : "点击打开剩余回复");
                ((SuggestFirstGradleNormalViewHolder) holder).openOtherIv.setImageResource(messageSuggestItemDataBean.isOpenOtherPl() ? R.mipmap.icon_quanmingdahui_up : R.mipmap.icon_quanmingdahui_down);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(), position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
            } else {
                ((SuggestFirstGradleNormalViewHolder) holder).openOtherRl.setVisibility(View.GONE);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(), position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
            }
            ((SuggestFirstGradleNormalViewHolder) holder).openOtherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (messageSuggestItemDataBean.isOpenOtherPl()) {
                        messageSuggestItemDataBean.setOpenOtherPl(false);
                        messageSuggestItemDataBean.setOpenMorePlMode(0);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(), position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
                        ((SuggestFirstGradleNormalViewHolder) holder).openOtherTv.setText("点击打开剩余回复");
                        ((SuggestFirstGradleNormalViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_down);
                    } else {
                        messageSuggestItemDataBean.setOpenOtherPl(true);
                        messageSuggestItemDataBean.setOpenMorePlMode(1);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(), position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
                        ((SuggestFirstGradleNormalViewHolder) holder).openOtherTv.setText("点击收起回复");
                        ((SuggestFirstGradleNormalViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_up);
                    }
                }
            });

            ((SuggestFirstGradleNormalViewHolder) holder).itemAddress.setText(messageSuggestItemDataBean.getAddress());
            ((SuggestFirstGradleNormalViewHolder) holder).itemName.setText(messageSuggestItemDataBean.getUser_name());
            // The avatar is rounded with a 21 pixel corner radius.
            GlideApp.with(mContext).load(messageSuggestItemDataBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(((SuggestFirstGradleNormalViewHolder) holder).itemImage);

            ((SuggestFirstGradleNormalViewHolder) holder).itemContent.setText(messageSuggestItemDataBean.getTitle());
            ((SuggestFirstGradleNormalViewHolder) holder).acceptTime.setText(date1);
            // audio_leng is seconds as text, and times 1000 gives milliseconds; for example "65"
            // becomes 65000. The formatted text is reused when a clip completes.
            String audio_time = TimeUtils.long2String(Long.parseLong(messageSuggestItemDataBean.getAudio_leng()) * 1000);
            ((SuggestFirstGradleNormalViewHolder) holder).audioEndTime.setText(audio_time);
            ((SuggestFirstGradleNormalViewHolder) holder).audioNameTime.setText(messageSuggestItemDataBean.getUser_name() + date5);

            ((SuggestFirstGradleNormalViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new SuggestReplyEvent(position, messageSuggestItemDataBean.getUid(), messageSuggestItemDataBean.getId(), "0", messageSuggestItemDataBean.getUser_name(), 1, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(messageSuggestItemDataBean.getIs_qx()));
                }
            });

            ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setTag(messageSuggestItemDataBean);
            ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setProgress(messageSuggestItemDataBean.getPlayCurrentPosition());
            // A saved position above 0 means this row played before it was rebound. The max and
            // progress are restored from the bean, and a static play frame is shown instead of the
            // stop icon while its clip is still the current one, playing or paused.
            if (messageSuggestItemDataBean.getPlayCurrentPosition() > 0) {
                ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setMax(messageSuggestItemDataBean.getMaxPlayPosition());
                ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setProgress(messageSuggestItemDataBean.getPlayCurrentPosition());
                // Both ids are checked because a start registers the clip either under audio alone
                // or under audio plus id, alternating as described at the play call.
                boolean playing = MusicManager.getInstance().isCurrMusicIsPlaying(messageSuggestItemDataBean.getAudio()) || MusicManager.getInstance().isCurrMusicIsPlaying(messageSuggestItemDataBean.getAudio() + messageSuggestItemDataBean.getId())
                        || MusicManager.getInstance().isCurrMusicIsPaused(messageSuggestItemDataBean.getAudio()) || MusicManager.getInstance().isCurrMusicIsPaused(messageSuggestItemDataBean.getAudio() + messageSuggestItemDataBean.getId());
                requests.load(playing ? R.drawable.travel_audio_play_3 : R.mipmap.icon_travel_preview_audio_stop).into(((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus);
            } else {
                // A row that never played shows the stop icon.
                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus);
            }

            ((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MusicManager.getInstance().isCurrMusicIsPlaying(messageSuggestItemDataBean.getAudio()) || MusicManager.getInstance().isCurrMusicIsPlaying(messageSuggestItemDataBean.getAudio() + messageSuggestItemDataBean.getId())) {
                        // The listener registered when this clip started handles the pause.
                        MusicManager.getInstance().pauseMusic();
                    } else {
                        if (MusicManager.getInstance().isCurrMusicIsPaused(messageSuggestItemDataBean.getAudio()) || MusicManager.getInstance().isCurrMusicIsPaused(messageSuggestItemDataBean.getAudio() + messageSuggestItemDataBean.getId())) {
                            // Resumes the current clip, with the listener already registered.
                            MusicManager.getInstance().playMusic();
                        } else {
                            // The dialog stays up until onPlayerStart dismisses it 50 ms after the
                            // start, or onError does.
                            loadingDialog.show();
                            // stop every audio animation in the reply lists
                            Iterator<Integer> iterator = adapterMap.keySet().iterator();
                            while(iterator.hasNext()){
                                Integer key = iterator.next();
                                BigRoomSecondGradleAdapter2 adapter = adapterMap.get(key);
                                if(adapter != null){
                                    Map<Integer, RecyclerView.ViewHolder> viewHolderMap = adapter.viewHolderMap;
                                    if(viewHolderMap.size() > 0){
                                        Iterator<Integer> iterator2 = viewHolderMap.keySet().iterator();
                                        while (iterator2.hasNext()){
                                            Integer key2 = iterator2.next();
                                            RecyclerView.ViewHolder viewHolder1 = viewHolderMap.get(key2);
                                            if (viewHolder1 instanceof BigRoomSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder) {
                                                BigRoomSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder audio = (BigRoomSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder) viewHolder1;
                                                // A reply audio holder may not have an animation
                                                // yet.
                                                if(audio.animationDrawable != null){
                                                    audio.animationDrawable.stop();
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                            // On the very first play, this holder is only remembered. Otherwise
                            // the previous row's timer is stopped and removed, its animation is
                            // stopped, and both are dropped. If the previous row is this same
                            // holder, its own timer and animation are dropped here and rebuilt
                            // just below.
                            if(lastPlayedHolder == null){
                                lastPlayedHolder = (SuggestFirstGradleNormalViewHolder) holder;
                            }else{
                                if(lastPlayedHolder.mTimerTask != null){
                                    lastPlayedHolder.mTimerTask.stopToUpdateProgress();
                                    lastPlayedHolder.mTimerTask.removeUpdateProgressTask();
                                    lastPlayedHolder.mTimerTask = null;
                                }
                                if(lastPlayedHolder.animationDrawable != null){
                                    lastPlayedHolder.animationDrawable.stop();
                                    lastPlayedHolder.animationDrawable = null;
                                }
                            }
                            // Rebuilt here whenever a stop, a completion, an error or the block
                            // above dropped them.
                            if (((SuggestFirstGradleNormalViewHolder) holder).animationDrawable == null) {
                                ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.travel_audio_play_anim);
                            }
                            if (((SuggestFirstGradleNormalViewHolder) holder).mTimerTask == null) {
                                ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask = new TimerTaskManager();
                            }
                            ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.setUpdateProgressTask(() -> {
                                long position = MusicManager.getInstance().getPlayingPosition();
                                long duration = MusicManager.getInstance().getDuration();
                                Log.e("TimerTaskManager", "position = " + position + " duration = " + duration);
                                if (((SuggestFirstGradleNormalViewHolder) holder).seekBar.getTag() == messageSuggestItemDataBean) {
                                    ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setMax((int) duration);
                                    ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setProgress((int) position);
                                    ((SuggestFirstGradleNormalViewHolder) holder).audioStartTime.setText(TimeUtils.long2String((int) position));
                                }
                                messageSuggestItemDataBean.setMaxPlayPosition((int) duration);
                                messageSuggestItemDataBean.setPlayCurrentPosition((int) position);
                            });
                            // The song id and the url both start as the audio address.
                            SongInfo playSongInfo = new SongInfo();
                            playSongInfo.setSongId(messageSuggestItemDataBean.getAudio());
                            playSongInfo.setSongUrl(messageSuggestItemDataBean.getAudio());
                            MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);
                            // alternate the song id against the last completed one so the same audio starts again
                            if(BaseApplication.playAudioID != null) {
                                if (BaseApplication.playAudioID.equals(messageSuggestItemDataBean.getAudio())) {
                                    playSongInfo.setSongId(messageSuggestItemDataBean.getAudio() + messageSuggestItemDataBean.getId());
                                }else if(BaseApplication.playAudioID.equals(messageSuggestItemDataBean.getAudio() + messageSuggestItemDataBean.getId())){
                                    playSongInfo.setSongId(messageSuggestItemDataBean.getAudio());
                                }
                            }
                            MusicManager.getInstance().playMusicByInfo(playSongInfo);
                            // A one-element array, so the listener can change it. It is set on
                            // start; the completion handler requires it and then clears it.
                            final boolean[] isStartPlay = {false};
                            ((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus.setImageDrawable(((SuggestFirstGradleNormalViewHolder) holder).animationDrawable);
                            // Clearing first leaves this row's listener as the only one, so player
                            // events reach only the row that started last.
                            MusicManager.getInstance().clearPlayerEventListener();
                            MusicManager.getInstance().addPlayerEventListener(onPlayerEventListener = new OnPlayerEventListener() {
                                public void onMusicSwitch(SongInfo song) {
                                    Log.e("MusicManager", "onMusicSwitch " + messageSuggestItemDataBean.getId());
                                }

                                // Marks this holder as the latest player and starts the progress
                                // timer at once. Through handler, it dismisses the dialog and
                                // starts the animation 50 ms later.
                                public void onPlayerStart() {
                                    Log.e("MusicManager", "onPlayerStart " + messageSuggestItemDataBean.getId());
                                    lastPlayedHolder = (SuggestFirstGradleNormalViewHolder) holder;
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loadingDialog != null) {
                                                loadingDialog.dismiss();
                                            }
                                            if (((SuggestFirstGradleNormalViewHolder) holder).animationDrawable != null) {
                                                ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable.start();
                                            }
                                        }
                                    }, 50);
                                    ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.startToUpdateProgress();
                                    // Lets onPlayCompletion act for this start.
                                    isStartPlay[0] = true;
                                }

                                // Stops the animation and the timer but keeps both objects.
                                public void onPlayerPause() {
                                    Log.e("MusicManager", "onPlayerPause " + messageSuggestItemDataBean.getId());
                                    if (((SuggestFirstGradleNormalViewHolder) holder).animationDrawable != null) {
                                        ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable.stop();
                                    }
                                    ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.stopToUpdateProgress();
                                }

                                // Shows the stop icon and discards the animation and timer, so the
                                // next play click rebuilds them.
                                public void onPlayerStop() {
                                    Log.e("MusicManager", "onPlayerStop " + messageSuggestItemDataBean.getId());
                                    if (((SuggestFirstGradleNormalViewHolder) holder).animationDrawable != null) {
                                        ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable.stop();
                                    }
                                    requests.load(R.mipmap.icon_travel_preview_audio_stop).into(((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus);
                                    ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.stopToUpdateProgress();
                                    ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.removeUpdateProgressTask();
                                    ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable = null;
                                    ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask = null;
                                }

                                // Acts only after a start has been seen. It records the finished
                                // song id for the alternation at the play call. If the holder
                                // still shows this bean, it shows the full length and a full bar.
                                // It then tears the row down the same way as onPlayerStop.
                                public void onPlayCompletion(SongInfo song) {
                                    Log.e("MusicManager", "onPlayCompletion " + messageSuggestItemDataBean.getId());
                                    if (isStartPlay[0]) {
                                        isStartPlay[0] = false;
                                        BaseApplication.playAudioID = playSongInfo.getSongId();
                                        if (((SuggestFirstGradleNormalViewHolder) holder).seekBar.getTag() == messageSuggestItemDataBean) {
                                            ((SuggestFirstGradleNormalViewHolder) holder).audioStartTime.setText(audio_time);
                                            ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setProgress((int) MusicManager.getInstance().getDuration());
                                        }
                                        if (((SuggestFirstGradleNormalViewHolder) holder).animationDrawable != null) {
                                            ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable.stop();
                                        }
                                        requests.load(R.mipmap.icon_travel_preview_audio_stop).into(((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus);
                                        ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.stopToUpdateProgress();
                                        ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.removeUpdateProgressTask();
                                        ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable = null;
                                        ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask = null;
                                    }
                                }

                                public void onBuffering() {
                                    Log.e("MusicManager", "onBuffering " + messageSuggestItemDataBean.getId());
                                }

                                // Dismisses the dialog, tears the row down the same way as
                                // onPlayerStop, and shows a tip.
                                public void onError(int errorCode, String errorMsg) {
                                    Log.e("MusicManager", "onError " + messageSuggestItemDataBean.getId());
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    if (((SuggestFirstGradleNormalViewHolder) holder).animationDrawable != null) {
                                        ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable.stop();
                                    }
                                    requests.load(R.mipmap.icon_travel_preview_audio_stop).into(((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus);
                                    ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.stopToUpdateProgress();
                                    ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.removeUpdateProgressTask();
                                    ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable = null;
                                    ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask = null;
                                    ActivityUtil.tip(mContext, "音频播放故障");
                                }
                            });
                        }
                    }
                }
            });
        } else if (holder instanceof SuggestFirstGradleImageViewHolder) {
            // Image row: the same reply list, toggle, header and reply button as the audio row,
            // plus a horizontal image strip.
            vhMap.put(position, (SuggestFirstGradleImageViewHolder) holder);
            ((SuggestFirstGradleImageViewHolder) holder).message_address_second_rc.setLayoutManager(linearLayoutManager);
            ((SuggestFirstGradleImageViewHolder) holder).message_address_second_rc.setAdapter(suggestSecondGradleAdapter);
            if (messageSuggestItemDataBean.getPl_list().size() > 2) {
                ((SuggestFirstGradleImageViewHolder) holder).openOtherRl.setVisibility(View.VISIBLE);
                ((SuggestFirstGradleImageViewHolder) holder).openOtherTv.setText(messageSuggestItemDataBean.isOpenOtherPl() ? "点击收起回复" : "点击打开剩余回复");
                ((SuggestFirstGradleImageViewHolder) holder).openOtherIv.setImageResource(messageSuggestItemDataBean.isOpenOtherPl() ? R.mipmap.icon_quanmingdahui_up : R.mipmap.icon_quanmingdahui_down);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(), position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
            } else {
                ((SuggestFirstGradleImageViewHolder) holder).openOtherRl.setVisibility(View.GONE);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(), position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
            }
            ((SuggestFirstGradleImageViewHolder) holder).openOtherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (messageSuggestItemDataBean.isOpenOtherPl()) {
                        messageSuggestItemDataBean.setOpenOtherPl(false);
                        messageSuggestItemDataBean.setOpenMorePlMode(0);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(), position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
                        ((SuggestFirstGradleImageViewHolder) holder).openOtherTv.setText("点击打开剩余回复");
                        ((SuggestFirstGradleImageViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_down);
                    } else {
                        messageSuggestItemDataBean.setOpenOtherPl(true);
                        messageSuggestItemDataBean.setOpenMorePlMode(1);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(), position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
                        ((SuggestFirstGradleImageViewHolder) holder).openOtherTv.setText("点击收起回复");
                        ((SuggestFirstGradleImageViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_up);
                    }
                }
            });
            ((SuggestFirstGradleImageViewHolder) holder).itemAddress.setText(messageSuggestItemDataBean.getAddress());
            ((SuggestFirstGradleImageViewHolder) holder).itemName.setText(messageSuggestItemDataBean.getUser_name());
            GlideApp.with(mContext).load(messageSuggestItemDataBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(((SuggestFirstGradleImageViewHolder) holder).itemImage);

            ((SuggestFirstGradleImageViewHolder) holder).itemContent.setText(messageSuggestItemDataBean.getTitle());
            ((SuggestFirstGradleImageViewHolder) holder).acceptTime.setText(date1);
            // The image strip adapter is attached on the first bind of this bean, guarded by the
            // setImage flag, and again whenever the holder's strip was built for another bean.
            if (!messageSuggestItemDataBean.isSetImage() || ((SuggestFirstGradleImageViewHolder) holder).imageShowRc.getTag() != messageSuggestItemDataBean) {
                // If this holder last showed bean A and now shows B, the tag is A, so a new strip
                // is built for B. Binding A again to the same holder, with the flag already set,
                // keeps the existing strip.
                messageSuggestItemDataBean.setSetImage(true);
                ((SuggestFirstGradleImageViewHolder) holder).imageShowRc.setTag(messageSuggestItemDataBean);
                // A new MessageImageAdapter is made for each rebuild, laid out horizontally and
                // fed images_list.
                MessageImageAdapter messageImageAdapter = new MessageImageAdapter(mContext);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((SuggestFirstGradleImageViewHolder) holder).imageShowRc.setLayoutManager(linearLayoutManager1);
                ((SuggestFirstGradleImageViewHolder) holder).imageShowRc.setAdapter(messageImageAdapter);
                messageImageAdapter.setData(messageSuggestItemDataBean.getImages_list());
            }

            ((SuggestFirstGradleImageViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new SuggestReplyEvent(position, messageSuggestItemDataBean.getUid(), messageSuggestItemDataBean.getId(), "0", messageSuggestItemDataBean.getUser_name(), 1, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(messageSuggestItemDataBean.getIs_qx()));
                }
            });
        } else if (holder instanceof SuggestFirstGradleContentViewHolder) {
            // Text row: the same as the image row, but with a content body instead of an image
            // strip.
            vhMap.put(position, (SuggestFirstGradleContentViewHolder) holder);
            ((SuggestFirstGradleContentViewHolder) holder).message_address_second_rc.setLayoutManager(linearLayoutManager);
            ((SuggestFirstGradleContentViewHolder) holder).message_address_second_rc.setAdapter(suggestSecondGradleAdapter);
            if (messageSuggestItemDataBean.getPl_list().size() > 2) {
                ((SuggestFirstGradleContentViewHolder) holder).openOtherRl.setVisibility(View.VISIBLE);
                ((SuggestFirstGradleContentViewHolder) holder).openOtherTv.setText(messageSuggestItemDataBean.isOpenOtherPl() ? "点击收起回复" : "点击打开剩余回复");
                ((SuggestFirstGradleContentViewHolder) holder).openOtherIv.setImageResource(messageSuggestItemDataBean.isOpenOtherPl() ? R.mipmap.icon_quanmingdahui_up : R.mipmap.icon_quanmingdahui_down);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(), position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
            } else {
                ((SuggestFirstGradleContentViewHolder) holder).openOtherRl.setVisibility(View.GONE);
                suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(), position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
            }
            ((SuggestFirstGradleContentViewHolder) holder).openOtherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (messageSuggestItemDataBean.isOpenOtherPl()) {
                        messageSuggestItemDataBean.setOpenOtherPl(false);
                        messageSuggestItemDataBean.setOpenMorePlMode(0);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(), position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
                        ((SuggestFirstGradleContentViewHolder) holder).openOtherTv.setText("点击打开剩余回复");
                        ((SuggestFirstGradleContentViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_down);
                    } else {
                        messageSuggestItemDataBean.setOpenOtherPl(true);
                        messageSuggestItemDataBean.setOpenMorePlMode(1);
                        suggestSecondGradleAdapter.setData(messageSuggestItemDataBean.getPl_list(), position, messageSuggestItemDataBean.getIs_qx(), messageSuggestItemDataBean.getOpenMorePlMode());
                        ((SuggestFirstGradleContentViewHolder) holder).openOtherTv.setText("点击收起回复");
                        ((SuggestFirstGradleContentViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_up);
                    }
                }
            });
            ((SuggestFirstGradleContentViewHolder) holder).itemAddress.setText(messageSuggestItemDataBean.getAddress());
            ((SuggestFirstGradleContentViewHolder) holder).itemName.setText(messageSuggestItemDataBean.getUser_name());
            GlideApp.with(mContext).load(messageSuggestItemDataBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(((SuggestFirstGradleContentViewHolder) holder).itemImage);
            ((SuggestFirstGradleContentViewHolder) holder).itemContent.setText(messageSuggestItemDataBean.getTitle());
            ((SuggestFirstGradleContentViewHolder) holder).acceptTime.setText(date1);

            ((SuggestFirstGradleContentViewHolder) holder).contentEtv.setText(messageSuggestItemDataBean.getContent());

            ((SuggestFirstGradleContentViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new SuggestReplyEvent(position, messageSuggestItemDataBean.getUid(), messageSuggestItemDataBean.getId(), "0", messageSuggestItemDataBean.getUser_name(), 1, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(messageSuggestItemDataBean.getIs_qx()));
                }
            });
        }
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return itemDataBeanList == null ? 0 : itemDataBeanList.size();
    }

    /**
     * The id is the position, so it follows the slot rather than the bean.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Audio row holder. Besides the bound views, it owns a play animation and a progress timer.
     * Both are made here, then dropped and rebuilt by the play handling.
     */
    class SuggestFirstGradleNormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.accept_time)
        public TextView acceptTime;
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
         * Animation shown in audioPlayStatus. It becomes null after a stop, completion or error,
         * or when another row starts.
         */
        AnimationDrawable animationDrawable;
        /**
         * Timer that runs the progress task set by the play click. It becomes null in the same
         * cases as the animation.
         */
        TimerTaskManager mTimerTask;

        public SuggestFirstGradleNormalViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class, which throws if
            // the layout lacks any of their ids.
            ButterKnife.bind(this, itemView);
            mTimerTask = new TimerTaskManager();
            // The drawable is cast to AnimationDrawable, so travel_audio_play_anim must be an
            // animation list.
            animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.travel_audio_play_anim);
        }
    }

    /**
     * Text row holder; it holds views only.
     */
    class SuggestFirstGradleContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.accept_time)
        TextView acceptTime;
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_reply)
        SuperButton itemReply;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.content_etv)
        TextView contentEtv;
        @BindView(R.id.message_set)
        TextView messageSet;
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Image row holder. The tag on imageShowRc records the bean its strip was built for.
     */
    class SuggestFirstGradleImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.accept_time)
        TextView acceptTime;
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_reply)
        SuperButton itemReply;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.image_show_rc)
        RecyclerView imageShowRc;
        @BindView(R.id.message_set)
        TextView messageSet;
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the given list itself and redraws every row. adapterMap and vhMap are left as they are
     * and are refilled as rows rebind.
     */
    public void setData(List<MessageSuggestItemDataBean> data) {
        itemDataBeanList = data;
        notifyDataSetChanged();
    }

    /**
     * Dismisses the forward popup held in suggestMessageForward_pw when one is set.
     */
    public void closedMessageForwardDialog() {
        if (suggestMessageForward_pw != null) {
            suggestMessageForward_pw.dismiss();
        }
    }

    /**
     * Types "1", "2" and "3" give view types 1 to 3. Any other value yields the position itself.
     */
    @Override
    public int getItemViewType(int position) {
        MessageSuggestItemDataBean messageSuggestItemDataBean = itemDataBeanList.get(position);
        if ("1".equals(messageSuggestItemDataBean.getTypes())) {
            return 1;
        } else if ("2".equals(messageSuggestItemDataBean.getTypes())) {
            return 2;
        } else if ("3".equals(messageSuggestItemDataBean.getTypes())) {
            return 3;
        } else {
            return position;
        }
    }

    SuggestMessageForward_PW suggestMessageForward_pw;

    /**
     * Stops the animation and progress updates of the most recently started audio row, and drops
     * both. lastPlayedHolder itself stays set.
     */
    public void setSecondPlayAudio() {
        // Only the row's own state is touched; MusicManager playback is not paused or stopped
        // here.
        if (lastPlayedHolder != null) {
            if (lastPlayedHolder.animationDrawable != null) {
                lastPlayedHolder.animationDrawable.stop();
                lastPlayedHolder.animationDrawable = null;
            }
            if (lastPlayedHolder.mTimerTask != null) {
                lastPlayedHolder.mTimerTask.stopToUpdateProgress();
                lastPlayedHolder.mTimerTask.removeUpdateProgressTask();
                lastPlayedHolder.mTimerTask = null;
            }
        }
    }
}
