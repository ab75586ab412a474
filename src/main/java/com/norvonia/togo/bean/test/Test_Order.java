/*
 * Standalone entry point that prints the result of DateUtils.format on a fixed digit string with
 * pattern yyyy-MM-dd.
 */
package com.norvonia.togo.bean.test;

import com.norvonia.togo.util.DateUtils;

public class Test_Order {


    public static void main(String[] args) {
        String a = "1";
        String s = a + "1000";

       System.out.print(DateUtils.format("14717952001000","yyyy-MM-dd"));

    }
}
