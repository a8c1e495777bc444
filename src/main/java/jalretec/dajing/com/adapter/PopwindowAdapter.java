/*
 * Feeds a list that drills down a province, city and area hierarchy built from ProvinceBean.
 * setData fixes the level and the indexes of the chosen province and city. getCount, getItem and
 * getView each branch on that level to pick which nested list to read, so they agree on the rows
 * shown.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.ProvinceBean;

public class PopwindowAdapter extends BaseAdapter{

    private LayoutInflater mInflater;

    public PopwindowAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    private List<ProvinceBean> beanList;
    private int mode, provinceID, cityID, areaID;//level :0,省级，1市级，2区级

    @Override
    public int getCount() {
        // For example, setData(list, 1, 2, 0, 0) lists the cities of list.get(2). A level of 2
        // lists the areas of city cityID inside province provinceID, and any level other than 0 or
        // 1 is treated as the area level.
        if (mode == 0){
            // A null list yields no rows, so the list never asks getItem or getView for a
            // position.
            return beanList != null ? beanList.size() : 0;
        }else if (mode == 1){
            return beanList != null ? beanList.get(provinceID).getList().size() : 0;
        }else {
            return beanList != null ? beanList.get(provinceID).getList().get(cityID).getList().size() : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the displayed row for the current mode: a province, a city or an area.
        if (mode == 0){
            return beanList.get(position);
        }else if (mode == 1){
            return beanList.get(provinceID).getList().get(position);
        }else {
            return beanList.get(provinceID).getList().get(cityID).getList().get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are reused. A new view gets a holder stored in its tag, and a recycled view hands
        // back that holder instead of searching for the TextView again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.popwindow_city, parent, false);
            holder = new ViewHolder();
            holder.titleTv = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mode == 0){
            ProvinceBean item = beanList.get(position);
            holder.titleTv.setText(item.getName());
        }else if (mode == 1){
            List<ProvinceBean.CityBean> cityBeans = beanList.get(provinceID).getList();
            ProvinceBean.CityBean cityBean = cityBeans.get(position);
            holder.titleTv.setText(cityBean.getName());
        }else {
            List<ProvinceBean.CityBean> cityBeans = beanList.get(provinceID).getList();
            List<ProvinceBean.CityBean.AreaBean> areaBeanList = cityBeans.get(cityID).getList();
            ProvinceBean.CityBean.AreaBean areaBean = areaBeanList.get(position);
            holder.titleTv.setText(areaBean.getName());
        }

        return convertView;
    }

    private class ViewHolder {
        TextView titleTv;
    }

    public void setData(List<ProvinceBean> data, int type, int provinceID, int cityID, int areaID){
        this.beanList = data;
        this.mode = type;
        this.provinceID = provinceID;
        this.cityID = cityID;
        this.areaID = areaID;
        // The indexes must be valid for data at the given level, because the counts read the
        // nested lists without bounds checks.
        notifyDataSetChanged();
    }

}
