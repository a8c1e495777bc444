/*
 * A plain holder of seven String values, each with a getter and setter and no other logic. Every
 * value, numeric-looking or not, stays null until set and is never checked here.
 */
package jalretec.dajing.com.bean;

public class LiveUserStatusBean {

private String id;
private String tui;
private String pd;
        private String tid;
private String jies;
private String viewer;
/**
 * Shares its name with MeetingOutStatusBean.hy_status, whose comment lists 0 not started, 1 in
 * progress and 2 ended; nothing here enforces those values.
 */
private String hy_status;

public String getId() {
        return id;
        }

public void setId(String id) {
        this.id = id;
        }

public String getTui() {
        return tui;
        }

public void setTui(String tui) {
        this.tui = tui;
        }

public String getPd() {
        return pd;
        }

public void setPd(String pd) {
        this.pd = pd;
        }

public String getTid() {
        return tid;
        }

public void setTid(String tid) {
        this.tid = tid;
        }

public String getJies() {
        return jies;
        }

public void setJies(String jies) {
        this.jies = jies;
        }

public String getViewer() {
        return viewer;
        }

public void setViewer(String viewer) {
        this.viewer = viewer;
        }

public String getHy_status() {
        return hy_status;
        }

public void setHy_status(String hy_status) {
        this.hy_status = hy_status;
        }
}
