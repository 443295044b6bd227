/*
 * Rounds a double to a given number of decimals, with halves going away from zero:
 * roundDecimal(2.345, 2) gives 2.35.
 */
package net.selrozo.image;

import java.math.BigDecimal;

public class NumberUtils {

    public static double roundDecimal(double value, int decimalCount) {
        return BigDecimal.valueOf(value).setScale(decimalCount,
                BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
