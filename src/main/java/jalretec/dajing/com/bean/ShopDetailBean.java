/*
 * Holds one product's detail as a tree of plain data objects. The top object keeps text fields, a
 * favourite flag and three nested groups for options, seller location and photos. Options split
 * into two groups of the same shape, each pairing a list of named choice lists with a list of
 * value entries. Every field is public and also has a getter and setter that read or write it
 * directly, so there is no validation, copying or derived state. An unset field stays null, or
 * false for the flag.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class ShopDetailBean {
    /**
     * Numeric-looking values such as id, price and stock are kept as strings, so any arithmetic
     * needs parsing first, and parsing throws an exception on non-numeric text.
     */
    public String id;
    public String is_cust;
    public String name;
    public String price;
    public String stock;
    public String dec_short;
    public String tag_name;
    public String promotion_dec;
    public String dec;
    public String priceinit;
    public String cust_dec;
    /**
     * The three nested groups start null, so readers must check options, seller and photos before
     * walking into them.
     */
    public Option options;
    public Seller seller;
    public String orderpaidmonth;
    public Photo photos;
    /**
     * Being a primitive, it reads false until set. Its getter follows the isX pattern, which bean
     * introspection maps back to the property name is_favorite.
     */
    public boolean is_favorite;

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    /**
     * Stored as a string, unlike is_favorite, so callers compare its text rather than test it as a
     * boolean.
     */
    public String is_selflifting;

    public void setIs_selflifting(String is_selflifting) {
        this.is_selflifting = is_selflifting;
    }

    public String getIs_selflifting() {

        return is_selflifting;
    }

    public void setOptions(Option options) {
        this.options = options;
    }

    public Option getOptions() {

        return options;
    }

    public void setSeller(Seller seller) {
        this.seller = seller;
    }

    public Seller getSeller() {
        return seller;
    }

    public void setOrderpaidmonth(String orderpaidmonth) {
        this.orderpaidmonth = orderpaidmonth;
    }

    public String getOrderpaidmonth() {
        return orderpaidmonth;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_cust(String is_cust) {
        this.is_cust = is_cust;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setDec_short(String dec_short) {
        this.dec_short = dec_short;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setPromotion_dec(String promotion_dec) {
        this.promotion_dec = promotion_dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public void setPriceinit(String priceinit) {
        this.priceinit = priceinit;
    }

    public void setCust_dec(String cust_dec) {
        this.cust_dec = cust_dec;
    }

    public String getId() {

        return id;
    }

    public String getIs_cust() {
        return is_cust;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }

    public String getDec_short() {
        return dec_short;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getPromotion_dec() {
        return promotion_dec;
    }

    public String getDec() {
        return dec;
    }

    public String getPriceinit() {
        return priceinit;
    }

    public String getCust_dec() {
        return cust_dec;
    }


    /**
     * Photo wraps a list of Logo entries, each holding only a file name. It is a different type
     * from the single-logo Photo nested in ShopRecementItemBean.DataBean, so one cannot be
     * assigned to the other.
     */
    public static class Photo {
        public List<Logo> list;

        public void setList(List<Logo> list) {
            this.list = list;
        }

        public List<Logo> getList() {
            return list;
        }

        public static class Logo {
            public String filename;

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getFilename() {
                return filename;
            }
        }
    }

    public void setPhotos(Photo photos) {
        this.photos = photos;
    }

    public Photo getPhotos() {
        return photos;
    }

    /**
     * Seller carries only three location strings, each null until set.
     */
    public static class Seller {
        public String province;
        public String city;
        public String area;

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }
    }

    /**
     * Option holds two independent groups, standard and special, whose classes have the same pair
     * of lists, list and vals. They are still separate types, so code handling both must treat
     * them separately or copy between them.
     */
    public static class Option {
        public Standard standard;
        public Special special;

        public void setStandard(Standard standard) {
            this.standard = standard;
        }

        public void setSpecial(Special special) {
            this.special = special;
        }

        public Standard getStandard() {
            return standard;
        }

        public Special getSpecial() {
            return special;
        }

        /**
         * Special mirrors Standard field for field: list holds StandardBean groups, and vals holds
         * ValuesBean entries, each with its own price string and a choose list.
         */
        public static class Special {
            public List<StandardBean> list;
            public List<ValuesBean> vals;

            public List<StandardBean> getList() {
                return list;
            }

            public List<ValuesBean> getVals() {
                return vals;
            }

            public void setList(List<StandardBean> list) {
                this.list = list;
            }

            public void setVals(List<ValuesBean> vals) {
                this.vals = vals;
            }
        }

        /**
         * ValuesBean pairs a choids string and a price string with a choose list. Each DetailBean
         * in that list has title, valtxt and val text, all kept exactly as given.
         */
        public static class ValuesBean {

            public String choids;
            public String price;
            public List<DetailBean> choose;


            public void setChoids(String choids) {
                this.choids = choids;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setChoose(List<DetailBean> choose) {
                this.choose = choose;
            }

            public String getChoids() {
                return choids;
            }

            public String getPrice() {
                return price;
            }

            public List<DetailBean> getChoose() {
                return choose;
            }

            /**
             * DetailBean is a leaf: three strings and no nested objects.
             */
            public static class DetailBean {
                public String title;
                public String valtxt;
                public String val;

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setValtxt(String valtxt) {
                    this.valtxt = valtxt;
                }

                public void setVal(String val) {
                    this.val = val;
                }

                public String getTitle() {
                    return title;
                }

                public String getValtxt() {
                    return valtxt;
                }

                public String getVal() {
                    return val;
                }
            }
        }

        /**
         * StandardBean names a group and lists its DrtailBean entries, each an id and a name
         * string. The same StandardBean type backs both Standard.list and Special.list.
         */
        public static class StandardBean {
            public String name;
            public List<DrtailBean> list;

            public void setName(String name) {
                this.name = name;
            }

            public void setList(List<DrtailBean> list) {
                this.list = list;
            }

            public String getName() {
                return name;
            }

            public List<DrtailBean> getList() {
                return list;
            }

            /**
             * Distinct from ValuesBean.DetailBean despite the similar name: it has id and name
             * rather than title, valtxt and val.
             */
            public static class DrtailBean {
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
        }

        /**
         * Standard and Special both return the list they were given without copying, so edits
         * through a getter's result change the stored group.
         */
        public static class Standard {
            public List<StandardBean> list;
            public List<ValuesBean> vals;

            public void setList(List<StandardBean> list) {
                this.list = list;
            }

            public List<StandardBean> getList() {
                return list;
            }

            public void setVals(List<ValuesBean> vals) {
                this.vals = vals;
            }

            public List<ValuesBean> getVals() {
                return vals;
            }
        }

    }
}
