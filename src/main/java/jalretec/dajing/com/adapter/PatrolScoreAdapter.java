/*
 * Backs a spinner of scoring options. Each row shows an optional score prefix followed by a note
 * from a GetSloganBean.DataBean. The constructor copies the given items into its own list, and the
 * count, the item lookup and both row builders read that copy. The closed spinner and its dropdown
 * therefore show the same text in different colors.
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
import jalretec.dajing.com.bean.GetSloganBean;

public class PatrolScoreAdapter extends ArrayAdapter {
    List<GetSloganBean.DataBean> datas = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();

    /**
     * Returns the adapter's own list, not a copy. Changes made through it show up only after the
     * adapter is told its data changed.
     */
    public List<GetSloganBean.DataBean> getData() {
        return datas;
    }

    public PatrolScoreAdapter(Context pContext, int resource, List<GetSloganBean.DataBean> pList) {
        super(pContext, resource, pList);
        nameList.addAll(nameList);
        mContext = pContext;
        // Adding to pList after this point does not change getCount, which reads datas.
        datas.addAll(pList);
    }

    private Context mContext;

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
        // Ids are just positions, so they do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.adapter_mytopactionbar_spinner_new, null);
        if (view != null) {
            Log.e("getView", "index:" + index + "     name:" + "getView: "+datas.get(index).getNote()+datas.get(index).getScore());
            TextView tex = (TextView) view.findViewById(android.R.id.text1);
            String score = "";
            // With a null score only the note is shown; otherwise score 5 and note "A" give "5分：
            // A". A null note is appended as the text "null" by string concatenation.
            if (datas.get(index).getScore() != null) {
                score = datas.get(index).getScore() + "分： ";
            }
            tex.setText(score + datas.get(index).getNote());
            tex.setTextColor(mContext.getResources().getColor(R.color.marker_hon));
        }
        return view;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View  view = View.inflate(mContext, R.layout.adapter_mytopactionbar_spinner_new, null);
        if (view != null) {
            Log.e("getView", "index:" + position + "     name:" + "getDropDownView: "+datas.get(position).getNote());
            TextView tex = (TextView) view.findViewById(android.R.id.text1);
            String score = "";
            if (datas.get(position).getScore() != null) {
                score = datas.get(position).getScore() + "分： ";
            }
            tex.setText(score + datas.get(position).getNote());
            tex.setTextColor(mContext.getResources().getColor(R.color.marker_lv));
            // setHeight takes pixels, so each dropdown row is 50 px tall whatever the screen
            // density.
            tex.setHeight(50);
        }
        return view;
    }
}
