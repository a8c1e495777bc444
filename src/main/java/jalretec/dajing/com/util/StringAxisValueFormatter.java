/*
 * Chart axis formatter that labels each axis position with the string at that index in an array
 * supplied by setXData.
 */
package jalretec.dajing.com.util;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class StringAxisValueFormatter extends ValueFormatter {
    private String[] xData;        		//x轴数据内容
    private final BarLineChartBase<?> chart;	//显示x轴的chart视图

    public StringAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    public void setXData(String[] xData)
    {
        this.xData = xData;
    }

    @Override
    public String getFormattedValue(float value) {
        // The float is truncated to an index, so 2.7 selects xData[2]. setXData must be called
        // first, and every axis value must fall inside the array.
        return xData[(int) value];
    }
}
