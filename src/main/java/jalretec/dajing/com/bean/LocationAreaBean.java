/*
 * Describes an area with an id, a name, a bluetooth flag and a nested coordinate pair; only the
 * coordinates can be replaced after loading.
 */
package jalretec.dajing.com.bean;

public class LocationAreaBean {
    private String id;
    private String name;
    private boolean havebluetooth;
    private Lnglat lnglat;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getHavebluetooth() {
        return havebluetooth;
    }

    public Lnglat getLnglat() {
        return lnglat;
    }

    public void setLnglat(Lnglat lnglat) {
        this.lnglat = lnglat;
    }

    /**
     * Lnglat is an inner class, not a static one, so each instance belongs to an enclosing
     * LocationAreaBean and is created with outer.new Lnglat().
     */
    public class Lnglat {
        public String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
