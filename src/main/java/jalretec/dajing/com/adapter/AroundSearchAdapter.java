/*
 * Lists map search results in a RecyclerView and picks layouts and data sources from the
 * searchPoint value stored by setData. With 9 or 1, the list starts with toilet or parking rows
 * and then continues with the PoiItem list, which is indexed by the adapter position minus the
 * first list's size. With 5, every PoiItem uses the compact layout; with any other value, it uses
 * the photo layout. Each row's route button calls acSet to close tracked activities, then starts
 * NaviInputPointActivity with a MapRecordBean under the "aroundPoint" extra. A row tap goes to the
 * registered listener with the bound position, so setData and setItemClickListener must run before
 * rows are bound or tapped.
 */
package jalretec.dajing.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.NaviInputPointActivity;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.WCItemBean;
import jalretec.dajing.com.bean.WisdomPartBean;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;

public class AroundSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * With searchPoint 9 or 1, these rows follow the toilet or parking rows; otherwise they are
     * the only rows.
     */
    private ArrayList<PoiItem> dataList;
    //地图搜索得到的数据集合

    private List<WCItemBean> wcItemBeanList;
    /**
     * Parking rows shown ahead of dataList when searchPoint is 1; getItemCount also adds its size
     * whenever the toilet list is null.
     */
    private List<WisdomPartBean> partBeanList;

    /**
     * Called with the bound position on every row tap without a null check, so it must be set
     * before the first tap.
     */
    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    /**
     * Created once from the constructor's context and reused for parking logos and toilet images;
     * the photo rows call GlideApp.with again on each bind.
     */
    private GlideRequests requests;
    /**
     * Chooses the row layout in getItemViewType and the bind path in onBindViewHolder: 9 gives
     * toilets then PoiItems, 1 gives parking then PoiItems, 5 gives compact PoiItem rows, and
     * anything else gives photo PoiItem rows. It stays 0 until setData runs, which means photo
     * rows.
     */
    private int searchPoint;

    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public AroundSearchAdapter(Context mContext) {
        this.mContext = mContext;
        requests = GlideApp.with(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_aroundsearch_1, parent, false);
            AroundSearchViewHolder_1 aroundSearchViewHolder_1 = new AroundSearchViewHolder_1(itemView);
            return aroundSearchViewHolder_1;
        } else if (viewType == 1) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_aroundsearch_2, parent, false);
            AroundSearchViewHolder_2 aroundSearchViewHolder_2 = new AroundSearchViewHolder_2(itemView);
            return aroundSearchViewHolder_2;
        } else if (viewType == 2) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_aroundsearch_wc, parent, false);
            WCAroundSearchViewHolder wcAroundSearchViewHolder = new WCAroundSearchViewHolder(itemView);
            return wcAroundSearchViewHolder;
        } else if (viewType == 3) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_aroundsearch_part, parent, false);
            PartAroundSearchViewHolder partAroundSearchViewHolder = new PartAroundSearchViewHolder(itemView);
            return partAroundSearchViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //搜索附近厕所
        if (searchPoint == 9) {
            // Toilet mode splits positions the same way getItemViewType does, so each holder's
            // type matches the list its position falls in.
            wcViewSet(holder, position);
        } else if (searchPoint == 1) {
            // Positions below the parking count bind parking rows; getItemViewType returns 3 for
            // exactly these positions.
            if (position < partBeanList.size()) {
                WisdomPartBean wisdomPartBean = partBeanList.get(position);

                if (holder instanceof PartAroundSearchViewHolder) {
                    ((PartAroundSearchViewHolder) holder).itemPartName.setText(String.valueOf("平江智慧停车--" + wisdomPartBean.getTitle()));
                    ((PartAroundSearchViewHolder) holder).itemPartAddress.setText(wisdomPartBean.getAddress());
                    ((PartAroundSearchViewHolder) holder).itemPartAllNum.setText(String.valueOf(wisdomPartBean.getTotal() + "位"));
                    ((PartAroundSearchViewHolder) holder).itemPartDistance.setText(String.valueOf(wisdomPartBean.getDistance() + "km"));
                    ((PartAroundSearchViewHolder) holder).itemPartType.setText(wisdomPartBean.getParking_lx());
                    ((PartAroundSearchViewHolder) holder).itemPartNowNum.setText(String.valueOf("空闲:" + wisdomPartBean.getSpare()));

                    // Loads the logo with a 10-pixel corner radius and shows the default image
                    // until it arrives.
                    requests.load(wisdomPartBean.getLogo())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                            .placeholder(R.drawable.img_default)
                            .into(((PartAroundSearchViewHolder) holder).itemPartIv);

                    // The listener keeps the position captured at bind time, and setData rebinds
                    // all rows through notifyDataSetChanged, so positions follow each data change.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recyclerViewItemClickListener.onItemCLick(v, position);
                        }
                    });

                    ((PartAroundSearchViewHolder) holder).lineComputer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The parking bean's lat and lng are strings parsed on tap, so each
                            // must hold a number or the tap throws; only the name and coordinates
                            // are passed, while PoiItem rows also pass city, district and POI id.
                            acSet();
                            Intent intent = new Intent(mContext, NaviInputPointActivity.class);
                            MapRecordBean aroundPoint = new MapRecordBean();
                            aroundPoint.setName(wisdomPartBean.getTitle());
                            aroundPoint.setLat(Double.parseDouble(wisdomPartBean.getLat()));
                            aroundPoint.setLng(Double.parseDouble(wisdomPartBean.getLng()));
                            intent.putExtra("aroundPoint", aroundPoint);
                            ActivityUtil.startActivity(mContext, intent);
                        }
                    });
                }
            } else {
                // PoiItems follow the parking rows, so the index is shifted back by the parking
                // count: with 2 parking items, position 4 reads dataList.get(2).
                PoiItem poiItem = dataList.get(position - partBeanList.size());

                if (holder instanceof AroundSearchViewHolder_1) {
                    ((AroundSearchViewHolder_1) holder).itemName.setText(poiItem.getTitle());
                    ((AroundSearchViewHolder_1) holder).itemAddress.setText(poiItem.getSnippet());
                    ((AroundSearchViewHolder_1) holder).itemDis.setText(formatDistance(poiItem.getDistance()));

                    ((AroundSearchViewHolder_1) holder).lineComputer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            acSet();
                            Intent intent = new Intent(mContext, NaviInputPointActivity.class);
                            MapRecordBean aroundPoint = new MapRecordBean();
                            aroundPoint.setName(poiItem.getTitle());
                            aroundPoint.setLat(poiItem.getLatLonPoint().getLatitude());
                            aroundPoint.setLng(poiItem.getLatLonPoint().getLongitude());
                            aroundPoint.setCityName(poiItem.getCityName());
                            aroundPoint.setAdName(poiItem.getAdName());
                            aroundPoint.setIdName(poiItem.getPoiId());
                            intent.putExtra("aroundPoint", aroundPoint);
                            ActivityUtil.startActivity(mContext, intent);
                        }
                    });

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recyclerViewItemClickListener.onItemCLick(v, position);
                        }
                    });
                }
            }
        } else {
            // Every mode other than 9 and 1 binds straight from dataList with no offset.
            normalViewSet(holder, position);
        }
    }

    //去规划线路的时候关闭不必要的页面
    private void acSet() {
        // getLocalClassName is relative to the app package, so only a class in its activity
        // subpackage matches. The loop finishes the first tracked WisdomPartDetailActivity and
        // breaks right after remove, before the shifted indexes are walked.
        for (int i = 0; i < BaseApplication.activityList.size(); i++) {
            Activity activity = BaseApplication.activityList.get(i);
            if (activity.getLocalClassName().equals("activity.WisdomPartDetailActivity")) {
                BaseApplication.activityList.remove(activity);
                activity.finish();
                break;
            }
        }

        // A second pass finishes the first tracked NaviInputPointActivity before the caller starts
        // a new one; later matches stay open.
        for (int i = 0; i < BaseApplication.activityList.size(); i++) {
            Activity activity = BaseApplication.activityList.get(i);
            if (activity.getLocalClassName().equals("activity.NaviInputPointActivity")) {
                BaseApplication.activityList.remove(activity);
                activity.finish();
                break;
            }
        }
    }

    //普通搜索
    private void normalViewSet(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position indexes dataList directly, which assumes both other lists are null so that
        // getItemCount counts dataList alone.
        PoiItem poiItem = dataList.get(position);
        if (holder instanceof AroundSearchViewHolder_1) {
            ((AroundSearchViewHolder_1) holder).itemName.setText(poiItem.getTitle());
            ((AroundSearchViewHolder_1) holder).itemAddress.setText(poiItem.getSnippet());
            ((AroundSearchViewHolder_1) holder).itemDis.setText(formatDistance(poiItem.getDistance()));

            ((AroundSearchViewHolder_1) holder).lineComputer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acSet();
                    Intent intent = new Intent(mContext, NaviInputPointActivity.class);
                    MapRecordBean aroundPoint = new MapRecordBean();
                    aroundPoint.setName(poiItem.getTitle());
                    aroundPoint.setLat(poiItem.getLatLonPoint().getLatitude());
                    aroundPoint.setLng(poiItem.getLatLonPoint().getLongitude());
                    aroundPoint.setCityName(poiItem.getCityName());
                    aroundPoint.setAdName(poiItem.getAdName());
                    aroundPoint.setIdName(poiItem.getPoiId());
                    intent.putExtra("aroundPoint", aroundPoint);
                    ActivityUtil.startActivity(mContext, intent);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerViewItemClickListener.onItemCLick(v, position);
                }
            });
        } else if (holder instanceof AroundSearchViewHolder_2) {
            ((AroundSearchViewHolder_2) holder).itemName.setText(poiItem.getTitle());
            ((AroundSearchViewHolder_2) holder).itemAddress.setText(poiItem.getSnippet());
            ((AroundSearchViewHolder_2) holder).itemDis.setText(formatDistance(poiItem.getDistance()));

            // Shows the first photo when the POI has any, and otherwise the bundled default image
            // as both source and placeholder; getPhotos must return a list.
            if (poiItem.getPhotos().size() > 0) {
                GlideApp.with(mContext)
                        .load(poiItem.getPhotos().get(0).getUrl())
                        .placeholder(R.drawable.img_default)
                        .into(((AroundSearchViewHolder_2) holder).lineComputer);
            } else {
                GlideApp.with(mContext)
                        .load(R.mipmap.icon_around_defaul_image)
                        .placeholder(R.mipmap.icon_around_defaul_image)
                        .into(((AroundSearchViewHolder_2) holder).lineComputer);
            }

            ((AroundSearchViewHolder_2) holder).startlineComputer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same navigation start as the compact row, but it is wired to the
                    // separate start button because lineComputer here shows the photo.
                    acSet();
                    Intent intent = new Intent(mContext, NaviInputPointActivity.class);
                    MapRecordBean aroundPoint = new MapRecordBean();
                    aroundPoint.setName(poiItem.getTitle());
                    aroundPoint.setLat(poiItem.getLatLonPoint().getLatitude());
                    aroundPoint.setLng(poiItem.getLatLonPoint().getLongitude());
                    aroundPoint.setCityName(poiItem.getCityName());
                    aroundPoint.setAdName(poiItem.getAdName());
                    aroundPoint.setIdName(poiItem.getPoiId());
                    intent.putExtra("aroundPoint", aroundPoint);
                    ActivityUtil.startActivity(mContext, intent);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerViewItemClickListener.onItemCLick(v, position);
                }
            });
        }
    }

    private void wcViewSet(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Toilet rows come first, and getItemViewType returns 2 for exactly these positions.
        if (position < wcItemBeanList.size()) {
            // This bean's distance, lat and lng are strings parsed with Double.parseDouble, the
            // distance during binding and the coordinates on tap, so each must hold a number.
            final WCItemBean wcItemBean = wcItemBeanList.get(position);

            if (holder instanceof WCAroundSearchViewHolder) {
                ((WCAroundSearchViewHolder) holder).itemName.setText(wcItemBean.getTitle());
                ((WCAroundSearchViewHolder) holder).itemAddress.setText(wcItemBean.getAddress());
                ((WCAroundSearchViewHolder) holder).itemDis.setText(formatDistance(Double.parseDouble(wcItemBean.getDistance())));

                // The logo goes through the shared request manager, with the default image as
                // placeholder.
                requests.load(wcItemBean.getLogo())
                        .placeholder(R.drawable.img_default)
                        .into(((WCAroundSearchViewHolder) holder).lineComputer);

                ((WCAroundSearchViewHolder) holder).wc_info_data.setText(
                        "NH3: " + wcItemBean.getAmmonia() + " H2S: " + wcItemBean.getHydrogen_sulfide() + " 男: " + wcItemBean.getMan() + " 女: " + wcItemBean.getWoman()
                );

                ((WCAroundSearchViewHolder) holder).startlineComputer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes tracked activities, then starts navigation with only the toilet's
                        // name and coordinates.
                        acSet();

                        Intent intent = new Intent(mContext, NaviInputPointActivity.class);
                        MapRecordBean aroundPoint = new MapRecordBean();
                        aroundPoint.setName(wcItemBean.getTitle());
                        aroundPoint.setLat(Double.parseDouble(wcItemBean.getLat()));
                        aroundPoint.setLng(Double.parseDouble(wcItemBean.getLng()));
                        intent.putExtra("aroundPoint", aroundPoint);
                        ActivityUtil.startActivity(mContext, intent);
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerViewItemClickListener.onItemCLick(v, position);
                    }
                });
            }
        } else {
            // PoiItems follow the toilets, so with 3 toilet items, position 5 reads
            // dataList.get(2).
            PoiItem poiItem = dataList.get(position - wcItemBeanList.size());

            if (holder instanceof AroundSearchViewHolder_1) {
                ((AroundSearchViewHolder_1) holder).itemName.setText(poiItem.getTitle());
                ((AroundSearchViewHolder_1) holder).itemAddress.setText(poiItem.getSnippet());
                ((AroundSearchViewHolder_1) holder).itemDis.setText(formatDistance(poiItem.getDistance()));

                ((AroundSearchViewHolder_1) holder).lineComputer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        acSet();
                        Intent intent = new Intent(mContext, NaviInputPointActivity.class);
                        MapRecordBean aroundPoint = new MapRecordBean();
                        aroundPoint.setName(poiItem.getTitle());
                        aroundPoint.setLat(poiItem.getLatLonPoint().getLatitude());
                        aroundPoint.setLng(poiItem.getLatLonPoint().getLongitude());
                        aroundPoint.setCityName(poiItem.getCityName());
                        aroundPoint.setAdName(poiItem.getAdName());
                        aroundPoint.setIdName(poiItem.getPoiId());
                        intent.putExtra("aroundPoint", aroundPoint);
                        ActivityUtil.startActivity(mContext, intent);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerViewItemClickListener.onItemCLick(v, position);
                    }
                });
            }
        }
    }

    /**
     * Takes metres. Above 1000, it divides by 1000 and cuts the text one digit after the point,
     * truncating instead of rounding, so 1599 becomes "1.599" and then "1.5km". 1000 and below
     * keep the double's text, so 800 gives "800.0m".
     */
    private String formatDistance(double distance) {
        if (distance > 1000) {
            String kmText = String.valueOf(distance / 1000);
            if (kmText.contains(".")) {
                int i = kmText.indexOf(".");
                return String.valueOf(kmText.substring(0, i + 2)) + "km";
            } else {
                return String.valueOf(kmText + "km");
            }
        } else {
            return String.valueOf(distance + "m");
        }
    }

    @Override
    public int getItemCount() {
        // The toilet list wins over the parking list, and either one is added to the PoiItem
        // count: 4 PoiItems and 3 toilets give 7. A null dataList yields 0 whatever the other
        // lists hold.
        if (wcItemBeanList != null) {
            return dataList != null ? (dataList.size() + wcItemBeanList.size()) : 0;
        } else if (partBeanList != null) {
            return dataList != null ? (dataList.size() + partBeanList.size()) : 0;

        } else {
            return dataList != null ? dataList.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the split in onBindViewHolder: leading toilet or parking positions get
        // their own types, and the PoiItems after them use the compact layout.
        if (searchPoint == 9) {
            if (position < wcItemBeanList.size()) {
                return 2;
            } else {
                return 0;
            }
        } else if (searchPoint == 1) {
            if (position < partBeanList.size()) {
                return 3;
            } else {
                return 0;
            }
        } else if (searchPoint == 5) {
            return 0;
        } else {
            return 1;
        }
    }

    //数据更新
    public void setData(ArrayList<PoiItem> pois, List<WCItemBean> wcItemBeanList, int searchPoint, List<WisdomPartBean> partBeanList) {
        // Keeps the given list references and rebinds every row; the null lists decide
        // getItemCount, while searchPoint decides layout and binding.
        dataList = pois;
        this.searchPoint = searchPoint;
        this.wcItemBeanList = wcItemBeanList;
        this.partBeanList = partBeanList;
        notifyDataSetChanged();
    }

    /**
     * Toilet holder: lineComputer shows the logo, startlineComputer starts navigation and
     * wc_info_data shows the NH3, H2S, 男 and 女 values.
     */
    class WCAroundSearchViewHolder extends RecyclerView.ViewHolder {
        TextView itemName, itemDis, wc_info_data, itemAddress;
        ImageView lineComputer, startlineComputer;

        public WCAroundSearchViewHolder(View itemView) {
            super(itemView);

            itemName = itemView.findViewById(R.id.item_name);
            itemDis = itemView.findViewById(R.id.item_dis);
            wc_info_data = itemView.findViewById(R.id.wc_info_data);
            itemAddress = itemView.findViewById(R.id.item_address);
            lineComputer = itemView.findViewById(R.id.line_computer);
            startlineComputer = itemView.findViewById(R.id.start_line_computer);
        }
    }

    /**
     * Compact PoiItem holder, whose lineComputer image acts as the navigation button.
     */
    class AroundSearchViewHolder_1 extends RecyclerView.ViewHolder {
        TextView itemName, itemDis, itemAddress;
        ImageView lineComputer;

        public AroundSearchViewHolder_1(View itemView) {
            super(itemView);

            itemName = itemView.findViewById(R.id.item_name);
            itemDis = itemView.findViewById(R.id.item_dis);
            itemAddress = itemView.findViewById(R.id.item_address);
            lineComputer = itemView.findViewById(R.id.line_computer);
        }
    }

    /**
     * Photo PoiItem holder, where lineComputer shows the photo and startlineComputer starts
     * navigation.
     */
    class AroundSearchViewHolder_2 extends RecyclerView.ViewHolder {
        TextView itemName, itemDis, averagePay, itemAddress;
        ImageView lineComputer, startlineComputer;

        public AroundSearchViewHolder_2(View itemView) {
            super(itemView);

            itemName = itemView.findViewById(R.id.item_name);
            itemDis = itemView.findViewById(R.id.item_dis);
            averagePay = itemView.findViewById(R.id.average_pay);
            itemAddress = itemView.findViewById(R.id.item_address);
            lineComputer = itemView.findViewById(R.id.line_computer);
            startlineComputer = itemView.findViewById(R.id.start_line_computer);
        }
    }

    /**
     * Parking holder whose annotated fields are filled by ButterKnife, so every annotated id must
     * exist in item_aroundsearch_part or binding throws.
     */
    class PartAroundSearchViewHolder extends RecyclerView.ViewHolder {
        //文本
        @BindView(R.id.item_part_name)
        TextView itemPartName;
        @BindView(R.id.item_part_type)
        SuperButton itemPartType;
        @BindView(R.id.item_part_all_num)
        TextView itemPartAllNum;
        @BindView(R.id.item_part_now_num)
        TextView itemPartNowNum;
        @BindView(R.id.item_part_distance)
        TextView itemPartDistance;
        @BindView(R.id.item_part_address)
        TextView itemPartAddress;

        //图像
        @BindView(R.id.item_part_iv)
        ImageView itemPartIv;

        @BindView(R.id.line_computer)
        ImageView lineComputer;

        public PartAroundSearchViewHolder(View itemView) {
            super(itemView);

            // Binding runs in the constructor, so the fields are set before onBindViewHolder reads
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
