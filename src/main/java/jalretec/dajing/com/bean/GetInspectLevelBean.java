/*
 * Groups PatrolProjectGradeBean lists into three separate fields, one, two and three, each with
 * its own getter and setter. Each list is null until set. The three are independent, and nothing
 * stops the same entry from appearing in more than one.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class GetInspectLevelBean {

    private List<PatrolProjectGradeBean> one;
    private List<PatrolProjectGradeBean> two;
    private List<PatrolProjectGradeBean> three;

    public List<PatrolProjectGradeBean> getOne() {
        return one;
    }

    public void setOne(List<PatrolProjectGradeBean> one) {
        this.one = one;
    }

    public List<PatrolProjectGradeBean> getTwo() {
        return two;
    }

    public void setTwo(List<PatrolProjectGradeBean> two) {
        this.two = two;
    }

    public List<PatrolProjectGradeBean> getThree() {
        return three;
    }

    public void setThree(List<PatrolProjectGradeBean> three) {
        this.three = three;
    }
}
