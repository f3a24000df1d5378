/*
 * A JZVideoPlayerStandard video view that can hold a follow-up URL. When playback finishes it runs
 * the standard completion handling and then opens a dialog through DialogUtils.createSchoolDialog
 * for that URL.
 */
package com.lanrorio.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.utils.DialogUtils;
import com.lanrorio.utils.StringUtil;

public class VideoPlayer extends JZVideoPlayerStandard {

    private Context context;
    private String url;

    public VideoPlayer(Context context) {
        super(context);
        this.context = context;

    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // url stays null until setUrl is called, so no dialog appears unless a URL was supplied.
        if (!StringUtil.isEmpty(url)) {
            DialogUtils.createSchoolDialog(context, url);
        }
    }
}
