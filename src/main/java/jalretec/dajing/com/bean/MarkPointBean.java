package jalretec.dajing.com.bean;

public class MarkPointBean {
    private String name;

    public String getName() {
        return name;
    }
}
