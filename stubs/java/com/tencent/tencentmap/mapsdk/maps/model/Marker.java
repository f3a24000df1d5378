// Stand-in for the Tencent map SDK's Marker (map renderer not available here): a marker the map keeps, with its tag and animation.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class Marker {
    private final MarkerOptions mOptions;
    private Object mTag;
    private Animation mAnimation;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public MarkerOptions getOptions() {
        return mOptions;
    }

    public String getSnippet() {
        return mOptions.getSnippet();
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    /** Nothing is drawn, so starting the animation only reports whether one was set. */
    public boolean startAnimation() {
        return mAnimation != null;
    }
}
