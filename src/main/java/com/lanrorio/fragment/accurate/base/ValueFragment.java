/*
 * Reads its order type from the fragment argument "orderType".
 */
package com.lanrorio.fragment.accurate.base;

public class ValueFragment extends BaseAccurateFragment {
    @Override
    public String getOrderType() {
        return getArguments().getString("orderType");
    }
}
