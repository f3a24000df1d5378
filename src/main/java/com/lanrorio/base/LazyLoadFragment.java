package com.lanrorio.base;

import android.support.v4.app.Fragment;

/**
 * Base of pages that build themselves in onViewCreated.
 */
public abstract class LazyLoadFragment extends Fragment {
}
