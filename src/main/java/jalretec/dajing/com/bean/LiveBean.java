/*
 * Holds three strings, token, tui and play, with plain getters and setters. Nothing here checks or
 * derives them, so all three stay null until set.
 */
package jalretec.dajing.com.bean;

public class LiveBean {

    private String token;
    private String tui;
    private String play;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTui() {
        return tui;
    }

    public void setTui(String tui) {
        this.tui = tui;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }
}
