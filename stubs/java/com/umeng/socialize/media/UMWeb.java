// Stand-in for the Umeng share SDK's web link (the share service is absent here): link, title and text.
package com.umeng.socialize.media;

public class UMWeb {
    private final String mUrl;
    private String mTitle;
    private String mDescription;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * The thumb is dropped here, whereas Umeng hands it to the platform with the link.
     */
    public void setThumb(UMImage thumb) {
    }

    /** The text a platform app is handed: title, description and link, one a line. */
    public String toShareText() {
        StringBuilder sb = new StringBuilder();
        if (mTitle != null) sb.append(mTitle).append('\n');
        if (mDescription != null) sb.append(mDescription).append('\n');
        return sb.append(mUrl).toString();
    }
}
