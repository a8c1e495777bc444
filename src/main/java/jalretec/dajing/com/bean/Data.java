package jalretec.dajing.com.bean;

/**
 * Wrapper for the News and Share objects, and either one may be null if it was never set.
 */
public class Data {
    private News news;
    private Share share;

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }


    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }


    /**
     * Prints nested objects through their own toString.
     */
    @Override
    public String toString() {
        return "Data{" +
                "news=" + news +
                ", share=" + share +
                '}';
    }
}
