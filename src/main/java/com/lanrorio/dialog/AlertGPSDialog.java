/*
 * A centered popup that asks the user to turn on location: one button just closes it, the other
 * opens the system location settings; both then run the same optional callback.
 */
package com.lanrorio.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.lanrorio.R;
import com.lxj.xpopup.core.CenterPopupView;

public class AlertGPSDialog extends CenterPopupView {

    private Button mButton;
    private Button mButton2;
    private Context context;
    public AlertGPSDialog(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * Optional; when unset, both buttons only close the popup.
     */
    private ClickListener1 clickListener;

    @Override
    protected void onCreate() {
        super.onCreate();
        mButton = (Button) findViewById(R.id.button);
        mButton2 = (Button) findViewById(R.id.button2);


        // The plain button dismisses and then notifies.
        mButton.setOnClickListener((View view) -> {
            dismiss();
            if(clickListener != null){
                clickListener.onClick();
            }
        });

        // Starts the settings screen from the stored context, then dismisses and fires the same
        // callback as the first button, so the listener cannot tell which button was pressed.
        mButton2.setOnClickListener((View view) -> {

            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
            dismiss();
            if(clickListener != null){
                clickListener.onClick();
            }
        });

    }

    public void setClickListener(ClickListener1 clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener1{
        void onClick();
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_gps_view;

    }
}
