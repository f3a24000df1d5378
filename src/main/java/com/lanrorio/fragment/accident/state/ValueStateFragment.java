/*
 * Reads the order-state filter from the fragment's orderType argument.
 */
package com.lanrorio.fragment.accident.state;

/**
 * 定损单订单状态
 */

public class ValueStateFragment extends RepairOrderStateFragment {

    @Override
    public String getOrderType() {
        return getArguments().getString("orderType");
    }

}
