/*
 * Carries a mode and a position given at construction, plus a name set afterwards.
 */
package jalretec.dajing.com.bean;

public class SuggestMessageLimitEvent {
    public int mode;
    public int position;
    /**
     * The constructor does not set it, so it stays null until setName is called.
     */
    public String name;

    public SuggestMessageLimitEvent(int mode, int position) {
        this.mode = mode;
        this.position = position;
    }

    public int getMode() {
        return mode;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
