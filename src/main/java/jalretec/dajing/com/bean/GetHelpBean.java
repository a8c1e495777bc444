/*
 * Holds a public status flag and a Data object whose only field is a url string.
 */
package jalretec.dajing.com.bean;

public class GetHelpBean {
    public boolean status;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
