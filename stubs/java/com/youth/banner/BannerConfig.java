// Stand-in for Banner 1.4's BannerConfig: only AndroidX builds of Banner are served.
package com.youth.banner;

public class BannerConfig {
    /**
     * Banner also defines number and title styles.
     */
    public static final int CIRCLE_INDICATOR = 1;
}
