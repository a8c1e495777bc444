/*
 * Mutable holder for a watering, fertilizing and pesticide schedule, with one public flag and
 * twenty-two package-private fields, each with its own setter and getter. No method validates,
 * derives or links values. Every setter stores its argument as given and every getter returns the
 * stored field, so calls may come in any order. A fresh instance has every flag false and every
 * number zero. Field names match the keys in the sample record below, one for one.
 */
package jalretec.dajing.com.bean;

/**
 * acceptAllAreaSet alone is public, so code outside the package can assign it directly; the other
 * fields are reachable there only through the accessors.
 */
public class WisdomGreeningAreaSet {

    /**
     * acceptAllAreaSet : true   接受全部更改
     * startwater_temperature_max : false    温度过高时开启灌溉
     * startwater_temperature_min : true     温度过低是开启灌溉
     * startwater_temperature_max_value : 35  温度过高时开启灌溉设置温度
     * startwater_temperature_min_value : 10  温度过低时开启灌溉设置温度
     * watertime_start : 1   灌溉的开始时间
     * watertime_end : 24    灌溉的结束时间
     * stopwater_temperature_max : false     温度过高时关闭灌溉
     * stopwater_temperature_min : true      温度过低时关闭灌溉
     * stopwater_temperature_max_value : 35   温度过高时关闭灌溉设置温度
     * stopwater_temperature_min_value : 10   温度过低时关闭灌溉设置温度
     * fertilization_time : true  是否开启施肥选择时间
     * fertilization_time_start : 1   施肥开始时间
     * fertilization_time_end : 20    施肥结束时间
     * beforewatering_hours_stop_fertilization : true  若灌溉前几个小时有降雨则停止施肥
     * beforewatering_stop_fertilization_hours : 1      停止施肥的小时数 单位小时
     * rightawayfertilization : false  若灌溉结束后几个小时内有降雨则立即施肥
     * pesticide_time : true   是否开启喷药选择时间
     * pesticide_time_start : 10  喷药开始时间
     * pesticide_time_end : 24    喷药结束时间
     * beforewatering_hours_stop_pesticide : true  若灌溉前几个小时有降雨则停止喷药
     * beforewatering_stop_pesticide_hours : 1     停止喷药的小时数  单位小时
     * rightawaypesticide : false   若灌溉结束后几个小时内有降雨则立即喷药
     */

    public boolean acceptAllAreaSet;
    /**
     * Each start flag has a threshold field two lines down, and the two are separate fields.
     * Clearing a flag keeps its threshold, and setting a flag alone leaves the threshold at zero
     * on a fresh instance.
     */
    boolean startwater_temperature_max;
    boolean startwater_temperature_min;
    /**
     * Any int is accepted here; the sample keeps the max of 35 above the min of 10, and keeping
     * that order is up to the caller.
     */
    int startwater_temperature_max_value;
    int startwater_temperature_min_value;
    /**
     * Watering window bounds, 1 and 24 in the sample; nothing checks that start comes before end
     * or that both fall within a day.
     */
    int watertime_start;
    int watertime_end;
    /**
     * The stop group mirrors the start group field for field, and both can be enabled at once
     * because each is stored independently.
     */
    boolean stopwater_temperature_max;
    boolean stopwater_temperature_min;
    int stopwater_temperature_max_value;
    int stopwater_temperature_min_value;
    /**
     * The window flag and its bounds are separate fields, so the bounds keep their values whether
     * or not the flag is set.
     */
    boolean fertilization_time;
    int fertilization_time_start;
    int fertilization_time_end;
    /**
     * The stop flag and its hour count form a pair, with a count of 1 in the sample; a zero or
     * negative count is stored unchanged.
     */
    boolean beforewatering_hours_stop_fertilization;
    int beforewatering_stop_fertilization_hours;
    /**
     * Stands alone, with no hour count of its own in this class.
     */
    boolean rightawayfertilization;
    /**
     * Pesticide fields repeat the fertilization layout one for one: a window flag with start and
     * end, a stop flag with an hour count, and an immediate flag.
     */
    boolean pesticide_time;
    int pesticide_time_start;
    int pesticide_time_end;
    boolean beforewatering_hours_stop_pesticide;
    int beforewatering_stop_pesticide_hours;
    boolean rightawaypesticide;

    /**
     * Setters follow field order; each writes only its own field and fires no callback.
     */
    public void setAcceptAllAreaSet(boolean acceptAllAreaSet) {
        this.acceptAllAreaSet = acceptAllAreaSet;
    }

    public void setStartwater_temperature_max(boolean startwater_temperature_max) {
        this.startwater_temperature_max = startwater_temperature_max;
    }

    public void setStartwater_temperature_min(boolean startwater_temperature_min) {
        this.startwater_temperature_min = startwater_temperature_min;
    }

    /**
     * Thresholds arrive as ints, so a caller reading text input must parse and bound the number
     * before calling.
     */
    public void setStartwater_temperature_max_value(int startwater_temperature_max_value) {
        this.startwater_temperature_max_value = startwater_temperature_max_value;
    }

    public void setStartwater_temperature_min_value(int startwater_temperature_min_value) {
        this.startwater_temperature_min_value = startwater_temperature_min_value;
    }

    public void setWatertime_start(int watertime_start) {
        this.watertime_start = watertime_start;
    }

    public void setWatertime_end(int watertime_end) {
        this.watertime_end = watertime_end;
    }

    public void setStopwater_temperature_max(boolean stopwater_temperature_max) {
        this.stopwater_temperature_max = stopwater_temperature_max;
    }

    public void setStopwater_temperature_min(boolean stopwater_temperature_min) {
        this.stopwater_temperature_min = stopwater_temperature_min;
    }

    public void setStopwater_temperature_max_value(int stopwater_temperature_max_value) {
        this.stopwater_temperature_max_value = stopwater_temperature_max_value;
    }

    public void setStopwater_temperature_min_value(int stopwater_temperature_min_value) {
        this.stopwater_temperature_min_value = stopwater_temperature_min_value;
    }

    public void setFertilization_time(boolean fertilization_time) {
        this.fertilization_time = fertilization_time;
    }

    public void setFertilization_time_start(int fertilization_time_start) {
        this.fertilization_time_start = fertilization_time_start;
    }

    public void setFertilization_time_end(int fertilization_time_end) {
        this.fertilization_time_end = fertilization_time_end;
    }

    public void setBeforewatering_hours_stop_fertilization(boolean beforewatering_hours_stop_fertilization) {
        this.beforewatering_hours_stop_fertilization = beforewatering_hours_stop_fertilization;
    }

    public void setBeforewatering_stop_fertilization_hours(int beforewatering_stop_fertilization_hours) {
        this.beforewatering_stop_fertilization_hours = beforewatering_stop_fertilization_hours;
    }

    public void setRightawayfertilization(boolean rightawayfertilization) {
        this.rightawayfertilization = rightawayfertilization;
    }

    public void setPesticide_time(boolean pesticide_time) {
        this.pesticide_time = pesticide_time;
    }

    public void setPesticide_time_start(int pesticide_time_start) {
        this.pesticide_time_start = pesticide_time_start;
    }

    public void setPesticide_time_end(int pesticide_time_end) {
        this.pesticide_time_end = pesticide_time_end;
    }

    public void setBeforewatering_hours_stop_pesticide(boolean beforewatering_hours_stop_pesticide) {
        this.beforewatering_hours_stop_pesticide = beforewatering_hours_stop_pesticide;
    }

    public void setBeforewatering_stop_pesticide_hours(int beforewatering_stop_pesticide_hours) {
        this.beforewatering_stop_pesticide_hours = beforewatering_stop_pesticide_hours;
    }

    public void setRightawaypesticide(boolean rightawaypesticide) {
        this.rightawaypesticide = rightawaypesticide;
    }

    /**
     * Boolean fields use an is prefix and int fields a get prefix, following the JavaBeans naming
     * pattern for properties.
     */
    public boolean isAcceptAllAreaSet() {
        return acceptAllAreaSet;
    }

    public boolean isStartwater_temperature_max() {
        return startwater_temperature_max;
    }

    public boolean isStartwater_temperature_min() {
        return startwater_temperature_min;
    }

    public int getStartwater_temperature_max_value() {
        return startwater_temperature_max_value;
    }

    public int getStartwater_temperature_min_value() {
        return startwater_temperature_min_value;
    }

    public int getWatertime_start() {
        return watertime_start;
    }

    public int getWatertime_end() {
        return watertime_end;
    }

    public boolean isStopwater_temperature_max() {
        return stopwater_temperature_max;
    }

    public boolean isStopwater_temperature_min() {
        return stopwater_temperature_min;
    }

    public int getStopwater_temperature_max_value() {
        return stopwater_temperature_max_value;
    }

    public int getStopwater_temperature_min_value() {
        return stopwater_temperature_min_value;
    }

    public boolean isFertilization_time() {
        return fertilization_time;
    }

    public int getFertilization_time_start() {
        return fertilization_time_start;
    }

    public int getFertilization_time_end() {
        return fertilization_time_end;
    }

    public boolean isBeforewatering_hours_stop_fertilization() {
        return beforewatering_hours_stop_fertilization;
    }

    /**
     * Returns the hour count even while isBeforewatering_hours_stop_fertilization is false, so
     * check that flag first when the count matters.
     */
    public int getBeforewatering_stop_fertilization_hours() {
        return beforewatering_stop_fertilization_hours;
    }

    public boolean isRightawayfertilization() {
        return rightawayfertilization;
    }

    public boolean isPesticide_time() {
        return pesticide_time;
    }

    public int getPesticide_time_start() {
        return pesticide_time_start;
    }

    public int getPesticide_time_end() {
        return pesticide_time_end;
    }

    public boolean isBeforewatering_hours_stop_pesticide() {
        return beforewatering_hours_stop_pesticide;
    }

    public int getBeforewatering_stop_pesticide_hours() {
        return beforewatering_stop_pesticide_hours;
    }

    /**
     * Each field has one hand-written setter and getter, and a new field needs both added to keep
     * the pattern.
     */
    public boolean isRightawaypesticide() {
        return rightawaypesticide;
    }
}
