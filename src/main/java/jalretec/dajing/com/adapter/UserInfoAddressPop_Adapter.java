/*
 * Supplies UserHamletBean rows to a ListView, showing only each entry's name. The inflater is
 * taken from the context once at construction; setData replaces the list and refreshes, and
 * getView reuses recycled rows before writing the name.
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
import jalretec.dajing.com.bean.UserHamletBean;

/**
 * Drop-down list of one address level (province … village) by name.
 */
public class UserInfoAddressPop_Adapter extends BaseAdapter {
    /**
     * Kept so getView does not look up an inflater for every row.
     */
    private final LayoutInflater inflater;
    private List<UserHamletBean> data;

    public UserInfoAddressPop_Adapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<UserHamletBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero with no list, so getView is not called before setData.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.popwindow_city, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.get(position).getName());
        return convertView;
    }
}
