/*
 * Supplies the order type, read from the fragment arguments' "orderType" string, to the base list.
 */
package com.lanrorio.fragment.accurate.base;

/**
 * 模糊叫车
 */
public class AagueValueFragment extends BaseAccurateVagueFragment {
    @Override
    public String getOrderType() {
        return getArguments().getString("orderType");
    }
}
