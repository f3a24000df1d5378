/*
 * Orders City entries by the pinyin of only the first character of their names, treating an empty
 * or null name as a single space. Names that share a first character compare equal, so
 * Collections.sort keeps their incoming order.
 */
package com.lanrorio.indexlist;

import android.text.TextUtils;

import com.lanrorio.indexlist.model.City;
import com.lanrorio.indexlist.pinyin.HanyuPinyin;

import java.util.Comparator;

public class UserComparator implements Comparator<City> {

    @Override
    public int compare(City o1, City o2) {
        String str1 = o1.getName();
        String str2 = o2.getName();
        if (TextUtils.isEmpty(str1)) {
            str1 = " ";
        }
        if (TextUtils.isEmpty(str2)) {
            str2 = " ";
        }
        if (TextUtils.isEmpty(str1)) {
            if (TextUtils.isEmpty(str2)) {
                return 0;
            }
            return 1;
        } else if (TextUtils.isEmpty(str2)) {
            return -1;
        }

        // substring(0, 1) cannot fail here because both strings are at least one character long.
        String pinyin1 = HanyuPinyin.getInstance().getStringPinYin(str1.substring(0, 1));
        String pinyin2 = HanyuPinyin.getInstance().getStringPinYin(str2.substring(0, 1));

        return pinyin1.compareTo(pinyin2);
    }

}
