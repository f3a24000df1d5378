// Stand-in for the framework's progress dialog (library not available): a dialog holding a spinning progress bar.
package com.fanwe.lib.dialog.impl;

import android.app.Activity;
import android.widget.ProgressBar;

public class SDDialogProgress extends SDDialogBase {
    public SDDialogProgress(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
    }
}
