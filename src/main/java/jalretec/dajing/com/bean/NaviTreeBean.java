/*
 * Models a tree up to four levels deep. NaviTreeBean holds a list of SecoendTreeBean, each of
 * which holds ThreeTreeBean entries, each of which holds FourTreeBean entries; FourTreeBean has no
 * list and ends the tree. Every level carries the same nine values (level, id, pid, name, orderby,
 * and the scenic and spot ids and names) with plain getters and setters. The nested classes are
 * inner, not static, so each child object is tied to an instance of its enclosing class. Nothing
 * here sorts by orderby or checks level or pid against a node's place in the tree.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;
import java.util.List;

public class NaviTreeBean implements Serializable {

    /**
     * A plain int that defaults to zero; it is not derived from the node's depth, so a root can
     * hold any value.
     */
    public int level;
    public String id;
    /**
     * Stored as set; no code here compares it with any other node's id.
     */
    public String pid;
    public String name;
    /**
     * Only stored; the child list is not sorted by it, so entries keep whatever order the list was
     * given in.
     */
    public int orderby;
    /**
     * scenic_id and spot_id are separate strings, and nothing here requires a node to carry either
     * of them, both, or neither.
     */
    public String scenic_id;
    public String spot_id;
    public String scenic_name;
    public String spot_name;
    /**
     * Children of this node; null when unset, and the setter keeps the caller's list reference.
     */
    public List<SecoendTreeBean> list;


    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public void setSpot_id(String spot_id) {
        this.spot_id = spot_id;
    }

    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

    public void setSpot_name(String spot_name) {
        this.spot_name = spot_name;
    }

    public void setList(List<SecoendTreeBean> list) {
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public int getOrderby() {
        return orderby;
    }

    public String getScenic_id() {
        return scenic_id;
    }

    public String getSpot_id() {
        return spot_id;
    }

    public String getScenic_name() {
        return scenic_name;
    }

    public String getSpot_name() {
        return spot_name;
    }

    /**
     * Returns the stored reference itself, so changes made through it change this node's children
     * directly.
     */
    public List<SecoendTreeBean> getList() {
        return list;
    }

    /**
     * An inner (non-static) class: creating one needs an enclosing NaviTreeBean, as in tree.new
     * SecoendTreeBean(), and the object keeps an implicit reference to that instance. Serializing
     * a child therefore also serializes its enclosing node, which works because NaviTreeBean is
     * itself Serializable.
     */
    public class SecoendTreeBean implements Serializable {
        public int level;

        public String id;
        public String pid;
        public String name;
        /**
         * Each level keeps its own orderby, and no code compares the values across levels.
         */
        public int orderby;
        public String scenic_id;
        public String spot_id;
        public String scenic_name;
        public String spot_name;
        /**
         * Third-level children of this node, kept by reference; null until set.
         */
        public List<ThreeTreeBean> list;

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        public int getOrderby() {
            return orderby;
        }

        public void setOrderby(int orderby) {
            this.orderby = orderby;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScenic_id(String scenic_id) {
            this.scenic_id = scenic_id;
        }

        public void setSpot_id(String spot_id) {
            this.spot_id = spot_id;
        }

        public void setScenic_name(String scenic_name) {
            this.scenic_name = scenic_name;
        }

        public void setSpot_name(String spot_name) {
            this.spot_name = spot_name;
        }

        public void setList(List<ThreeTreeBean> list) {
            this.list = list;
        }

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getScenic_id() {
            return scenic_id;
        }

        public String getSpot_id() {
            return spot_id;
        }

        public String getScenic_name() {
            return scenic_name;
        }

        public String getSpot_name() {
            return spot_name;
        }

        /**
         * As at the root, the returned list is the stored one, not a copy.
         */
        public List<ThreeTreeBean> getList() {
            return list;
        }

        /**
         * An inner class of SecoendTreeBean, so it needs an enclosing second-level node, which in
         * turn needs a NaviTreeBean; serializing it carries both enclosing objects along.
         */
        public class ThreeTreeBean implements Serializable {
            public int level;
            public String id;
            public String pid;
            public String name;
            public int orderby;
            public String scenic_id;
            public String spot_id;
            public String scenic_name;
            public String spot_name;
            /**
             * Fourth-level children; null until set.
             */
            public List<FourTreeBean> list;

            public void setLevel(int level) {
                this.level = level;
            }

            public int getLevel() {
                return level;
            }

            public List<FourTreeBean> getList() {
                return list;
            }

            public void setList(List<FourTreeBean> list) {
                this.list = list;
            }

            public void setOrderby(int orderby) {
                this.orderby = orderby;
            }

            public int getOrderby() {
                return orderby;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setScenic_id(String scenic_id) {
                this.scenic_id = scenic_id;
            }

            public void setSpot_id(String spot_id) {
                this.spot_id = spot_id;
            }

            public void setScenic_name(String scenic_name) {
                this.scenic_name = scenic_name;
            }

            public void setSpot_name(String spot_name) {
                this.spot_name = spot_name;
            }

            public String getId() {
                return id;
            }

            public String getPid() {
                return pid;
            }

            public String getName() {
                return name;
            }

            public String getScenic_id() {
                return scenic_id;
            }

            public String getSpot_id() {
                return spot_id;
            }

            public String getScenic_name() {
                return scenic_name;
            }

            public String getSpot_name() {
                return spot_name;
            }

            /**
             * The innermost level. It has the same nine values but no list field, so the tree goes
             * no deeper than four levels. As an inner class it needs an enclosing ThreeTreeBean,
             * and serializing it writes out the whole chain of enclosing nodes.
             */
            public class FourTreeBean implements Serializable {

                /**
                 * Defaults to zero like every level's field; nothing sets it from the depth, so a
                 * leaf reads zero unless it is set.
                 */
                public int level;
                public String id;
                public String pid;
                public String name;
                public int orderby;
                public String scenic_id;
                public String spot_id;
                public String scenic_name;
                public String spot_name;

                public void setLevel(int level) {
                    this.level = level;
                }

                public int getLevel() {
                    return level;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrderby(int orderby) {
                    this.orderby = orderby;
                }

                public void setScenic_id(String scenic_id) {
                    this.scenic_id = scenic_id;
                }

                public void setSpot_id(String spot_id) {
                    this.spot_id = spot_id;
                }

                public void setScenic_name(String scenic_name) {
                    this.scenic_name = scenic_name;
                }

                public void setSpot_name(String spot_name) {
                    this.spot_name = spot_name;
                }

                public String getId() {
                    return id;
                }

                public String getPid() {
                    return pid;
                }

                public String getName() {
                    return name;
                }

                public int getOrderby() {
                    return orderby;
                }

                public String getScenic_id() {
                    return scenic_id;
                }

                public String getSpot_id() {
                    return spot_id;
                }

                public String getScenic_name() {
                    return scenic_name;
                }

                public String getSpot_name() {
                    return spot_name;
                }
            }

        }
    }
}
