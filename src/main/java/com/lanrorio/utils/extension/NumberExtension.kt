/*
 * Formats a number as text with DecimalFormat, limiting fraction digits and optionally grouping
 * thousands.
 */
package com.lanrorio.utils.extension

import java.math.RoundingMode
import java.text.DecimalFormat

const val DEFAULT_DECIMAL_NUMBER = 2;
const val DEFAULT_SEPARATE_NUMBER = 3;

fun Number.formatNumber(
    addComma: Boolean = false,
    roundingMode: RoundingMode = RoundingMode.FLOOR,
    decimalNum: Int? = DEFAULT_DECIMAL_NUMBER
): String {
    val number = decimalNum?: DEFAULT_DECIMAL_NUMBER;

    val formatter = DecimalFormat();
    formatter.apply {
        maximumFractionDigits = number
        // Size 0 turns grouping off, while size 3 gives 1,234,567.
        groupingSize = when(addComma){
            true -> DEFAULT_SEPARATE_NUMBER;
            else -> 0
        }
        // The default FLOOR rounds down, so 1.239 with two digits gives 1.23.
        this.roundingMode = roundingMode
    }

    return formatter.format(this);
}
