/*
 * Offers one static check that a whole string fits a mobile-number pattern.
 */
package com.norvonia.togo.util;

public class RegularUtils {
    private RegularUtils() {
    }

    public static boolean isPhone(String mobile){
        // Eleven digits starting 13, 14, 15, 17 or 18, optionally preceded by 0; a null argument
        // throws.
        return mobile.matches("0?(13|14|15|17|18)[0-9]{9}");
    }

}
