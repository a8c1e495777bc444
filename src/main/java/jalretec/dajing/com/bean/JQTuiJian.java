package jalretec.dajing.com.bean;

/**
 * One recommended scenic area near the user, as JQAdapter shows it.
 */
public class JQTuiJian {
    private String id;
    private String name;
    private String logo;
    private String shortdec;
    private String distance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getShortdec() {
        return shortdec;
    }

    public String getDistance() {
        return distance;
    }
}
