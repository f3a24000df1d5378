// Stand-in for XPopup's EmptyAnimator (no show/dismiss animation): the library is not served for android.support.
package com.lxj.xpopup.animator;

public class EmptyAnimator {
}
