/*
 * Binds a RecyclerView whose rows are first the entries of addressData.getArea() and then the
 * entries of addressData.getScenic(). Each area row hosts two nested two-column grids: a
 * second-level adapter for the area's children, and a third-level adapter for the children of
 * whichever second-level item was last opened. Clicks on names, select-all, clear-all and invert
 * change the selected flags directly on the shared bean tree, reload the nested adapters and post
 * EventBus events. They then call querySelectedItemCount, which recomputes the row's tri-state
 * icon and publishes a map of per-row selection summaries. Scenic rows only toggle their own flag.
 * setData must run before any bind.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MessageAddressBean;
import jalretec.dajing.com.bean.MessageAddressFirstItemClickEvent;
import jalretec.dajing.com.bean.MessageAddressScenicBena;
import jalretec.dajing.com.bean.MessageAddressSecondItemClickEvent;
import jalretec.dajing.com.bean.MessageAddressSecondItemClickListener;
import jalretec.dajing.com.bean.MessageAddressSecondItemImageClickListener;
import jalretec.dajing.com.bean.MessageAddressSelectedBean;
import jalretec.dajing.com.bean.MessageAddressSelectedEvent;
import jalretec.dajing.com.bean.MessageAddressThreeItemClickEvent;
import jalretec.dajing.com.bean.MessageAddressThreeItemClickListener;
import jalretec.dajing.com.bean.MessageAddress_ScenicEvent;
import jalretec.dajing.com.bean.MessageFirstAddressBean;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.Util;

public class MessageAddressFirstAdapter extends RecyclerView.Adapter<MessageAddressFirstAdapter.MessageAddressFirstViewHolder> {

    String TAG = "MessageAddressFirstAdapter";
    /**
     * Glide request manager used for every icon load in this class. It is assigned in
     * onCreateViewHolder, so it stays null until the first holder has been created.
     */
    private GlideRequests requests;
    /**
     * Root of the bean tree. It stays null until setData, and getItemCount returns 0 while it is
     * null.
     */
    private MessageAddressBean addressData;
    private Context mContext;
    private List<MessageAddressFirstViewHolder> viewHolderList = new ArrayList<>();
    /**
     * Maps an area row position to its summary list. Key -1 holds the list passed to setData. The
     * whole map is posted in every MessageAddressSelectedEvent.
     */
    private Map<Integer, List<MessageAddressSelectedBean>> selectedAddressMap = new HashMap<>();
    /**
     * Last holder bound at each area position, written in onBindViewHolder.
     * querySelectedItemCount2 reads it to redraw the status icons of several rows at once.
     */
    private Map<Integer, MessageAddressFirstViewHolder> firstViewHolderMap = new HashMap<>();
    /**
     * The three maps below are keyed by area row position and filled in secondItemClickListener
     * when a third-level panel opens. This one stores that area's second-level list.
     */
    private Map<Integer, List<MessageFirstAddressBean>> secondAddressBeanMap = new HashMap<>();
    /**
     * The third-level list currently shown for that row. Its entry is removed when the panel
     * closes, while the other two maps keep theirs.
     */
    private Map<Integer, List<MessageFirstAddressBean>> threeAddressBeanMap = new HashMap<>();
    /**
     * Index, within the second-level list, of the item whose third-level panel was opened last for
     * that row.
     */
    private Map<Integer, Integer> secondOpenIndexMap = new HashMap<>();
    private int threeItemHeight;//展开位置高度
    /**
     * Scenic id of the first scenic entry. Only the row with this id gets a top margin, which sets
     * the scenic block apart from the area rows above it.
     */
    private String firstScenic_id;
    /**
     * One-shot flag. While it is set, the next querySelectedItemCount call runs the full recount
     * in querySelectedItemCount2 and then clears it.
     */
    private boolean isSearch=false;

    public MessageAddressFirstAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MessageAddressFirstViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false keeps the inflated row detached, because the RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_address_first, parent, false);
        MessageAddressFirstViewHolder viewHolder = new MessageAddressFirstViewHolder(view);
        // A new request manager is created for every holder; the last one created is the one all
        // later loads use.
        requests = GlideApp.with(mContext);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAddressFirstViewHolder holder, int position) {
        int areaSize = addressData.getArea().size();
        int scenicSize = addressData.getScenic().size();
        int itemCount = scenicSize + areaSize - 1;
        // Positions below the area count are area rows; the rest index the scenic list after
        // subtracting the area count. With 3 areas and 2 scenic entries, positions 0–2 are areas
        // and position 4 maps to scenic index 1.
        if (position < addressData.getArea().size()) {
            // The holder is cached under this position. A recycled holder can end up cached under
            // more than one position.
            firstViewHolderMap.put(position, holder);
            MessageFirstAddressBean messageFirstAddressBean = addressData.getArea().get(position);
            holder.addressNameTv.setText(messageFirstAddressBean.getName() + "");
            // The third-level panel is hidden on every bind, whatever was open before the row
            // scrolled away.
            holder.messageAddressThreeShowLl.setVisibility(View.GONE);

            // The area's selected flag and icon are recomputed from its children before the expand
            // controls are set.
            itemStatusComouter(position, holder);

            // Level "1" areas show no expand label or icon. For them the whole row toggles
            // selection instead (see first_address_rl below).
            if (messageFirstAddressBean.getLevel().equals("1")) {
                holder.addressIsOpenTv.setText("");
                holder.addressIsOpenIv.setImageDrawable(null);
            } else {
                // The expanded state is kept on the bean, so it survives rebinding and recycling.
                if (!messageFirstAddressBean.isOpenSecondAddress()) {
                    requests.load(R.mipmap.icon_zhuangkai).into(holder.addressIsOpenIv);
                    holder.addressIsOpenTv.setText("展开");
                    holder.messageAddressSecondShowLl.setVisibility(View.GONE);
                } else {
                    holder.addressIsOpenTv.setText("收起");
                    requests.load(R.mipmap.icon_shouqi).into(holder.addressIsOpenIv);
                    holder.messageAddressSecondShowLl.setVisibility(View.VISIBLE);
                }
                // For level "3" areas each bind clears every child's openThreeAddress flag, which
                // matches the third panel being hidden above.
                if (messageFirstAddressBean.getLevel().equals("3")) {
                    for (int i = 0; i < messageFirstAddressBean.getList().size(); i++) {
                        MessageFirstAddressBean messageSecondAddressBean = messageFirstAddressBean.getList().get(i);
                        if (messageSecondAddressBean.isOpenThreeAddress()) {
                            messageSecondAddressBean.setOpenThreeAddress(false);
                        }
                    }
                }
            }
            // This is the bean's own list, so flag changes made through it are visible to the
            // nested adapters and to the summary methods.
            List<MessageFirstAddressBean> secondAddressBeanList = messageFirstAddressBean.getList();
            holder.messageAddressSecondRc.setLayoutManager(new GridLayoutManager(mContext, 2));
            // A fresh second-level adapter is made on every bind. All listeners set below refer to
            // this instance and to the adapter made next.
            MessageAddressSecondAdapter messageAddressSecondAdapter = new MessageAddressSecondAdapter(mContext);
            holder.messageAddressSecondRc.setAdapter(messageAddressSecondAdapter);
            messageAddressSecondAdapter.setData(secondAddressBeanList, position);

            // The third-level adapter starts empty and is only filled once a second-level item is
            // opened or clicked.
            MessageAddressThreeAdapter messageAddressThreeAdapter = new MessageAddressThreeAdapter(mContext);
            holder.messageAddressThreeRc.setLayoutManager(new GridLayoutManager(mContext, 2));
            holder.messageAddressThreeRc.setAdapter(messageAddressThreeAdapter);

            //设置点击事件  一级
            //展开事件
            holder.addressIsOpenIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //展开
                    if (holder.messageAddressSecondShowLl.getVisibility() == View.GONE && addressData.getArea().size() > 0) {
                        holder.messageAddressSecondShowLl.setVisibility(View.VISIBLE);
                        holder.addressIsOpenTv.setText("收起");
                        messageFirstAddressBean.setOpenSecondAddress(true);
                        requests.load(R.mipmap.icon_shouqi).into(holder.addressIsOpenIv);
                        statusZero(position, messageAddressSecondAdapter);
                    } else {
                        holder.messageAddressSecondShowLl.setVisibility(View.GONE);
                        holder.addressIsOpenTv.setText("展开");
                        messageFirstAddressBean.setOpenSecondAddress(false);
                        holder.messageAddressThreeShowLl.setVisibility(View.GONE);
                        requests.load(R.mipmap.icon_zhuangkai).into(holder.addressIsOpenIv);
                    }
                }
            });
            // This label runs the same toggle as the icon above, so both controls keep the label,
            // icon and bean flag in step.
            holder.addressIsOpenTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //展开
                    if (holder.messageAddressSecondShowLl.getVisibility() == View.GONE && addressData.getArea().size() > 0) {
                        holder.messageAddressSecondShowLl.setVisibility(View.VISIBLE);
                        holder.addressIsOpenTv.setText("收起");
                        messageFirstAddressBean.setOpenSecondAddress(true);
                        requests.load(R.mipmap.icon_shouqi).into(holder.addressIsOpenIv);
                        statusZero(position, messageAddressSecondAdapter);
                    } else {
                        //收起
                        holder.messageAddressSecondShowLl.setVisibility(View.GONE);
                        holder.addressIsOpenTv.setText("展开");
                        messageFirstAddressBean.setOpenSecondAddress(false);
                        requests.load(R.mipmap.icon_zhuangkai).into(holder.addressIsOpenIv);
                        holder.messageAddressThreeShowLl.setVisibility(View.GONE);
                    }
                }
            });
            // Clicking the name or the status icon toggles the whole area and all its descendants
            // through firstListClick.
            holder.addressNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstListClick(messageFirstAddressBean, secondAddressBeanList, messageAddressSecondAdapter, position, holder,messageAddressThreeAdapter);
                }
            });
            holder.addressSelectedStatusIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstListClick(messageFirstAddressBean, secondAddressBeanList, messageAddressSecondAdapter, position, holder,messageAddressThreeAdapter);
                }
            });

            // Only level "1" rows make the whole row clickable. Other rows clear the listener,
            // because a recycled holder may still carry one from an earlier bind.
            if (messageFirstAddressBean.getLevel().equals("1")) {
                holder.first_address_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        firstListClick(messageFirstAddressBean, secondAddressBeanList, messageAddressSecondAdapter, position, holder,messageAddressThreeAdapter);
                    }
                });

            } else {
                holder.first_address_rl.setOnClickListener(null);
            }

            //全选
            holder.allSelectedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Select-all marks the area, every second-level child and every third-level
                    // grandchild selected, each stamped with the current time.
                    messageFirstAddressBean.setSelected(true);
                    messageFirstAddressBean.setSelectedTime(System.currentTimeMillis());
                    requests.load(R.mipmap.icon_firstaddress_all_selected).into(holder.addressSelectedStatusIv);
                    for (int i = 0; i < secondAddressBeanList.size(); i++) {
                        MessageFirstAddressBean messageSecondAddressBean = secondAddressBeanList.get(i);
                        messageSecondAddressBean.setSelected(true);
                        messageSecondAddressBean.setSelectedTime(System.currentTimeMillis());
                        List<MessageFirstAddressBean> threeAddressBeanList = messageSecondAddressBean.getList();
                        for (int k = 0; k < threeAddressBeanList.size(); k++) {
                            threeAddressBeanList.get(k).setSelected(true);
                            threeAddressBeanList.get(k).setSelectedTime(System.currentTimeMillis());
                        }
                    }
                    // When the third panel is visible, it is reloaded from the second-level item
                    // stored in secondOpenIndexMap for this position. That entry only exists after
                    // secondItemClickListener has opened a panel on this row.
                    if (holder.messageAddressThreeShowLl.getVisibility() == View.VISIBLE) {
                        messageAddressThreeAdapter.setData(secondAddressBeanList.get(secondOpenIndexMap.get(position)).getList());
                    }

                    messageAddressSecondAdapter.setData(secondAddressBeanList, position);
                    // Mode 1 is posted for select-all, and clear-all below posts mode 2.
                    EventBus.getDefault().post(new MessageAddressFirstItemClickEvent(position, messageFirstAddressBean, 1));

                    querySelectedItemCount(position, holder);
                }
            });

            //全不选
            holder.allCancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clear-all resets the flags only; selected times keep their old values.
                    messageFirstAddressBean.setSelected(false);
                    for (int i = 0; i < secondAddressBeanList.size(); i++) {
                        MessageFirstAddressBean messageSecondAddressBean = secondAddressBeanList.get(i);
                        messageSecondAddressBean.setSelected(false);
                        List<MessageFirstAddressBean> threeAddressBeanList = messageSecondAddressBean.getList();
                        for (int k = 0; k < threeAddressBeanList.size(); k++) {
                            threeAddressBeanList.get(k).setSelected(false);
                        }
                    }
                    if (holder.messageAddressThreeShowLl.getVisibility() == View.VISIBLE) {
                        messageAddressThreeAdapter.setData(secondAddressBeanList.get(secondOpenIndexMap.get(position)).getList());
                    }
                    messageAddressSecondAdapter.setData(secondAddressBeanList, position);
                    requests.load(R.mipmap.icon_message_address_no_selected).into(holder.addressSelectedStatusIv);
                    EventBus.getDefault().post(new MessageAddressFirstItemClickEvent(position, messageFirstAddressBean, 2));
                    querySelectedItemCount(position, holder);
                }
            });

            //反选
            holder.reverseSelectedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each second-level child flips its flag, and its grandchildren copy the
                    // child's new state rather than flipping one by one. Example: a selected child
                    // with grandchildren [true,false] becomes false with [false,false].
                    for (int i = 0; i < secondAddressBeanList.size(); i++) {
                        MessageFirstAddressBean messageSecondAddressBean = secondAddressBeanList.get(i);
                        messageSecondAddressBean.setSelected(!messageSecondAddressBean.isSelected());
                        if (messageSecondAddressBean.isSelected()) {
                            messageSecondAddressBean.setSelectedTime(System.currentTimeMillis());
                        }
                        List<MessageFirstAddressBean> threeAddressBeanList = messageSecondAddressBean.getList();
                        for (int k = 0; k < threeAddressBeanList.size(); k++) {
                            threeAddressBeanList.get(k).setSelected(messageSecondAddressBean.isSelected());
                            if (threeAddressBeanList.get(k).isSelected()) {
                                threeAddressBeanList.get(k).setSelectedTime(System.currentTimeMillis());
                            }
                        }
                    }
                    if (holder.messageAddressThreeShowLl.getVisibility() == View.VISIBLE) {
                        messageAddressThreeAdapter.setData(secondAddressBeanList.get(secondOpenIndexMap.get(position)).getList());
                    }
                    messageAddressSecondAdapter.setData(secondAddressBeanList, position);
                    // Invert posts a second-level event with mode 3, passing the area position
                    // both as position and as parent index.
                    EventBus.getDefault().post(new MessageAddressSecondItemClickEvent(position, secondAddressBeanList, 3, false, position));
                    querySelectedItemCount(position, holder);
                }
            });

            //点击二级 item 事件
            messageAddressSecondAdapter.setItemClickListener(new MessageAddressSecondItemClickListener() {
                @Override
                public void messageAddressSecondItemClickListener(int position, List<MessageFirstAddressBean> messageSecondAddressBeans, int mode, boolean isSelected, int parentIndex) {
                    setSecondAddressItemClickListener(position, messageSecondAddressBeans, parentIndex, isSelected, messageAddressThreeAdapter, holder);
                }
            }, new MessageAddressSecondItemImageClickListener() {
                //点击二级 item  展开图标 事件 监听
                @Override
                public void messageAddressSecondItemImageClickListener(int position, List<MessageFirstAddressBean> threeAddressBeanList, boolean open, int height, int selfIndex, List<MessageFirstAddressBean> secondAddressList) {
                    secondItemClickListener(open, threeAddressBeanList, height, position, selfIndex, messageAddressThreeAdapter, holder, secondAddressList);
                }
            });


            //三级事件
            //反选
            holder.threeReverseSelectedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The third-level buttons act on the list stored for this row when its panel
                    // was opened, and do nothing when that list is empty.
                    if (!threeAddressBeanMap.get(position).isEmpty()) {
                        for (int i = 0; i < threeAddressBeanMap.get(position).size(); i++) {
                            threeAddressBeanMap.get(position).get(i).setSelected(!threeAddressBeanMap.get(position).get(i).isSelected());
                            if (threeAddressBeanMap.get(position).get(i).isSelected()) {
                                threeAddressBeanMap.get(position).get(i).setSelectedTime(System.currentTimeMillis());
                            }
                        }
                        EventBus.getDefault().post(new MessageAddressThreeItemClickEvent(position, threeAddressBeanMap.get(position), 3, false));
                        messageAddressThreeAdapter.setData(threeAddressBeanMap.get(position));
                        // After inverting, the opened second-level item is selected only if every
                        // grandchild now is. Example: 3 grandchildren with 2 selected gives 2 ≠ 3,
                        // so the parent becomes unselected.
                        if (secondAddressBeanMap.get(position).size() > 0) {
                            int selectedCount22 = 0;
                            for (int i = 0; i < threeAddressBeanMap.get(position).size(); i++) {
                                if (threeAddressBeanMap.get(position).get(i).isSelected()) {
                                    selectedCount22++;
                                }
                            }
                            if (selectedCount22 == threeAddressBeanMap.get(position).size()) {
                                secondAddressBeanMap.get(position).get(secondOpenIndexMap.get(position)).setSelected(true);
                                secondAddressBeanMap.get(position).get(secondOpenIndexMap.get(position)).setSelectedTime(System.currentTimeMillis());
                            } else {
                                secondAddressBeanMap.get(position).get(secondOpenIndexMap.get(position)).setSelected(false);
                            }
                            messageAddressSecondAdapter.setData(secondAddressBeanList, position);
                        }
                        querySelectedItemCount(position, holder);
                    }
                }
            });

            //全选
            holder.threeAllSelectedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every shown grandchild is selected, and then the opened second-level item is
                    // marked selected too.
                    if (!threeAddressBeanMap.get(position).isEmpty()) {
                        for (int i = 0; i < threeAddressBeanMap.get(position).size(); i++) {
                            threeAddressBeanMap.get(position).get(i).setSelected(true);
                            threeAddressBeanMap.get(position).get(i).setSelectedTime(System.currentTimeMillis());
                        }
                        EventBus.getDefault().post(new MessageAddressThreeItemClickEvent(position, threeAddressBeanMap.get(position), 1, false));
                        messageAddressThreeAdapter.setData(threeAddressBeanMap.get(position));
                        if (secondAddressBeanMap.get(position).size() > 0) {
                            secondAddressBeanMap.get(position).get(secondOpenIndexMap.get(position)).setSelected(true);
                            secondAddressBeanMap.get(position).get(secondOpenIndexMap.get(position)).setSelectedTime(System.currentTimeMillis());
                            messageAddressSecondAdapter.setData(secondAddressBeanList, position);
                        }
                        querySelectedItemCount(position, holder);
                    }
                }
            });

            //全不选
            holder.threeAllCancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every shown grandchild is cleared, and then the opened second-level item is
                    // cleared too.
                    if (!threeAddressBeanMap.get(position).isEmpty()) {
                        for (int i = 0; i < threeAddressBeanMap.get(position).size(); i++) {
                            threeAddressBeanMap.get(position).get(i).setSelected(false);
                        }
                        EventBus.getDefault().post(new MessageAddressThreeItemClickEvent(position, threeAddressBeanMap.get(position), 2, false));
                        messageAddressThreeAdapter.setData(threeAddressBeanMap.get(position));
                        if (secondAddressBeanMap.get(position).size() > 0) {
                            secondAddressBeanMap.get(position).get(secondOpenIndexMap.get(position)).setSelected(false);
                            messageAddressSecondAdapter.setData(secondAddressBeanList, position);
                        }
                        querySelectedItemCount(position, holder);
                    }
                }
            });

            //三级事件监听
            int firstPosition = position;
            messageAddressThreeAdapter.setItemClickListener(new MessageAddressThreeItemClickListener() {
                @Override
                public void messageAddressThreeItemClickListener(int position, List<MessageFirstAddressBean> messageThreeAddressBeans, int mode, boolean isSelected) {
                    // The third-level adapter hands back the whole list after an item click. The
                    // list is redisplayed, the opened parent's flag is recomputed from whether all
                    // items are selected, and then this row's summary is refreshed.
                    if (!messageThreeAddressBeans.isEmpty()) {
                        messageAddressThreeAdapter.setData(messageThreeAddressBeans);
                        //三级item点击事件
                        if (secondAddressBeanMap.get(firstPosition).size() > 0) {
                            int selectedCount33 = 0;
                            for (int i = 0; i < messageThreeAddressBeans.size(); i++) {
                                if (messageThreeAddressBeans.get(i).isSelected()) {
                                    selectedCount33++;
                                }
                            }
                            if (selectedCount33 == messageThreeAddressBeans.size()) {
                                secondAddressBeanMap.get(firstPosition).get(secondOpenIndexMap.get(firstPosition)).setSelected(true);
                                secondAddressBeanMap.get(firstPosition).get(secondOpenIndexMap.get(firstPosition)).setSelectedTime(System.currentTimeMillis());
                            } else {
                                secondAddressBeanMap.get(firstPosition).get(secondOpenIndexMap.get(firstPosition)).setSelected(false);
                            }
                            messageAddressSecondAdapter.setData(secondAddressBeanList, firstPosition);
                        }
                        querySelectedItemCount(firstPosition, holder);
                    }
                }
            });

        } else {
            // Scenic rows index the scenic list after subtracting the number of area rows.
            MessageAddressScenicBena messageAddressScenicBena = addressData.getScenic().get(position - addressData.getArea().size());
            // Only the first scenic row gets a 10 px top margin. The margin is set on every bind
            // because the same holder type serves both area and scenic rows.
            if (firstScenic_id != null && firstScenic_id.equals(messageAddressScenicBena.getScenic_id())) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 10, 0, 0);
                holder.itemView.setLayoutParams(layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                holder.itemView.setLayoutParams(layoutParams);
            }
            holder.addressNameTv.setText(messageAddressScenicBena.getScenic_name());
            // Listeners, labels and the expand icon left by an earlier area bind are cleared, so
            // the scenic row's name and expand controls do nothing.
            holder.addressNameTv.setOnClickListener(null);
            holder.addressNameTv.setClickable(false);
            holder.addressIsOpenTv.setText("");
            holder.addressIsOpenTv.setOnClickListener(null);
            holder.addressIsOpenIv.setImageDrawable(null);
            holder.addressIsOpenIv.setOnClickListener(null);

            holder.messageAddressSecondShowLl.setVisibility(View.GONE);
            holder.messageAddressThreeShowLl.setVisibility(View.GONE);

            // The row and the status icon toggle the same way: flip the flag, swap the icon, and
            // post MessageAddress_ScenicEvent with the new state. The time is stamped only when
            // selecting.
            holder.first_address_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageAddressScenicBena.isSelected()) {
                        messageAddressScenicBena.setSelected(false);
                        requests.load(R.mipmap.icon_message_address_no_selected).into(holder.addressSelectedStatusIv);
                        EventBus.getDefault().post(new MessageAddress_ScenicEvent(messageAddressScenicBena, false));
                    } else {
                        requests.load(R.mipmap.icon_firstaddress_all_selected).into(holder.addressSelectedStatusIv);
                        messageAddressScenicBena.setSelected(true);
                        messageAddressScenicBena.setSelectedTime(System.currentTimeMillis());
                        EventBus.getDefault().post(new MessageAddress_ScenicEvent(messageAddressScenicBena, true));
                    }
                }
            });

            holder.addressSelectedStatusIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageAddressScenicBena.isSelected()) {
                        messageAddressScenicBena.setSelected(false);
                        requests.load(R.mipmap.icon_message_address_no_selected).into(holder.addressSelectedStatusIv);
                        EventBus.getDefault().post(new MessageAddress_ScenicEvent(messageAddressScenicBena, false));
                    } else {
                        requests.load(R.mipmap.icon_firstaddress_all_selected).into(holder.addressSelectedStatusIv);
                        messageAddressScenicBena.setSelected(true);
                        messageAddressScenicBena.setSelectedTime(System.currentTimeMillis());
                        EventBus.getDefault().post(new MessageAddress_ScenicEvent(messageAddressScenicBena, true));
                    }
                }
            });

            // The initial icon reflects the bean's current flag.
            if (messageAddressScenicBena.isSelected()) {
                requests.load(R.mipmap.icon_firstaddress_all_selected).into(holder.addressSelectedStatusIv);
            } else {
                requests.load(R.mipmap.icon_message_address_no_selected).into(holder.addressSelectedStatusIv);
            }

        }
    }

    /**
     * Counts the area's items as the number of second-level children plus each child's
     * grandchildren. A selected child counts as 1 plus all its grandchildren, without checking
     * them; otherwise each selected grandchild counts 1. Example: children with 2 and 3
     * grandchildren give 2+2+3 = 7 items; child A selected gives 3, plus one selected grandchild
     * of B gives 4, which lands in the partial branch.
     */
    private void itemStatusComouter(int position, MessageAddressFirstViewHolder holder) {
        int selectedCount11 = 0;
        int itemCount11 = 0;
        List<MessageAddressSelectedBean> selectedAddressList = new ArrayList<>();
        List<MessageFirstAddressBean> area = addressData.getArea();

        MessageFirstAddressBean messageFirstAddressBean = area.get(position);
        List<MessageFirstAddressBean> secondAddressBeanList = messageFirstAddressBean.getList();
        itemCount11 = itemCount11 + secondAddressBeanList.size();
        for (int k = 0; k < secondAddressBeanList.size(); k++) {
            MessageFirstAddressBean messageSecondAddressBean = secondAddressBeanList.get(k);
            itemCount11 = itemCount11 + messageSecondAddressBean.getList().size();
            if (messageSecondAddressBean.isSelected()) {
                selectedCount11++;
                MessageAddressSelectedBean messageAddressSelectedBean = new MessageAddressSelectedBean();
                //二级的level==2
                if (messageSecondAddressBean.getLevel().equals("2")) {
                    messageAddressSelectedBean.setName(messageSecondAddressBean.getName() + "全选");
                } else if (messageSecondAddressBean.getLevel().equals("1")) {
                    messageAddressSelectedBean.setName(messageFirstAddressBean.getName() + "·" + messageSecondAddressBean.getName());
                }
                messageAddressSelectedBean.setStatus(true);
                messageAddressSelectedBean.setSelectedTime(messageSecondAddressBean.getSelectedTime());
                selectedAddressList.add(messageAddressSelectedBean);
                selectedCount11 = selectedCount11 + messageSecondAddressBean.getList().size();
            } else {
                for (int i = 0; i < messageSecondAddressBean.getList().size(); i++) {
                    MessageFirstAddressBean messageThreeAddressBean = messageSecondAddressBean.getList().get(i);
                    if (messageThreeAddressBean.isSelected()) {
                        selectedCount11++;
                        String threeName = messageThreeAddressBean.getPname() + "全选";
                        if (!selectedAddressList.contains(threeName)) {
                            MessageAddressSelectedBean messageAddressSelectedBean = new MessageAddressSelectedBean();
                            messageAddressSelectedBean.setName(messageThreeAddressBean.getPname() + "·" + messageThreeAddressBean.getName());
                            messageAddressSelectedBean.setStatus(true);
                            messageAddressSelectedBean.setSelectedTime(messageThreeAddressBean.getSelectedTime());
                            selectedAddressList.add(messageAddressSelectedBean);
                        }
                    }
                }
            }
        }
        // Level "1" areas show their own flag and are not recomputed from children.
        if (messageFirstAddressBean.getLevel().equals("1")) {
            if (messageFirstAddressBean.isSelected()) {
                requests.load(R.mipmap.icon_firstaddress_all_selected).into(holder.addressSelectedStatusIv);
            } else {
                requests.load(R.mipmap.icon_message_address_no_selected).into(holder.addressSelectedStatusIv);
            }
        } else {
            // With no children both counts are 0, so the first test fails, 0 == 0 passes, and the
            // area is marked fully selected.
            if (selectedCount11 == 0 && secondAddressBeanList.size() != 0) {
                messageFirstAddressBean.setSelected(false);
                requests.load(R.mipmap.icon_message_address_no_selected).into(holder.addressSelectedStatusIv);
            } else if (selectedCount11 == itemCount11) {
                messageFirstAddressBean.setSelected(true);
                requests.load(R.mipmap.icon_firstaddress_all_selected).into(holder.addressSelectedStatusIv);
            } else {
                messageFirstAddressBean.setSelected(false);
                requests.load(R.mipmap.icon_firstaddress_little_selected).into(holder.addressSelectedStatusIv);
            }
        }
    }

    /**
     * Walks every area, not just the given position, and rebuilds the summary map from scratch,
     * which also drops the -1 entry from setData. Icons are redrawn and summaries stored only for
     * rows that have a cached holder. The map is posted once at the end.
     */
    public void querySelectedItemCount2(int position, MessageAddressFirstViewHolder holder) {
        selectedAddressMap.clear();
        int selectedCount = 0;
        int itemCount = 0;
        List<MessageFirstAddressBean> area = addressData.getArea();
        for (int p = 0; p < area.size(); p++) {
            // The counters restart for each area, so the tri-state test below compares within one
            // area only.
            selectedCount = 0;
            itemCount = 0;
            List<MessageAddressSelectedBean> selectedAddressList = new ArrayList<>();
            MessageFirstAddressBean messageFirstAddressBean = area.get(p);
            List<MessageFirstAddressBean> secondAddressBeanList = messageFirstAddressBean.getList();
            itemCount = itemCount + secondAddressBeanList.size();
            for (int k = 0; k < secondAddressBeanList.size(); k++) {
                MessageFirstAddressBean messageSecondAddressBean = secondAddressBeanList.get(k);
                itemCount = itemCount + messageSecondAddressBean.getList().size();
                // A selected second-level child yields one summary entry. Level "2" gets its name
                // plus the 全选 suffix, level "1" gets area name · child name, and any other level
                // leaves the name unset.
                if (messageSecondAddressBean.isSelected()) {
                    selectedCount++;
                    MessageAddressSelectedBean messageAddressSelectedBean = new MessageAddressSelectedBean();
                    messageAddressSelectedBean.setpName(messageSecondAddressBean.getPname());
                    messageAddressSelectedBean.setRealName(messageSecondAddressBean.getName());
                    if (messageSecondAddressBean.getLevel().equals("2")) {
                        messageAddressSelectedBean.setName(messageSecondAddressBean.getName() + "全选");
                    } else if (messageSecondAddressBean.getLevel().equals("1")) {
                        messageAddressSelectedBean.setName(messageFirstAddressBean.getName() + "·" + messageSecondAddressBean.getName());
                    }
                    messageAddressSelectedBean.setStatus(true);
                    messageAddressSelectedBean.setLevel(messageSecondAddressBean.getLevel());
                    messageAddressSelectedBean.setSelectedTime(messageSecondAddressBean.getSelectedTime());
                    selectedAddressList.add(messageAddressSelectedBean);
                    selectedCount = selectedCount + messageSecondAddressBean.getList().size();
                } else {
                    for (int i = 0; i < messageSecondAddressBean.getList().size(); i++) {
                        MessageFirstAddressBean messageThreeAddressBean = messageSecondAddressBean.getList().get(i);
                        // Each grandchild's pname is overwritten with its parent's name before the
                        // check, so the labels built below always use the parent's name.
                        messageThreeAddressBean.setPname(messageSecondAddressBean.getName());
                        if (messageThreeAddressBean.isSelected()) {
                            selectedCount++;
                            String threeName = messageThreeAddressBean.getPname() + "全选";
                            if (!selectedAddressList.contains(threeName)) {
                                MessageAddressSelectedBean messageAddressSelectedBean = new MessageAddressSelectedBean();
                                messageAddressSelectedBean.setpName(messageThreeAddressBean.getPname());
                                messageAddressSelectedBean.setRealName(messageThreeAddressBean.getName());
                                // A null pname gives just the grandchild's name, without the
                                // separator.
                                if (messageThreeAddressBean.getPname() != null) {
                                    messageAddressSelectedBean.setName(messageThreeAddressBean.getPname() + "·" + messageThreeAddressBean.getName());
                                } else {
                                    messageAddressSelectedBean.setName(messageThreeAddressBean.getName());

                                }
                                messageAddressSelectedBean.setStatus(true);
                                messageAddressSelectedBean.setLevel(messageThreeAddressBean.getLevel());
                                messageAddressSelectedBean.setSelectedTime(messageThreeAddressBean.getSelectedTime());
                                selectedAddressList.add(messageAddressSelectedBean);
                            }
                        }
                    }
                }

            }

            // Only rows with a cached holder are counted, whatever positions were cached.
            if (firstViewHolderMap.containsKey(p)) {
                MessageAddressFirstViewHolder messageAddressFirstViewHolder = firstViewHolderMap.get(p);
                if (messageAddressFirstViewHolder != null) {
                    if (messageFirstAddressBean.getLevel().equals("1")) {
                        if (messageFirstAddressBean.isSelected()) {
                            requests.load(R.mipmap.icon_firstaddress_all_selected).into(messageAddressFirstViewHolder.addressSelectedStatusIv);
                        } else {
                            requests.load(R.mipmap.icon_message_address_no_selected).into(messageAddressFirstViewHolder.addressSelectedStatusIv);
                        }
                    } else {
                        if (selectedCount == 0 && secondAddressBeanList.size() != 0) {
                            messageFirstAddressBean.setSelected(false);
                            requests.load(R.mipmap.icon_message_address_no_selected).into(messageAddressFirstViewHolder.addressSelectedStatusIv);
                        } else if (selectedCount == itemCount) {
                            messageFirstAddressBean.setSelected(true);
                            requests.load(R.mipmap.icon_firstaddress_all_selected).into(messageAddressFirstViewHolder.addressSelectedStatusIv);
                        } else {
                            messageFirstAddressBean.setSelected(false);
                            requests.load(R.mipmap.icon_firstaddress_little_selected).into(messageAddressFirstViewHolder.addressSelectedStatusIv);
                        }
                    }
                    // When the area is fully selected, its children's entries are replaced by one
                    // entry for the area itself.
                    if (messageFirstAddressBean.isSelected()) {
                        selectedAddressList.clear();
                        MessageAddressSelectedBean messageAddressSelectedBean = new MessageAddressSelectedBean();
                        if (messageFirstAddressBean.getLevel().equals("1")) {
                            if (messageFirstAddressBean.getPname() != null) {
                                messageAddressSelectedBean.setName(messageFirstAddressBean.getPname() + "·" + messageFirstAddressBean.getName());
                            } else {
                                messageAddressSelectedBean.setName(messageFirstAddressBean.getName());
                            }
                        } else {
                            messageAddressSelectedBean.setName(messageFirstAddressBean.getName() + "全选");
                        }
                        messageAddressSelectedBean.setStatus(true);
                        messageAddressSelectedBean.setLevel(messageFirstAddressBean.getLevel());
                        messageAddressSelectedBean.setpName(messageFirstAddressBean.getPname());
                        messageAddressSelectedBean.setRealName(messageFirstAddressBean.getName());
                        messageAddressSelectedBean.setSelectedTime(messageFirstAddressBean.getSelectedTime());
                        selectedAddressList.add(messageAddressSelectedBean);
                    }
                    // The summary list is stored under the area's position, which is the key
                    // querySelectedItemCount also uses.
                    selectedAddressMap.put(p, selectedAddressList);
                }
            }
        }

        EventBus.getDefault().post(new MessageAddressSelectedEvent(selectedAddressMap));
    }


    /**
     * Incremental form of the recount for one area row. It uses the same counting and tri-state
     * rules as itemStatusComouter, builds the summary list, replaces only the map entry at
     * position, and posts the whole map. Entries for other rows stay as they were left by earlier
     * calls.
     */
    public void querySelectedItemCount(int position, MessageAddressFirstViewHolder holder) {
        // The full recount replaces the single-row update once, and then the flag is cleared.
        if (isSearch){
            querySelectedItemCount2(position,holder);
            isSearch=false;
            return;
        }
        int selectedCount = 0;
        int itemCount = 0;
        List<MessageAddressSelectedBean> selectedAddressList = new ArrayList<>();
        List<MessageFirstAddressBean> area = addressData.getArea();

        MessageFirstAddressBean messageFirstAddressBean = area.get(position);
        List<MessageFirstAddressBean> secondAddressBeanList = messageFirstAddressBean.getList();
        itemCount = itemCount + secondAddressBeanList.size();
        for (int k = 0; k < secondAddressBeanList.size(); k++) {
            MessageFirstAddressBean messageSecondAddressBean = secondAddressBeanList.get(k);
            itemCount = itemCount + messageSecondAddressBean.getList().size();
            if (messageSecondAddressBean.isSelected()) {
                selectedCount++;
                MessageAddressSelectedBean messageAddressSelectedBean = new MessageAddressSelectedBean();
                //二级的level==2
                if (messageSecondAddressBean.getLevel().equals("2")) {
                    messageAddressSelectedBean.setName(messageSecondAddressBean.getName() + "全选");
                } else if (messageSecondAddressBean.getLevel().equals("1")) {
                    messageAddressSelectedBean.setName(messageFirstAddressBean.getName() + "·" + messageSecondAddressBean.getName());
                }
                messageAddressSelectedBean.setStatus(true);
                messageAddressSelectedBean.setpName(messageSecondAddressBean.getPname());
                messageAddressSelectedBean.setRealName(messageSecondAddressBean.getName());
                messageAddressSelectedBean.setLevel(messageSecondAddressBean.getLevel());
                messageAddressSelectedBean.setSelectedTime(messageSecondAddressBean.getSelectedTime());
                selectedAddressList.add(messageAddressSelectedBean);
                // A selected child stands for all its grandchildren, so their count is added
                // without visiting them.
                selectedCount = selectedCount + messageSecondAddressBean.getList().size();
            } else {
                for (int i = 0; i < messageSecondAddressBean.getList().size(); i++) {
                    MessageFirstAddressBean messageThreeAddressBean = messageSecondAddressBean.getList().get(i);
                    if (messageThreeAddressBean.isSelected()) {
                        selectedCount++;
                        String threeName = messageThreeAddressBean.getPname() + "全选";
                        if (!selectedAddressList.contains(threeName)) {
                            MessageAddressSelectedBean messageAddressSelectedBean = new MessageAddressSelectedBean();
                            if (messageThreeAddressBean.getPname() != null) {
                                messageAddressSelectedBean.setName(messageThreeAddressBean.getPname() + "·" + messageThreeAddressBean.getName());
                            } else {
                                messageAddressSelectedBean.setName(messageThreeAddressBean.getName());

                            }
                            messageAddressSelectedBean.setStatus(true);
                            messageAddressSelectedBean.setLevel(messageThreeAddressBean.getLevel());
                            messageAddressSelectedBean.setpName(messageThreeAddressBean.getPname());
                            messageAddressSelectedBean.setRealName(messageThreeAddressBean.getName());
                            messageAddressSelectedBean.setSelectedTime(messageThreeAddressBean.getSelectedTime());
                            selectedAddressList.add(messageAddressSelectedBean);
                        }
                    }
                }
            }
        }
        if (messageFirstAddressBean.getLevel().equals("1")) {
            if (messageFirstAddressBean.isSelected()) {
                requests.load(R.mipmap.icon_firstaddress_all_selected).into(holder.addressSelectedStatusIv);
            } else {
                requests.load(R.mipmap.icon_message_address_no_selected).into(holder.addressSelectedStatusIv);
            }
        } else {
            // Three outcomes: nothing selected among existing children gives unselected, every
            // item selected gives selected, and anything else gives unselected with the partial
            // icon.
            if (selectedCount == 0 && secondAddressBeanList.size() != 0) {
                messageFirstAddressBean.setSelected(false);
                requests.load(R.mipmap.icon_message_address_no_selected).into(holder.addressSelectedStatusIv);
            } else if (selectedCount == itemCount) {
                messageFirstAddressBean.setSelected(true);
                requests.load(R.mipmap.icon_firstaddress_all_selected).into(holder.addressSelectedStatusIv);
            } else {
                messageFirstAddressBean.setSelected(false);
                requests.load(R.mipmap.icon_firstaddress_little_selected).into(holder.addressSelectedStatusIv);
            }
        }
        // A fully selected area collapses its summary to one entry. Level "1" uses pname · name,
        // or just the name when pname is null; other levels use the name plus the 全选 suffix.
        if (messageFirstAddressBean.isSelected()) {
            selectedAddressList.clear();
            MessageAddressSelectedBean messageAddressSelectedBean = new MessageAddressSelectedBean();
            if (messageFirstAddressBean.getLevel().equals("1")) {
                if (messageFirstAddressBean.getPname() != null) {
                    messageAddressSelectedBean.setName(messageFirstAddressBean.getPname() + "·" + messageFirstAddressBean.getName());
                } else {
                    messageAddressSelectedBean.setName(messageFirstAddressBean.getName());
                }
            } else {
                messageAddressSelectedBean.setName(messageFirstAddressBean.getName() + "全选");
            }
            messageAddressSelectedBean.setStatus(true);
            messageAddressSelectedBean.setpName(messageFirstAddressBean.getPname());
            messageAddressSelectedBean.setRealName(messageFirstAddressBean.getName());
            messageAddressSelectedBean.setLevel(messageFirstAddressBean.getLevel());
            messageAddressSelectedBean.setSelectedTime(messageFirstAddressBean.getSelectedTime());
            selectedAddressList.add(messageAddressSelectedBean);
        }
        // Replaces this row's entry; the -1 entry and other rows' entries remain in the posted
        // map.
        selectedAddressMap.put(position, selectedAddressList);
        EventBus.getDefault().post(new MessageAddressSelectedEvent(selectedAddressMap));
    }

    /**
     * Toggles the whole area based on its current flag and cascades the new state to every child
     * and grandchild. It refreshes the third-level grid for the opened index only, posts mode 2
     * when clearing or mode 1 when selecting, reloads the second grid, and finally recomputes this
     * row's summary.
     */
    private void firstListClick(MessageFirstAddressBean messageFirstAddressBean, List<MessageFirstAddressBean> secondAddressBeanList, MessageAddressSecondAdapter messageAddressSecondAdapter, int position, MessageAddressFirstViewHolder holder,MessageAddressThreeAdapter messageAddressThreeAdapter) {
        if (messageFirstAddressBean.isSelected()) {
            requests.load(R.mipmap.icon_message_address_no_selected).into(holder.addressSelectedStatusIv);
            messageFirstAddressBean.setSelected(false);
            for (int i = 0; i < secondAddressBeanList.size(); i++) {
                MessageFirstAddressBean messageSecondAddressBean = secondAddressBeanList.get(i);
                messageSecondAddressBean.setSelected(false);
                List<MessageFirstAddressBean> threeAddressBeanList = messageSecondAddressBean.getList();
                for (int k = 0; k < threeAddressBeanList.size(); k++) {
                    threeAddressBeanList.get(k).setSelected(false);
                }
                // secondOpenIndexMap has no entry for this row until a panel has been opened, so
                // without the null check no third-level refresh happens.
                if (messageAddressThreeAdapter!=null && secondOpenIndexMap.get(position) != null && secondOpenIndexMap.get(position) == i){
                    // The third-level adapter is refreshed only with the children of the
                    // second-level item whose panel was opened last.
                    messageAddressThreeAdapter.setData(threeAddressBeanList);
                }
            }
            EventBus.getDefault().post(new MessageAddressFirstItemClickEvent(position, messageFirstAddressBean, 2));
            messageAddressSecondAdapter.setData(secondAddressBeanList, position);
        } else {
            messageFirstAddressBean.setSelected(true);
            requests.load(R.mipmap.icon_firstaddress_all_selected).into(holder.addressSelectedStatusIv);
            // Only selecting stamps times; clearing leaves the old ones in place.
            messageFirstAddressBean.setSelectedTime(System.currentTimeMillis());
            for (int i = 0; i < secondAddressBeanList.size(); i++) {
                MessageFirstAddressBean messageSecondAddressBean = secondAddressBeanList.get(i);
                messageSecondAddressBean.setSelected(true);
                messageSecondAddressBean.setSelectedTime(System.currentTimeMillis());
                List<MessageFirstAddressBean> threeAddressBeanList = messageSecondAddressBean.getList();
                for (int k = 0; k < threeAddressBeanList.size(); k++) {
                    threeAddressBeanList.get(k).setSelected(true);
                    threeAddressBeanList.get(k).setSelectedTime(System.currentTimeMillis());
                }
                if (messageAddressThreeAdapter!=null && secondOpenIndexMap.get(position) != null && secondOpenIndexMap.get(position) == i){
                    messageAddressThreeAdapter.setData(threeAddressBeanList);
                }
            }
            EventBus.getDefault().post(new MessageAddressFirstItemClickEvent(position, messageFirstAddressBean, 1));
            messageAddressSecondAdapter.setData(secondAddressBeanList, position);
        }
        querySelectedItemCount(position, holder);
    }

    /**
     * Clears openThreeAddress on every child of the area at position and reloads the second grid,
     * so children start collapsed whenever the area is expanded.
     */
    private void statusZero(int position, MessageAddressSecondAdapter messageAddressSecondAdapter) {
        MessageFirstAddressBean messageFirstAddressBean = addressData.getArea().get(position);
        List<MessageFirstAddressBean> secondAddressBeanList = messageFirstAddressBean.getList();
        for (int i = 0; i < secondAddressBeanList.size(); i++) {
            secondAddressBeanList.get(i).setOpenThreeAddress(false);
        }
        messageAddressSecondAdapter.setData(secondAddressBeanList, position);
    }

    @Override
    public int getItemCount() {
        // The row count is area count plus scenic count; for example, 3 areas and 2 scenic entries
        // give 5 rows. Once data is set, both lists must be non-null.
        return addressData == null ? 0 : addressData.getArea().size() + addressData.getScenic().size();
    }

    /**
     * Stores the tree and remembers the first scenic id, leaving the previous id in place when the
     * new scenic list is null or empty. It then stores finalList under key -1 and rebinds every
     * row.
     */
    public void setData(MessageAddressBean addressData, List<MessageAddressSelectedBean> finalList) {
        this.addressData = addressData;
        if (addressData != null && addressData.getScenic() != null && addressData.getScenic().size() > 0) {
            firstScenic_id = addressData.getScenic().get(0).getScenic_id();
        }
        selectedAddressMap.put(-1, finalList);
        notifyDataSetChanged();
    }

    /**
     * Row holder shared by area and scenic rows. ButterKnife fills the annotated fields from
     * itemView in the constructor.
     */
    class MessageAddressFirstViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_selected_status_iv)
        ImageView addressSelectedStatusIv;
        @BindView(R.id.address_name_tv)
        TextView addressNameTv;
        @BindView(R.id.address_is_open_iv)
        ImageView addressIsOpenIv;
        @BindView(R.id.address_is_open_tv)
        TextView addressIsOpenTv;
        @BindView(R.id.all_cancel_tv)
        TextView allCancelTv;
        @BindView(R.id.all_selected_tv)
        RelativeLayout allSelectedTv;
        @BindView(R.id.reverse_selected_tv)
        TextView reverseSelectedTv;
        @BindView(R.id.message_address_second_rc)
        RecyclerView messageAddressSecondRc;
        @BindView(R.id.message_address_second_show_ll)
        LinearLayout messageAddressSecondShowLl;
        @BindView(R.id.three_all_cancel_tv)
        TextView threeAllCancelTv;
        @BindView(R.id.three_all_selected_tv)
        RelativeLayout threeAllSelectedTv;
        @BindView(R.id.three_reverse_selected_tv)
        TextView threeReverseSelectedTv;
        @BindView(R.id.message_address_three_rc)
        RecyclerView messageAddressThreeRc;
        @BindView(R.id.message_address_three_show_ll)
        LinearLayout messageAddressThreeShowLl;
        @BindView(R.id.first_address_rl)
        RelativeLayout first_address_rl;
        public MessageAddressFirstViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called when a second-level item's expand icon is clicked. When opening, the third panel is
     * shown with 15 dp side margins and a top margin of dp2px(120) plus the height reported by the
     * second-level adapter. The grid's layout manager and adapter are reset, the list is loaded,
     * and the row's three maps are recorded. When closing, the panel is hidden and only the
     * third-level list entry is removed.
     */
    public void secondItemClickListener(boolean open, List<MessageFirstAddressBean> threeAddressBeanList, int height, int position, int selfIndex, MessageAddressThreeAdapter messageAddressThreeAdapter, MessageAddressFirstViewHolder holder, List<MessageFirstAddressBean> secondAddressList) {
        //二级item 展开图标点击事件
        if (open) {
            // The reported height is kept in threeItemHeight.
            threeItemHeight = height;
            holder.messageAddressThreeShowLl.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(holder.messageAddressThreeShowLl.getLayoutParams());
            layoutParams.setMargins(Util.dp2px(mContext, 15), Util.dp2px(mContext, 60 * 2) + height, Util.dp2px(mContext, 15), 0);
            holder.messageAddressThreeShowLl.setLayoutParams(layoutParams);
            holder.messageAddressThreeRc.setLayoutManager(new GridLayoutManager(mContext, 2));
            holder.messageAddressThreeRc.setAdapter(messageAddressThreeAdapter);
            messageAddressThreeAdapter.setData(threeAddressBeanList);
            secondAddressBeanMap.put(position, secondAddressList);
            threeAddressBeanMap.put(position, threeAddressBeanList);
            secondOpenIndexMap.put(position, selfIndex);
        } else {
            holder.messageAddressThreeShowLl.setVisibility(View.GONE);
            threeAddressBeanMap.remove(position);
        }
    }

    //二级事件点击监听
    public void setSecondAddressItemClickListener(int position, List<MessageFirstAddressBean> messageSecondAddressBeans, int parentIndex, boolean isSelected, MessageAddressThreeAdapter messageAddressThreeAdapter, MessageAddressFirstViewHolder holder) {
        // Applies a second-level item's new selected state to all its grandchildren, stamping
        // times only when selecting. It then loads those grandchildren into the third-level grid
        // and recomputes the summary of the area at parentIndex.
        MessageFirstAddressBean messageSecondAddressBean = messageSecondAddressBeans.get(position);
        List<MessageFirstAddressBean> threeAddressBeanList = messageSecondAddressBean.getList();
        for (int i = 0; i < threeAddressBeanList.size(); i++) {
            threeAddressBeanList.get(i).setSelected(isSelected);
            if (isSelected) {
                threeAddressBeanList.get(i).setSelectedTime(System.currentTimeMillis());
            }
        }
        messageAddressThreeAdapter.setData(threeAddressBeanList);
        querySelectedItemCount(parentIndex, holder);
    }

    /**
     * Every row gets the default view type, so area and scenic rows share one layout. That is why
     * the scenic branch clears the area controls.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Arms the one-shot full recount, which the next querySelectedItemCount call consumes.
     */
    public void setSearch(boolean isSearch) {
        this.isSearch=isSearch;
    }
}
