/*
 * Stand-in for com.mabeijianxi.jianxiexpression.ExpressionGridFragment (jianxiexpression, not
 * served by any registry here): a grid of emoji with a delete key; taps go to the parent fragment
 * or activity when it implements the listeners below.
 */
package com.mabeijianxi.jianxiexpression;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * Shows twenty fixed emoji in a seven-column grid whose last cell is the delete key. Taps go to
 * the parent fragment, or else to the activity, only when it implements the matching listener.
 */
public class ExpressionGridFragment extends Fragment {
    public interface ExpressionClickListener {
        void expressionClick(String expression);
    }

    public interface ExpressionDeleteClickListener {
        void expressionDeleteClick(View v);
    }

    static final String[] EMOJI = {"😀", "😂", "😊", "😍", "😘", "😜", "😎", "😭", "😡", "😱",
            "👍", "👎", "👏", "🙏", "💪", "❤", "🌹", "🎉", "☕", "⌫"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, EMOJI) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                return tv;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Object host = getParentFragment() != null ? getParentFragment() : getActivity();
            if (position == EMOJI.length - 1) {
                if (host instanceof ExpressionDeleteClickListener) ((ExpressionDeleteClickListener) host).expressionDeleteClick(view);
            } else if (host instanceof ExpressionClickListener) {
                ((ExpressionClickListener) host).expressionClick(EMOJI[position]);
            }
        });
        return grid;
    }
}
