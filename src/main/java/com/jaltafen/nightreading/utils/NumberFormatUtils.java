package com.jaltafen.nightreading.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtils {

    /**
     * A count for display: below ten thousand as it is, then in 万 (ten thousands) with one
     * decimal, or none when round is set.
     */
    public static String formatCount(String number, boolean round) {
        BigDecimal count;
        try {
            count = new BigDecimal(number);
        } catch (NumberFormatException | NullPointerException e) {
            return "0";
        }
        if (count.compareTo(BigDecimal.valueOf(10000)) < 0) {
            return count.toPlainString();
        }
        BigDecimal tenThousands = count.divide(BigDecimal.valueOf(10000), round ? 0 : 1, RoundingMode.HALF_UP);
        return tenThousands.stripTrailingZeros().toPlainString() + "万";
    }
}
