/*
 * Stand-in for chihane.jdaddressselector.AddressSelector (JDAddressSelector, not served by any
 * registry here): a row of level tabs over a list; picking an entry asks the AddressProvider for
 * the next level, and an empty next level completes the selection.
 */
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class AddressSelector {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LinearLayout root;
    private final TextView[] tabs = new TextView[4];
    private final ArrayAdapter<Object> adapter;
    private final Object[] chosen = new Object[4];
    private final List<List<?>> levels = new ArrayList<>();
    private AddressProvider provider;
    private OnAddressSelectedListener listener;
    private int level, request;

    public AddressSelector(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < 4; i++) {
            final int l = i;
            tabs[i] = new TextView(context);
            tabs[i].setPadding(24, 24, 24, 24);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setOnClickListener(v -> showLevel(l));
            tabRow.addView(tabs[i]);
            levels.add(null);
        }
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> pick(adapter.getItem(position)));
        root.addView(tabRow);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public View getView() { return root; }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) { this.listener = listener; }

    public void setAddressProvider(AddressProvider provider) {
        this.provider = provider;
        for (int i = 0; i < 4; i++) { chosen[i] = null; levels.set(i, null); }
        load(0);
    }

    private <T> AddressProvider.AddressReceiver<T> receiver(final int lvl) {
        final int req = ++request;
        return data -> main.post(() -> {
            if (req != request) return;
            if (data == null || data.isEmpty()) {
                if (lvl > 0) finish();
                return;
            }
            levels.set(lvl, data);
            showLevel(lvl);
        });
    }

    private void load(int lvl) {
        // With no provider set, nothing loads in this stub, unlike the library's selector, which
        // falls back to its own built-in address data.
        if (provider == null) return;
        if (lvl == 0) provider.provideProvinces(receiver(0));
        else if (lvl == 1) provider.provideCitiesWith(((Province) chosen[0]).id, receiver(1));
        else if (lvl == 2) provider.provideCountiesWith(((City) chosen[1]).id, receiver(2));
        else provider.provideStreetsWith(((County) chosen[2]).id, receiver(3));
    }

    private void showLevel(int lvl) {
        if (levels.get(lvl) == null) return;
        level = lvl;
        adapter.clear();
        adapter.addAll(levels.get(lvl));
        for (int i = 0; i < 4; i++) {
            boolean shown = i <= lvl || chosen[i] != null;
            tabs[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            tabs[i].setText(chosen[i] != null ? chosen[i].toString() : "请选择");
            tabs[i].setTextColor(i == lvl ? Color.RED : Color.DKGRAY);
        }
    }

    private void pick(Object item) {
        chosen[level] = item;
        for (int i = level + 1; i < 4; i++) { chosen[i] = null; levels.set(i, null); }
        if (level == 3) finish();
        else load(level + 1);
    }

    private void finish() {
        showLevel(level);
        if (listener != null) {
            listener.onAddressSelected((Province) chosen[0], (City) chosen[1], (County) chosen[2], (Street) chosen[3]);
        }
    }
}
