// Stand-in for the time picker library's column set: the library is not served; the app's own
// LiveTimePickerDialog draws the picker and reads this value.
package com.jzxiang.pickerview.data;

public enum Type {
    /**
     * Only this one of the library's column sets exists here.
     */
    MONTH_DAY_HOUR_MIN
}
