/*
 * A dialog that shows an ad image and opens the ad's link in a web page when the image is tapped,
 * or just closes from its back view.
 */
package com.lanrorio.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.model.ADEntity;
import com.lanrorio.zdw.activity.WebBagActivity;
import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.base.BaseDialog;

public class AdDialog extends BaseDialog<AdDialog> {

    private Context context;
    private ADEntity adEntity;

    public AdDialog(Context context, ADEntity adEntity) {
        super(context);
        this.context = context;
        this.adEntity = adEntity;
    }

    private ImageView iv_ad;
    private ImageView back;

    @Override
    public View onCreateView() {
        // The width is set to 0.85 of the screen before the content view is built.
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.ad_dialog_view, null);


        iv_ad = inflate.findViewById(R.id.iv_ad);
        back = inflate.findViewById(R.id.ad_back);
        String imgUrlObj =  adEntity.getImg();
        // getImg() is joined to a fixed base URL, so it must be a relative path; a full URL would
        // be doubled.
        Glide.with(context).load("http://media-bucket.example/" + imgUrlObj).into(iv_ad);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Dismissed before the page is opened; a null URL is passed on unchecked.
                dismiss();
                String url = adEntity.getUrl();

                WebBagActivity.start(context, url, null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }
}
