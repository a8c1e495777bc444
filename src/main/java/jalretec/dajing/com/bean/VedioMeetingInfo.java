/*
 * Holds the settings and links for one video stream: stream names, playback links, title,
 * description, images, a viewer count, several int and String configuration values, a status, a
 * delay and a token. Field declarations are scattered between the accessors; Java lets a method
 * use a field declared further down, so that order does not matter. Each getter and setter reads
 * or writes its field directly with no conversion or validation, so int fields read 0 and String
 * fields null until set.
 */
package jalretec.dajing.com.bean;

public class VedioMeetingInfo {

    //推送流名
    private String rtmp;
    //拉流流名
    private String play;
    //视频标题
    private String title;
    //图片信息
    private String images;
    //在线观看数
    private String viewer;
    //视频帧率
    private int video;
    /**
     * pang, xiao, da and the later profile, scenario and volume are plain ints read and written
     * only through their own accessors.
     */
    private int pang;
    private int xiao;
    private int da;
    //是否是视频
    private String is_video;
    //动态水印设置
    private String tui;
    //美颜设置
    private String pd;
    private int profile;

    public int getProfile() {
        return profile;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public int getScenario() {
        return scenario;
    }

    public void setScenario(int scenario) {
        this.scenario = scenario;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    private int scenario;
    private int  volume;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Unlike the other numeric fields, play_time is a long; int arguments widen automatically.
     */
    public long getPlay_time() {
        return play_time;
    }

    public void setPlay_time(long play_time) {
        this.play_time = play_time;
    }

    //  视频描述
    private  String content;
    // 视频时长
    private  long play_time;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * tid is declared just below and, like the other Strings, stays null until setTid is called.
     */
    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    private String tid;



    public int getXiao() {
        return xiao;
    }

    public void setXiao(int xiao) {
        this.xiao = xiao;
    }

    public int getDa() {
        return da;
    }

    public void setDa(int da) {
        this.da = da;
    }

    public int getPang() {
        return pang;
    }

    public void setPang(int pang) {
        this.pang = pang;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    /**
     * play_mu and play_flv are separate links, each with its own accessor; setting one leaves the
     * other unchanged.
     */
    public String getPlay_mu() {
        return play_mu;
    }

    public void setPlay_mu(String play_mu) {
        this.play_mu = play_mu;
    }

    public String getPlay_flv() {
        return play_flv;
    }

    public void setPlay_flv(String play_flv) {
        this.play_flv = play_flv;
    }

    //视频媒体库链接
    private String play_mu;
    //直播链接
    private String play_flv;
    //视频id（主键id）
    private String id;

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

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getPd() {
        return pd;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    public String getJies() {
        return jies;
    }

    public void setJies(String jies) {
        this.jies = jies;
    }

    public String getMu() {
        return mu;
    }

    public void setMu(String mu) {
        this.mu = mu;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getViewer() {
        return viewer;
    }

    public void setViewer(String viewer) {
        this.viewer = viewer;
    }

    /**
     * is_video is a String, not a boolean, so callers compare its text.
     */
    public String getIs_video() {
        return is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    /**
     * hy_status and delayed are also Strings, returned exactly as set.
     */
    public String getHy_status() {
        return hy_status;
    }

    public void setHy_status(String hy_status) {
        this.hy_status = hy_status;
    }

    public String getDelayed() {
        return delayed;
    }

    public void setDelayed(String delayed) {
        this.delayed = delayed;
    }

    //滤镜设置
    private String jies;
    //美肌设置
    private String mu;
    //播放状态
    private String hy_status;

    // 实时延迟
    private String delayed;
    //视频token
    private String token;

    /**
     * The token is returned as stored; this class keeps no expiry or refresh logic.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
