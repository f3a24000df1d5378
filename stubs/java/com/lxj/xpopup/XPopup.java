// Stand-in for XPopup's builder: the library is not served for android.support.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.animator.EmptyAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class XPopup {

    public static class Builder {
        private int maxWidth;
        private PopupPosition position = PopupPosition.Left;
        private boolean shadowBg = true;

        public Builder(Context context) {
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** Popups here are never animated. */
        public Builder customAnimator(EmptyAnimator animator) {
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            this.position = position;
            return this;
        }

        /**
         * The argument is ignored here; in XPopup it decides whether a shade also covers the
         * status bar.
         */
        public Builder hasStatusBarShadow(boolean has) {
            return this;
        }

        public Builder hasShadowBg(boolean has) {
            shadowBg = has;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.maxWidth = maxWidth;
            popup.position = position;
            popup.shadowBg = shadowBg;
            return popup;
        }
    }
}
