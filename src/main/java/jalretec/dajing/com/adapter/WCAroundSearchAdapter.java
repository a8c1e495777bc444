/*
 * Lists AMap POI search results in one of two row layouts, chosen by the searchPoint code passed
 * to setData. Codes 1 and 5 use a compact row; any other code uses a row with a photo. Both
 * layouts show the title, address snippet and formatted distance, and send a row tap to the
 * registered listener with its position. Tapping the route icon opens NaviInputPointActivity with
 * a MapRecordBean built from the POI under the extra "aroundPoint". The photo row shows the POI's
 * first photo, or a bundled default image when it has none.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.NaviInputPointActivity;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;

public class WCAroundSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<PoiItem> dataList;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * The layout code from the last setData; it applies to every row at once, see getItemViewType.
     */
    private int searchPoint;

    /**
     * Row taps call this listener without a null check, so it must be set before rows can be
     * tapped.
     */
    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public WCAroundSearchAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Type 0 inflates the compact layout and type 1 the photo layout; getItemViewType only
        // returns these two.
        if (i == 0) {

            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_aroundsearch_1, viewGroup, false);
            WCAroundSearchViewHolder_1 viewHolder = new WCAroundSearchViewHolder_1(inflate);
            return viewHolder;
        } else if (i == 1) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_aroundsearch_wc, viewGroup, false);
            WCAroundSearchViewHolder_2 viewHolder = new WCAroundSearchViewHolder_2(inflate);
            return viewHolder;
        } else {
            return null;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {

        final PoiItem poiItem = dataList.get(i);
        if (viewHolder instanceof WCAroundSearchViewHolder_1) {
            ((WCAroundSearchViewHolder_1) viewHolder).itemName.setText(poiItem.getTitle());
            ((WCAroundSearchViewHolder_1) viewHolder).itemAddress.setText(poiItem.getSnippet());
            ((WCAroundSearchViewHolder_1) viewHolder).itemDis.setText(formatDistance(poiItem.getDistance()));

            ((WCAroundSearchViewHolder_1) viewHolder).lineComputer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean copies the POI's title, latitude, longitude, city, district and id;
                    // getLatLonPoint must not be null here.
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
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // i is the position captured when this row was bound.
                    recyclerViewItemClickListener.onItemCLick(v, i);
                }
            });
        } else if (viewHolder instanceof WCAroundSearchViewHolder_2) {
            ((WCAroundSearchViewHolder_2) viewHolder).itemName.setText(poiItem.getTitle());
            ((WCAroundSearchViewHolder_2) viewHolder).itemAddress.setText(poiItem.getSnippet());
            ((WCAroundSearchViewHolder_2) viewHolder).itemDis.setText(formatDistance(poiItem.getDistance()));
            // getPhotos must return a list; when it is empty, the default image is used as both
            // image and placeholder.
            if (poiItem.getPhotos().size() > 0) {
                // In the photo layout, line_computer shows the POI photo and start_line_computer
                // is the route button.
                GlideApp.with(mContext).load(poiItem.getPhotos().get(0).getUrl()).placeholder(R.drawable.img_default).into(((WCAroundSearchViewHolder_2) viewHolder).lineComputer);
            } else {
                GlideApp.with(mContext).load(R.mipmap.icon_around_defaul_image).placeholder(R.mipmap.icon_around_defaul_image).into(((WCAroundSearchViewHolder_2) viewHolder).lineComputer);
            }
            ((WCAroundSearchViewHolder_2) viewHolder).startlineComputer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerViewItemClickListener.onItemCLick(v, i);
                }
            });
        }
    }

    /**
     * Distances over 1000 m are shown in km, cut (not rounded) to one decimal: 1234 becomes
     * "1.234", then "1.2km"; 1999 gives "1.9km"; 2000 gives "2.0km". Distances of 1000 and below
     * stay in metres, e.g. "1000m".
     */
    private String formatDistance(int distance) {
        if (distance > 1000) {
            String kmText = String.valueOf(distance / 1000d);
            if (kmText.contains(".")) {
                int indexs = kmText.indexOf(".");
                // Keeps the text up to the dot plus one digit after it.
                return kmText.substring(0, indexs + 2) + "km";
            } else {
                return kmText + "km";
            }

        } else {
            return distance + "m";
        }
    }


    @Override
    public int getItemViewType(int position) {
        dataList.get(position);
        // The type depends only on searchPoint, so all rows share one layout until the next
        // setData.
        if (searchPoint == 1 || searchPoint == 5) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData receives a non-null list.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Stores the list reference and the layout code together, then redraws so both take effect in
     * onCreateViewHolder and onBindViewHolder.
     */
    public void setData(ArrayList<PoiItem> pois, int searchPoint) {
        dataList = pois;

        this.searchPoint = searchPoint;

        notifyDataSetChanged();
    }


    /**
     * Compact row: here line_computer is the route icon.
     */
    class WCAroundSearchViewHolder_1 extends RecyclerView.ViewHolder {
        TextView itemName;
        TextView itemDis;
        TextView itemAddress;
        ImageView lineComputer;

        public WCAroundSearchViewHolder_1(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            itemDis = itemView.findViewById(R.id.item_dis);
            itemAddress = itemView.findViewById(R.id.item_address);

            lineComputer = itemView.findViewById(R.id.line_computer);


        }
    }

    /**
     * Photo row: lineComputer shows the photo and startlineComputer is the route icon.
     */
    class WCAroundSearchViewHolder_2 extends RecyclerView.ViewHolder {
        TextView itemName;
        TextView itemDis;
        TextView wc_info_data;
        TextView itemAddress;
        ImageView lineComputer, startlineComputer;

        public WCAroundSearchViewHolder_2(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            itemDis = itemView.findViewById(R.id.item_dis);
            wc_info_data = itemView.findViewById(R.id.wc_info_data);
            itemAddress = itemView.findViewById(R.id.item_address);

            lineComputer = itemView.findViewById(R.id.line_computer);
            startlineComputer = itemView.findViewById(R.id.start_line_computer);


        }
    }
}
