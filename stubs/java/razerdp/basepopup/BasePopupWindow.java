// Stand-in for BasePopup's BasePopupWindow: the library is not served for android.support. The subclass's
// content (onCreateContentView) is shown in a PopupWindow below the anchor.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final FrameLayout root;
    private final View content;
    private final PopupWindow window;

    public BasePopupWindow(Context context) {
        this.context = context;
        root = new FrameLayout(context);
        content = onCreateContentView();
        root.addView(content);
        // A tap anywhere the content does not consume dismisses here, even inside the content; the
        // library dismisses only on taps outside it.
        root.setOnClickListener(v -> dismiss());
        window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public View findViewById(int id) {
        return content.findViewById(id);
    }

    public void setBackgroundColor(int color) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void showPopupWindow(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
