/*
 * Splits a whole-number budget into six labelled shares: living room, bedroom, kitchen, bathroom,
 * balcony and other budget. The input string is parsed once, and its value picks one bracket. Each
 * of that bracket's fixed ratios is multiplied by the value and rounded to the nearest whole
 * number, then stored as text in a PriceInfo with its label. The label order is the same in every
 * bracket. Brackets run below 60, then in steps of 5 or 10 up to 150, with one open bracket above
 * that; in every bracket the six ratios add up to exactly 1.
 */
package com.norvonia.togo.util;

import com.norvonia.togo.bean.PriceInfo;

import java.util.ArrayList;

public class PriceUtils {
    /**
     * Builds and returns a new list of six PriceInfo entries for the given budget; no state is
     * kept between calls.
     */
    public static ArrayList<PriceInfo> PriceList(String Price){
        // Accepts only an optional sign followed by decimal digits within int range; null, blanks,
        // decimals such as "80.5" or larger numbers make Integer.parseInt throw
        // NumberFormatException before any list is built.
        int price= Integer.parseInt(Price);
        ArrayList<PriceInfo> priceList = new ArrayList<PriceInfo>();
        // The brackets test the value in rising order and together cover every int without gaps,
        // so exactly one branch runs and the list always ends with six entries. Zero and negative
        // values also land here: zero gives "0" for every share, and -10 gives "-3" for the living
        // room.
        if (price < 60)
        {
            // Math.round on a double returns a long, and adding an empty string turns it into its
            // decimal text, e.g. 50 × 0.3143 = 15.715, stored as "16".
            PriceInfo priceInfo = new PriceInfo("客厅", Math.round(0.3143 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卧室", Math.round(0.1675 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("厨房", Math.round(0.1667 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卫生间", Math.round(0.1885 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("阳台", Math.round(0.0585 * price) + "");
            priceList.add(priceInfo);
            // The last share is rounded on its own rather than taken as a remainder, so the six
            // rounded parts can total one more or one less than the input.
            priceInfo = new PriceInfo("其他预算", Math.round(0.1045 * price) + "");
            priceList.add(priceInfo);
        }
        else if (60 <= price && price < 65)
        {
            // The lower bound in each else-if is already implied by the previous branch failing;
            // only the upper bound selects. Crossing a boundary changes all six ratios at once: at
            // 59 the bedroom gets round(59 × 0.1675) = 10, at 60 it gets round(60 × 0.2658) = 16.
            PriceInfo priceInfo = new PriceInfo("客厅", Math.round(0.2854 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卧室", Math.round(0.2658 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("厨房", Math.round(0.1268 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卫生间", Math.round(0.1682 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("阳台", Math.round(0.0545 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("其他预算", Math.round(0.0993 * price) + "");
            priceList.add(priceInfo);
        }
        else if (65 <= price && price < 75)
        {
            // Same six labels in the same order as every other bracket; only the ratios differ, so
            // a label or order change has to be repeated in all twelve branches.
            PriceInfo priceInfo = new PriceInfo("客厅", Math.round(0.2954 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卧室", Math.round(0.2694 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("厨房", Math.round(0.1241 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卫生间", Math.round(0.1613 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("阳台", Math.round(0.0545 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("其他预算", Math.round(0.0953 * price) + "");
            priceList.add(priceInfo);
        }
        else if (75 <= price && price < 85)
        {
            // For 80: living room round(80 × 0.3231) = round(25.848) = "26", bedroom round(21.808)
            // = "22".
            PriceInfo priceInfo = new PriceInfo("客厅", Math.round(0.3231 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卧室", Math.round(0.2726 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("厨房", Math.round(0.1157 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卫生间", Math.round(0.1482 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("阳台", Math.round(0.0521 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("其他预算", Math.round(0.0883 * price) + "");
            priceList.add(priceInfo);
        }
        else if (85 <= price && price < 95)
        {
            // For 90: bedroom round(90 × 0.317) = round(28.53) = "29", kitchen round(9.378) = "9".
            PriceInfo priceInfo = new PriceInfo("客厅", Math.round(0.3183 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卧室", Math.round(0.317 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("厨房", Math.round(0.1042 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卫生间", Math.round(0.1335 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("阳台", Math.round(0.0439 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("其他预算", Math.round(0.0831 * price) + "");
            priceList.add(priceInfo);
        }
        else if (95 <= price && price < 105)
        {
            // Worked case for 100: 31, 36, 10, 12, 4 and 8. They total 101 because 35.61, 9.7 and
            // 3.64 round up while only 31.2, 12.04 and 7.81 round down.
            PriceInfo priceInfo = new PriceInfo("客厅", Math.round(0.312 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卧室", Math.round(0.3561 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("厨房", Math.round(0.097 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卫生间", Math.round(0.1204 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("阳台", Math.round(0.0364 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("其他预算", Math.round(0.0781 * price) + "");
            priceList.add(priceInfo);
        }
        else if (105 <= price && price < 115)
        {
            PriceInfo priceInfo = new PriceInfo("客厅", Math.round(0.3341 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卧室", Math.round(0.3523 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("厨房", Math.round(0.0926 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卫生间", Math.round(0.1134 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("阳台", Math.round(0.0357 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("其他预算", Math.round(0.0719 * price) + "");
            priceList.add(priceInfo);
        }
        else if (115 <= price && price < 125)
        {
            PriceInfo priceInfo = new PriceInfo("客厅", Math.round(0.3143 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卧室", Math.round(0.3174 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("厨房", Math.round(0.0928 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卫生间", Math.round(0.1638 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("阳台", Math.round(0.045 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("其他预算", Math.round(0.0667 * price) + "");
            priceList.add(priceInfo);
        }
        else if (125 <= price && price < 135)
        {
            PriceInfo priceInfo = new PriceInfo("客厅", Math.round(0.2825 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卧室", Math.round(0.2969 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("厨房", Math.round(0.0751 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卫生间", Math.round(0.2093 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("阳台", Math.round(0.0736 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("其他预算", Math.round(0.0626 * price) + "");
            priceList.add(priceInfo);
        }
        else if (135 <= price && price < 145)
        {
            PriceInfo priceInfo = new PriceInfo("客厅", Math.round(0.2764 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卧室", Math.round(0.2925 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("厨房", Math.round(0.077 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卫生间", Math.round(0.2002 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("阳台", Math.round(0.0939 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("其他预算", Math.round(0.06 * price) + "");
            priceList.add(priceInfo);
        }
        else if (145 <= price && price < 150)
        {
            // Only five values wide, 145 to 149, like the 60 to 64 bracket.
            PriceInfo priceInfo = new PriceInfo("客厅", Math.round(0.2548 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卧室", Math.round(0.3148 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("厨房", Math.round(0.0785 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卫生间", Math.round(0.1922 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("阳台", Math.round(0.1026 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("其他预算", Math.round(0.0571 * price) + "");
            priceList.add(priceInfo);
        }
        else if (price >= 150)
        {
            // Reached by every value of 150 or more, so this condition is always true by the time
            // it is tested. Large inputs cannot overflow because the product is a double and
            // Math.round returns a long, e.g. 2147483647 × 0.3441 rounds to about 739 million.
            PriceInfo priceInfo = new PriceInfo("客厅", Math.round(0.2365 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卧室", Math.round(0.3441 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("厨房", Math.round(0.0735 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("卫生间", Math.round(0.1785 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("阳台", Math.round(0.1095 * price) + "");
            priceList.add(priceInfo);
            priceInfo = new PriceInfo("其他预算", Math.round(0.0579 * price) + "");
            priceList.add(priceInfo);
        }
        // Never null, and always holds six entries once parsing succeeds.
        return priceList;
    }

}
