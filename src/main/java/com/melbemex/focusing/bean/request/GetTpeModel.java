/*
 * Maps the category answer onto a two-level tree: top ListBean entries, each holding PersonBean
 * children that carry only a tid and a title. Both levels implement Serializable, so an entry goes
 * through Java serialization together with its children.
 */
package com.melbemex.focusing.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * The categories of one kind of content (getTypes): each with its id (tid), title and its
 * sub-categories (person, possibly empty).
 */
public class GetTpeModel implements Serializable {

    private int status;
    private String info;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String tid;
        private String title;
        /**
         * No default value, so it is null when not filled; both an empty list and null are
         * possible here.
         */
        private List<PersonBean> person;

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public List<PersonBean> getPerson() {
            return person;
        }

        public static class PersonBean implements Serializable {
            private String tid;
            private String title;

            public String getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
