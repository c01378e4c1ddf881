/*
 * Serializable record of public string fields (method, ip, url, des, upload) plus a nested Author
 * holding its own string fields. Both classes override toString to print every field.
 */
package com.melbemex.focusing.bean.okgomodel;

import java.io.Serializable;

public class ServerModel implements Serializable{
    private static final long serialVersionUID = -828322761336296999L;
    public String method;
    public String ip;
    public String url;
    public String des;
    public String upload;
    /**
     * Author is a non-static inner class, so each instance is bound to an enclosing ServerModel
     * and must be created as outer.new Author().
     */
    public Author author;




    @Override
    public String toString() {
        // Null fields print as text, quoted for strings, so an unset url appears as url='null'.
        return "ServerModel{" +
                "method='" + method + '\'' +
                ", ip='" + ip + '\'' +
                ", url='" + url + '\'' +
                ", des='" + des + '\'' +
                ", upload='" + upload + '\'' +
                ", author=" + author +
                '}';
    }

    /**
     * As an inner class, Author holds a hidden reference to its outer ServerModel, and serializing
     * an Author serializes that ServerModel too.
     */
    public class Author implements Serializable {
        private static final long serialVersionUID = 2701611773813762723L;
        public String name;
        public String fullname;
        public String github;
        public String address;
        public String qq;
        public String email;
        public String des;

        @Override
        public String toString() {
            return "Author{" +
                    "name='" + name + '\'' +
                    ", fullname='" + fullname + '\'' +
                    ", github='" + github + '\'' +
                    ", address='" + address + '\'' +
                    ", qq='" + qq + '\'' +
                    ", email='" + email + '\'' +
                    ", des='" + des + '\'' +
                    '}';
        }
    }
}
