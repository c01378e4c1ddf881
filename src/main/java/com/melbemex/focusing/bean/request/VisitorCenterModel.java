/*
 * Maps another user's page onto status, message and one ListBean that holds a UserBean and four
 * post slots. The four slot types extend PostBean and add nothing, so each is read with the same
 * getters, and the separate types only tell the slots apart. Each slot is null unless filled.
 * Counters are ints here and fall back to 0 when absent.
 */
package com.melbemex.focusing.bean.request;

import java.util.List;

/**
 * Another user's page (vistor): the user as the viewer sees them, and their latest post of each
 * kind (privacy, hire, baike, info), absent when they have none.
 */
public class VisitorCenterModel {

    private int status;
    private String info;
    /**
     * One object, not a list.
     */
    private ListBean list;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Null unless filled; check it before reading its fields.
         */
        private UserBean user;
        private PrivacyBean privacy;
        private HireBean hire;
        private BaikeBean baike;
        /**
         * Named info like the outer message field, but distinct: getInfo on the outer object gives
         * the message, while getList().getInfo() gives this post.
         */
        private InfoBean info;

        public UserBean getUser() {
            return user;
        }

        public PrivacyBean getPrivacy() {
            return privacy;
        }

        public HireBean getHire() {
            return hire;
        }

        public BaikeBean getBaike() {
            return baike;
        }

        public InfoBean getInfo() {
            return info;
        }

        /**
         * The user; is_focus and is_friend say whether the viewer follows them and is their friend.
         */
        public static class UserBean {
            private String uid;
            private String nickname;
            private String headpic;
            /**
             * wallet and level stay Strings, while fun, focus and fav are ints.
             */
            private String wallet;
            private String level;
            private int fun;
            private int focus;
            private int fav;
            /**
             * is_focus and is_friend are ints, so a missing key reads as 0.
             */
            private int is_focus;
            private int is_friend;

            public String getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadpic() {
                return headpic;
            }

            public String getWallet() {
                return wallet;
            }

            public String getLevel() {
                return level;
            }

            public int getFun() {
                return fun;
            }

            public int getFocus() {
                return focus;
            }

            public int getFav() {
                return fav;
            }

            public int getIs_focus() {
                return is_focus;
            }

            public int getIs_friend() {
                return is_friend;
            }
        }

        /**
         * A post as the page shows it; type is 1 for a post with a video.
         */
        public static class PostBean {
            private String id;
            private String vid;
            private String title;
            private String summary;
            private int click;
            private int cnum;
            /**
             * An int; a missing key reads as 0, not 1.
             */
            private int type;
            /**
             * No default value, so it is null when no image list was filled.
             */
            private List<String> imgs;

            public String getId() {
                return id;
            }

            public String getVid() {
                return vid;
            }

            public String getTitle() {
                return title;
            }

            public String getSummary() {
                return summary;
            }

            public int getClick() {
                return click;
            }

            public int getCnum() {
                return cnum;
            }

            public int getType() {
                return type;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }

        /**
         * Adds nothing to PostBean, like the three subclasses below, so code written against
         * PostBean reads any of the four slots.
         */
        public static class PrivacyBean extends PostBean {
        }

        public static class HireBean extends PostBean {
        }

        public static class BaikeBean extends PostBean {
        }

        public static class InfoBean extends PostBean {
        }
    }
}
