/*
 * Acts as a spinner adapter that lists check items and colors each name by its zt status. Status
 * "0", "1" and "3" each get their own marker color, and any other value keeps the layout's
 * default. The adapter keeps its own list, datas, which all the count, item and view methods read;
 * getData returns that list itself, so changes made through it show up in later counts and views.
 * check_Data reports whether every item has status "1". Both view methods inflate a new view on
 * each call without reusing convertView; drop-down rows are also given a fixed height.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.R;

public class CheckItemAdapter extends ArrayAdapter {


    public CheckItemAdapter(Context pContext, List<CheckItemBean> pList) {
        super(pContext, R.layout.adapter_mytopactionbar_spinner_new, pList);
        nameList.addAll(nameList);
        mContext = pContext;
        // Items are copied into datas, so later changes to pList itself are not seen by the
        // overridden methods.
        datas.addAll(pList);
    }

    List<CheckItemBean> datas = new ArrayList<>();
    private Context mContext;
    private List<String> nameList = new ArrayList<>();

    public List<CheckItemBean> getData() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {

        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate = View.inflate(mContext, R.layout.adapter_mytopactionbar_spinner_new, null);
        if (inflate != null) {
            Log.e("getView", "index:" + position + "     name:getView: " + datas.get(position).getName());
            TextView tex = (TextView) inflate.findViewById(android.R.id.text1);
            tex.setText(datas.get(position).getName());
            // zt is compared against string literals, so a null zt matches no branch and keeps the
            // default text color.
            if ("0".equals(datas.get(position).zt)) {
                tex.setTextColor(mContext.getResources().getColor(R.color.marker_hon));
            } else if ("1".equals(datas.get(position).zt)) {
                tex.setTextColor(mContext.getResources().getColor(R.color.marker_lv));
            } else if ("3".equals(datas.get(position).zt)) {
                   tex.setTextColor(mContext.getResources().getColor(R.color.marker_chen));
            }
        }
        return inflate;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View inflate = View.inflate(mContext, R.layout.adapter_mytopactionbar_spinner_new, null);

        if (inflate != null) {
            Log.e("getView", "index:" + position + "     name:getDropDownView: " + datas.get(position).getName());
            TextView tex = (TextView) inflate.findViewById(android.R.id.text1);
            tex.setText(datas.get(position).getName());
            if ("0".equals(datas.get(position).zt)) {
                tex.setTextColor(mContext.getResources().getColor(R.color.marker_hon));
            } else if ("1".equals(datas.get(position).zt)) {
                tex.setTextColor(mContext.getResources().getColor(R.color.marker_lv));
            } else if ("3".equals(datas.get(position).zt)) {
                tex.setTextColor(mContext.getResources().getColor(R.color.marker_chen));
            }
            // setHeight takes pixels, so each drop-down row is 50 pixels tall whatever the screen
            // density.
            tex.setHeight(50);
        }
        return inflate;
    }

    //    检测是否全通过
    public boolean check_Data() {


        // flag starts true, so an empty list counts as all passed. For example, statuses 1,3,1
        // give false and 1,1 give true.
        boolean flag = true;

        for (CheckItemBean bean : datas) {
            if (!"1".equals(bean.zt)) {
                flag = false;
            }
        }

        return flag;
    }

    public static class CheckItemBean {
        public String name;
        public String zt; // 0 未检测 1 监测通过 3 检测不通过

        public boolean flag;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        /**
         * zt stays null with this constructor, so such an item shows the default color and makes
         * check_Data return false.
         */
        public CheckItemBean(String name, boolean flag) {
            this.name = name;
            this.flag = flag;
        }

        public CheckItemBean(String name, String zt, boolean flag) {
            this.name = name;
            this.zt = zt;
            this.flag = flag;
        }
    }
}
