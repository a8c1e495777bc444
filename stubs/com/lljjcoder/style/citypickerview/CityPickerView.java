/*
 * Stand-in for com.lljjcoder.style.citypickerview.CityPickerView (citypickerview, not served by
 * any registry here): a bottom dialog with province / city / district wheels over a small
 * built-in region table (administrative division codes as ids).
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows region picking in a bottom dialog. init parses the built-in table into code and name
 * pairs. showCityPicker fills three NumberPicker wheels, starting at the configured names, and
 * turning the province or city wheel refills the wheels below it. Confirm reports the selected
 * code and name at each level, blank where a level has no entries; cancelling reports onCancel.
 */
public class CityPickerView {
    /** Code + name; xx0000 is a province, xxxx00 a city, anything else a district. */
    private static final String REGIONS = "110000北京市,110100北京市,110101东城区,110102西城区,110105朝阳区,"
            + "430000湖南省,430100长沙市,430102芙蓉区,430103天心区,430104岳麓区,430105开福区,430111雨花区,"
            + "430112望城区,430121长沙县,430181浏阳市,430182宁乡市,430600岳阳市,430602岳阳楼区,430603云溪区,"
            + "430611君山区,430621岳阳县,430623华容县,430624湘阴县,430626平江县,430681汨罗市,430682临湘市";

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<String[]> regions = new ArrayList<>();
    private List<String[]> provinces, cities, districts;

    public void init(Context context) {
        this.context = context;
        regions.clear();
        for (String r : REGIONS.split(",")) regions.add(new String[]{r.substring(0, 6), r.substring(6)});
    }

    public void setConfig(CityConfig config) { this.config = config; }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) { this.listener = listener; }

    /** Regions one level under parentCode ("" for provinces). */
    private List<String[]> children(String parentCode) {
        List<String[]> out = new ArrayList<>();
        for (String[] r : regions) {
            String c = r[0];
            boolean province = c.endsWith("0000"), city = !province && c.endsWith("00");
            if (parentCode.isEmpty() ? province
                    : parentCode.endsWith("0000") ? city && c.startsWith(parentCode.substring(0, 2))
                    : !province && !city && c.startsWith(parentCode.substring(0, 4))) out.add(r);
        }
        return out;
    }

    private static void fill(NumberPicker p, List<String[]> items, String preferred) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        int sel = 0;
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i)[1];
            if (names[i].equals(preferred)) sel = i;
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(names.length - 1);
        p.setDisplayedValues(names);
        p.setValue(sel);
    }

    private static String[] at(List<String[]> l, NumberPicker p) {
        return l.isEmpty() ? new String[]{"", ""} : l.get(p.getValue());
    }

    public void showCityPicker() {
        if (context == null) return;
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker[] p = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            p[i] = new NumberPicker(context);
            p[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(p[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        provinces = children("");
        fill(p[0], provinces, config.province);
        cities = children(at(provinces, p[0])[0]);
        fill(p[1], cities, config.city);
        districts = children(at(cities, p[1])[0]);
        fill(p[2], districts, config.district);
        p[0].setOnValueChangedListener((v, o, n) -> {
            cities = children(at(provinces, p[0])[0]);
            fill(p[1], cities, null);
            districts = children(at(cities, p[1])[0]);
            fill(p[2], districts, null);
        });
        p[1].setOnValueChangedListener((v, o, n) -> {
            districts = children(at(cities, p[1])[0]);
            fill(p[2], districts, null);
        });

        bar.addView(text("取消", config.cancelTextColor, config.cancelTextSize, v -> {
            dialog.dismiss();
            if (listener != null) listener.onCancel();
        }));
        TextView title = text(config.title, "#333333", config.titleTextSize, null);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(text("确定", config.confirmTextColor, config.confirmTextSize, v -> {
            dialog.dismiss();
            String[] a = at(provinces, p[0]), b = at(cities, p[1]), c = at(districts, p[2]);
            if (listener != null) listener.onSelected(new ProvinceBean(a[0], a[1]), new CityBean(b[0], b[1]), new DistrictBean(c[0], c[1]));
        }));
        root.addView(bar);
        root.addView(wheels);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setOnCancelListener(d -> { if (listener != null) listener.onCancel(); });
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!config.showBackground) w.setDimAmount(0f);
        }
        dialog.show();
    }

    private TextView text(String s, String color, int size, View.OnClickListener l) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(size);
        try { tv.setTextColor(Color.parseColor(color)); } catch (RuntimeException ignored) { }
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(l);
        return tv;
    }
}
