/*
 * Holds a range with degrees and radius, a list of nearby viewpoints with GPS text, the current
 * spot and a user record. The spot in turn carries its info, a list of media entries, scenic and
 * layout references, a goods list and a goods popup. All types are plain holders whose getters and
 * setters read and write fields directly, with no validation or copying. A nested object left
 * unset is null, so callers walk down the tree with null checks. The toString methods render only
 * some of the fields.
 */
package jalretec.dajing.com.bean;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 地图周边景点信息
 */

public class SpeakBean {

    /**
     * range, list, spot and user are independent of each other. Any of them may be null when
     * unset, and list is stored and returned by reference.
     */
    public RangBean range;
    public List<Viewpoint> list;
    public Spot spot;
    public User user;

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public void setRange(RangBean range) {
        this.range = range;
    }

    public void setList(List<Viewpoint> list) {
        this.list = list;
    }

    public void setSpot(Spot spot) {
        this.spot = spot;
    }

    public RangBean getRange() {
        return range;
    }

    public List<Viewpoint> getList() {
        return list;
    }

    public Spot getSpot() {
        return spot;
    }

    /**
     * toString prints range, list and spot but leaves out user, so logged output does not show
     * lastdeviceid.
     */
    @Override
    public String toString() {
        return "SpeakBean{" +
                "range=" + range +
                ", list=" + list +
                ", spot=" + spot +
                '}';
    }

    /**
     * Spot gathers everything about one spot. Its InfoBean and DataBean children use private
     * fields, while its own fields are public.
     */
    public static class Spot {

        public String id;
        /**
         * logo_thum is a separate string from InfoBean.logo, so setting one does not change the
         * other.
         */
        public String logo_thum;
        public InfoBean info;
        public List<DataBean> data;
        /**
         * paid and saleprice are strings, so comparisons or sums need parsing first.
         */
        public String paid;
        public String saleprice;
        /**
         * scenic is a nested object with its own id, which need not equal Spot.id.
         */
        public Scenic scenic;
        public LaytObj layout;
        //景点下可售商品
        public List<ShopRecementItemBean.DataBean> goods;
        /**
         * duration is the only floating-point field in Spot and reads 0.0 until set.
         */
        public double duration;
        /**
         * Spot and its InfoBean each have their own sea_dis_self, and nothing here keeps the two
         * in step.
         */
        public String sea_dis_self;
        /**
         * shareurl is stored as given, with no format check.
         */
        public String shareurl;
        /**
         * goods_popup is null until set. Once set, its int fields read 0 unless filled.
         */
        public GoodsPopup goods_popup;

        public GoodsPopup getGoods_popup() {
            return goods_popup;
        }

        public void setGoods_popup(GoodsPopup goods_popup) {
            this.goods_popup = goods_popup;
        }

        public void setGoods(List<ShopRecementItemBean.DataBean> goods) {
            this.goods = goods;
        }

        public List<ShopRecementItemBean.DataBean> getGoods() {
            return goods;
        }

        public double getDuration() {
            return duration;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public void setSea_dis_self(String sea_dis_self) {
            this.sea_dis_self = sea_dis_self;
        }

        public String getSea_dis_self() {
            return sea_dis_self;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getShareurl() {
            return shareurl;
        }

        public String getLogo_thum() {
            return logo_thum;
        }

        public void setLogo_thum(String logo_thum) {
            this.logo_thum = logo_thum;
        }

        public LaytObj getLayout() {
            return layout;
        }

        public void setLayout(LaytObj layout) {
            this.layout = layout;
        }

        public void setScenic(Scenic scenic) {
            this.scenic = scenic;
        }

        public Scenic getScenic() {
            return scenic;
        }

        public void setPaid(String paid) {
            this.paid = paid;
        }

        public void setSaleprice(String saleprice) {
            this.saleprice = saleprice;
        }

        public String getPaid() {
            return paid;
        }

        public String getSaleprice() {
            return saleprice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public String getId() {
            return id;
        }

        public InfoBean getInfo() {
            return info;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * toString covers id through layout but omits goods, duration, sea_dis_self, shareurl and
         * goods_popup.
         */
        @Override
        public String toString() {
            return "Spot{" +
                    "id='" + id + '\'' +
                    ", logo_thum='" + logo_thum + '\'' +
                    ", info=" + info +
                    ", data=" + data +
                    ", paid='" + paid + '\'' +
                    ", saleprice='" + saleprice + '\'' +
                    ", scenic=" + scenic +
                    ", layout=" + layout +
                    '}';
        }

        /**
         * InfoBean fields are private, so code outside the class reaches them only through the
         * accessors below.
         */
        public static class InfoBean {

            /**
             * uniqueid is a string distinct from Spot.id, and nothing here links the two.
             */
            private String uniqueid;
            private String name;
            private String logo;
            private String shortdec;
            private String description;
            /**
             * views is the only int in InfoBean and reads 0 until set. lng and lat below are
             * strings, so using them as coordinates needs parsing to numbers, which throws on
             * non-numeric text.
             */
            private int views;
            private String lng;
            private String lat;
            private String sea_dis_self;
            /**
             * speakerplay appears both here and on Viewpoint, each a plain string in its own
             * object.
             */
            private String speakerplay;
            private String parscenicdec;
            private String shortdecminor;


            public void setParscenicdec(String parscenicdec) {
                this.parscenicdec = parscenicdec;
            }

            public void setShortdecminor(String shortdecminor) {
                this.shortdecminor = shortdecminor;
            }

            public String getParscenicdec() {
                return parscenicdec;
            }

            public String getShortdecminor() {
                return shortdecminor;
            }

            public void setSpeakerplay(String speakerplay) {
                this.speakerplay = speakerplay;
            }

            public String getSpeakerplay() {
                return speakerplay;
            }

            public String getSea_dis_self() {
                return sea_dis_self;
            }

            public void setSea_dis_self(String sea_dis_self) {
                this.sea_dis_self = sea_dis_self;
            }

            public String getUniqueid() {
                return uniqueid;
            }

            public void setUniqueid(String uniqueid) {
                this.uniqueid = uniqueid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getShortdec() {
                return shortdec;
            }

            public void setShortdec(String shortdec) {
                this.shortdec = shortdec;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getViews() {
                return views;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            /**
             * toString writes all twelve InfoBean fields in declaration order.
             */
            @Override
            public String toString() {
                return "InfoBean{" +
                        "uniqueid='" + uniqueid + '\'' +
                        ", name='" + name + '\'' +
                        ", logo='" + logo + '\'' +
                        ", shortdec='" + shortdec + '\'' +
                        ", description='" + description + '\'' +
                        ", views=" + views +
                        ", lng='" + lng + '\'' +
                        ", lat='" + lat + '\'' +
                        ", sea_dis_self='" + sea_dis_self + '\'' +
                        ", speakerplay='" + speakerplay + '\'' +
                        ", parscenicdec='" + parscenicdec + '\'' +
                        ", shortdecminor='" + shortdecminor + '\'' +
                        '}';
            }
        }

        /**
         * DataBean describes one media entry in Spot.data. Besides its text fields it can hold a
         * Bitmap, which nothing here fills from the other fields, so the caller must set it.
         */
        public static class DataBean {
            /**
             * material_type : mp3
             * material-group : mp3
             * title : S01-001.mp3
             * description : 测试音频文件1
             * orderby : 1
             * picture :
             * filename : ccb2be77b14cd8bc4b8424f5fd8ff5654ff057c2
             * duration : 12317.3
             */

            private String material_type;
            private String title;
            private String description;
            /**
             * orderby is a string, so sorting by it compares text unless parsed: "10" sorts before
             * "9" in string order.
             */
            private String orderby;
            private String picture;
            /**
             * filename is plain text; DataBean neither resolves it into a path nor loads it.
             */
            private String filename;
            /**
             * language and level are strings with no allowed set checked here.
             */
            private String language;
            private String level;

            /**
             * The bitmap is held by strong reference, so a list of entries with images keeps every
             * image in memory while the list lives.
             */
            private Bitmap bitmap;

            public Bitmap getBitmap() {
                return bitmap;
            }

            public void setBitmap(Bitmap bitmap) {
                this.bitmap = bitmap;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getLanguage() {
                return language;
            }

            public String getLevel() {
                return level;
            }

            public String getMaterial_type() {
                return material_type;
            }

            public void setMaterial_type(String material_type) {
                this.material_type = material_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getOrderby() {
                return orderby;
            }

            public void setOrderby(String orderby) {
                this.orderby = orderby;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            /**
             * toString omits language, level and bitmap, and prints picture without the quotes
             * used for the other strings.
             */
            @Override
            public String toString() {
                return "DataBean{" +
                        "material_type='" + material_type + '\'' +
                        ", title='" + title + '\'' +
                        ", description='" + description + '\'' +
                        ", orderby='" + orderby + '\'' +
                        ", picture=" + picture +
                        ", filename='" + filename + '\'' +
                        '}';
            }
        }

        /**
         * Scenic holds only an id and a name.
         */
        public static class Scenic {
            /**
             * name : 北京国家体育馆
             */

            public String id;
            public String name;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * GoodsPopup keeps style, length and number as ints that read 0 until set, while spacing
         * is a string, so treating spacing as a number needs parsing.
         */
        public static class GoodsPopup {
            /**
             * style : 2
             * length : 5
             * number : 1
             * spacing : 0
             */

            public int style;
            public int length;
            public int number;
            public String spacing;
            /**
             * This goods list is independent of Spot.goods; filling one leaves the other as it
             * was.
             */
            public List<ShopRecementItemBean.DataBean> goods;

            public int getStyle() {
                return style;
            }

            public int getLength() {
                return length;
            }

            public int getNumber() {
                return number;
            }

            public String getSpacing() {
                return spacing;
            }

            public List<ShopRecementItemBean.DataBean> getGoods() {
                return goods;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public void setLength(int length) {
                this.length = length;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setSpacing(String spacing) {
                this.spacing = spacing;
            }

            public void setGoods(List<ShopRecementItemBean.DataBean> goods) {
                this.goods = goods;
            }
        }
    }

    /**
     * User holds a single lastdeviceid string, which SpeakBean.toString does not print.
     */
    public static class User {
        public String lastdeviceid;

        public void setLastdeviceid(String lastdeviceid) {
            this.lastdeviceid = lastdeviceid;
        }

        public String getLastdeviceid() {
            return lastdeviceid;
        }
    }

    /**
     * RangBean keeps degrees and radius as strings. With the sample values,
     * Integer.parseInt("300") yields 300 for the radius, while non-numeric text would throw
     * NumberFormatException.
     */
    public static class RangBean {
        /**
         * degrees : 30
         * radius : 300
         */

        public String degrees;
        public String radius;

        public void setDegrees(String degrees) {
            this.degrees = degrees;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public String getDegrees() {
            return degrees;
        }

        public String getRadius() {
            return radius;
        }
    }

    /**
     * setSea_dis_sel and getSea_dis_sel both act on the field sea_dis_self.
     */
    public static class Viewpoint {


        /**
         * id : 30
         * sea_dis_sel : 214m
         * speakerplay : ccb2be77b14cd8bc4b8424f5fd8ff5654ff057c2
         * gps : {"lng":"39.23451","lat":"116.46"}
         */

        public String id;
        public String name;
        public String sea_dis_self;
        public String speakerplay;
        /**
         * gps is a nested object that is null until set, and its lng and lat are strings.
         */
        public GpsBean gps;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSea_dis_sel(String sea_dis_sel) {
            this.sea_dis_self = sea_dis_sel;
        }

        public void setSpeakerplay(String speakerplay) {
            this.speakerplay = speakerplay;
        }

        public void setGps(GpsBean gps) {
            this.gps = gps;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSea_dis_sel() {
            return sea_dis_self;
        }

        public String getSpeakerplay() {
            return speakerplay;
        }

        public GpsBean getGps() {
            return gps;
        }

        /**
         * GpsBean keeps lng and lat as text. Converting with Double.parseDouble gives doubles, so
         * "116.46" becomes 116.46.
         */
        public static class GpsBean {
            /**
             * lng : 39.23451
             * lat : 116.46
             */

            public String lng;
            public String lat;

            public void setLng(String lng) {
                this.lng = lng;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public String getLat() {
                return lat;
            }
        }
    }
}
