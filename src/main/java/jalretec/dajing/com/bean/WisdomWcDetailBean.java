/*
 * Holds a detail record: fid, title, name, tel, address and logo; ammonia, hydrogen_sulfide, voc,
 * humidity and temperature readings as strings; int man, man_total, woman and woman_total counts;
 * and a list of CityBean entries.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class WisdomWcDetailBean {
    private String fid;
    private String title;
    private String name;
    private String tel;
    private String address;
    private String logo;
    /**
     * Readings are strings, so callers must parse them before comparing. An empty or malformed
     * value fails there.
     */
    private String ammonia;
    private String hydrogen_sulfide;
    private String voc;
    private String humidity;
    private String temperature;
    /**
     * Ints read 0 when never set; nothing here keeps man within man_total or woman within
     * woman_total.
     */
    private int man;
    private int man_total;
    private int woman;
    private int woman_total;
    private List<CityBean> city;

    public String getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getLogo() {
        return logo;
    }

    public String getAmmonia() {
        return ammonia;
    }

    public String getHydrogen_sulfide() {
        return hydrogen_sulfide;
    }

    public String getVoc() {
        return voc;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getMan() {
        return man;
    }

    public int getMan_total() {
        return man_total;
    }

    public int getWoman() {
        return woman;
    }

    public int getWoman_total() {
        return woman_total;
    }

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * Static nested; each entry holds a city string and an air_pm25 string.
     */
    public static class CityBean {
        private String city;
        private String air_pm25;

        public String getCity() {
            return city;
        }

        public String getAir_pm25() {
            return air_pm25;
        }
    }
}
