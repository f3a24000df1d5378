/*
 * A slide fragment that only inflates the layout resource passed to newInstance.
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SampleSlide extends Fragment {

	private static final String ARG_LAYOUT_RES_ID = "layoutResId";
	
	private int layoutResId;


	public static SampleSlide newInstance(int layoutResId) {
		SampleSlide sampleSlide = new SampleSlide();

		// The id goes into the arguments bundle, which is restored when the fragment is recreated,
		// so the slide keeps its layout.
		Bundle args = new Bundle();
		args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
		sampleSlide.setArguments(args);

		return sampleSlide;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no argument, layoutResId stays 0.
		if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
			layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(layoutResId, container, false);
	}
}
