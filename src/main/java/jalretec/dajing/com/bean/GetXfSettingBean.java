/*
 * Holds id, appid, api_secret and api_key Strings, which start as empty strings rather than null.
 * The three-argument constructor fills appid, api_secret and api_key but leaves id empty, and a
 * null argument replaces the empty default with null. The no-argument constructor keeps every
 * default, and there are no setters.
 */
package jalretec.dajing.com.bean;

public class GetXfSettingBean {
    String id = "";
    String appid = "";
    String api_secret = "";
    String api_key = "";

    public GetXfSettingBean(String appid , String api_secret , String api_key){
        this.api_key = api_key;
        this.api_secret = api_secret;
        this.appid = appid;
    }

    public GetXfSettingBean(){}

    public String getId() {
        return id;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getApi_secret() {
        return api_secret;
    }

    public String getAppid() {
        return appid;
    }
}
