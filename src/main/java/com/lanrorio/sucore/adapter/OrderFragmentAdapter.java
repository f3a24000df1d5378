/*
 * Only swaps the argument order: the constructor takes the manager first and passes both to
 * BaseFragmentAdapter, whose paging it keeps unchanged.
 */
package com.lanrorio.sucore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanrorio.adapter.BaseFragmentAdapter;

import java.util.List;

/**
 * Order list pages; the same pager as BaseFragmentAdapter with the manager given first.
 */
public class OrderFragmentAdapter extends BaseFragmentAdapter {

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fragments, fm);
    }
}
