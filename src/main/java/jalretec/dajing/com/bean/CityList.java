/*
 * Wraps a list of Citys under regions; the list is null until setRegions is called.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class CityList {
    private List<Citys> regions;

    public List<Citys> getRegions() {
        return regions;
    }

    public void setRegions(List<Citys> regions) {
        this.regions = regions;
    }


    /**
     * Prints the list through its own toString, and gives regions=null when it was never set.
     */
    @Override
    public String toString() {
        return "CityList{" +
                "regions=" + regions +
                '}';
    }
}
