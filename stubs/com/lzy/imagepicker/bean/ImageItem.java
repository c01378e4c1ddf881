/* Stand-in for the image-picker library's picked-image record (not served by a registry): only the members this app calls, written from its callers. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One image file: where it is and what it is. Two items are equal when their paths are. */
public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String other = ((ImageItem) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
