package jalretec.dajing.com.bean;

public class DirectionDetailBean {
}
