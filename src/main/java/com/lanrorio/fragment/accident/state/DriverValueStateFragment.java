/*
 * Reads its status code from the "orderType" argument, so it must be created with that argument
 * set.
 */
package com.lanrorio.fragment.accident.state;

public class DriverValueStateFragment extends AccidentOrderFragment {

    @Override
    public String getOrderType() {
        return getArguments().getString("orderType");
    }
}
