/*
 * getFlavour maps the codes 0, 1 and 2 to display strings and returns a fallback string for any
 * other int. The Flavour annotation is kept only in source and performs no check.
 */
package com.melbemex.focusing.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Person {
    public static final int
            VANILLA = 0,
            CHOCOLATE = 1,
            STRAWBERRY = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Flavour {
    }

    public static String getFlavour(@Flavour int flavour) {
        switch (flavour) {
            case VANILLA:
                return "位置";
            case CHOCOLATE:
                return "女";
            case STRAWBERRY:
                return "男";
        }
        // Reached for any value outside 0 to 2, for example 3 or -1.
        return "超限";
    }

}
