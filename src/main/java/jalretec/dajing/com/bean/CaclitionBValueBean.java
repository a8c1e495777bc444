/*
 * Mutable holder for a list of doubles, which starts empty, and a txPower value, which starts at
 * 0.
 */
package jalretec.dajing.com.bean;

import java.util.ArrayList;
import java.util.List;

public class CaclitionBValueBean {
    public List<Double> mDatas = new ArrayList<>();
    public double txPower = 0 ;
}
