/*
 * Callback receiving a picked City together with its adapter position.
 */
package com.lanrorio.indexlist.adapter;

import com.lanrorio.indexlist.model.City;

public interface InnerListener {
    void pick(int position, City bean);
}
