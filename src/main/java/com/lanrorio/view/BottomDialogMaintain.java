/*
 * Shows a bottom sheet summarizing an order from a MaintainEvent: name, price, order time and an
 * image loaded with Glide. A phone icon opens the dialer, and the confirm and cancel buttons are
 * forwarded to a listener. onCreateView finds the views and setUiBeforShow fills and wires them,
 * so the calls must come in that order. Neither button dismisses the dialog, so the listener
 * decides what happens next.
 */
package com.lanrorio.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.event.MaintainEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class BottomDialogMaintain extends BottomBaseDialog {

    /**
     * Context passed to the constructor, used to inflate the layout and for Glide loading.
     */
    private Context mConText;
    private MaintainEvent maintainEvent;
    private Button bthStatement;
    private Button bthNoStatement;
    private OnClickListener onClickListener;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvTime;
    private ImageView imageView;
    private ImageView ivPhone;

    public BottomDialogMaintain(Context mConText, MaintainEvent maintainEvent) {
        super(mConText);
        this.mConText = mConText;
        this.maintainEvent = maintainEvent;
    }

    @Override
    public View onCreateView() {
        widthScale(0.96f);
        View inflate = View.inflate(mConText, R.layout.dialog_maintain_view, null);
        imageView = inflate.findViewById(R.id.imageView);
        tvName = inflate.findViewById(R.id.tvName);
        tvPrice = inflate.findViewById(R.id.tvPrice);
        tvTime = inflate.findViewById(R.id.tvTime);
        ivPhone = inflate.findViewById(R.id.ivPhone);
        bthStatement = inflate.findViewById(R.id.bthStatement);//确定
        bthNoStatement = inflate.findViewById(R.id.bthNoStatement);// 取消
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // A null event returns before any click listener is set, so the phone icon and both
        // buttons then do nothing.
        if (maintainEvent == null) {
            return;
        }
        String name = maintainEvent.getName();
        String price = maintainEvent.getPrice();
        String mobile = maintainEvent.getMobile();
        String time = maintainEvent.getTime();
        String url = maintainEvent.getUrl();
        tvName.setText(name);
        tvPrice.setText(price);
        tvTime.setText("下单时间："+time);
        // The launcher icon is shown while the image loads.
        RequestOptions placeholder = new RequestOptions().placeholder(R.mipmap.ic_launcher);
        Glide.with(mConText).load(url).apply(placeholder).into(imageView);

        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mobile));
                mContext.startActivity(intent);
            }
        });

        bthStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until a listener is set. The listener may be set before or
                // after the dialog is shown, because it is read at click time.
                if (onClickListener == null) {
                    return;
                }
                onClickListener.onDetermine();
            }
        });
        bthNoStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener == null) {
                    return;
                }
                onClickListener.onCancel();
            }
        });
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * onDetermine is fired by the confirm button and onCancel by the cancel button.
     */
    public interface OnClickListener {
        void onDetermine();

        void onCancel();
    }
}
