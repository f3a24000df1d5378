// Stand-in for MagicIndicator's FragmentContainerHelper: the library is not served for android.support.
package net.lucode.hackware.magicindicator;

public class FragmentContainerHelper {
    private final MagicIndicator indicator;

    public FragmentContainerHelper(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    public void handlePageSelected(int selectedIndex) {
        // Selection jumps straight to the index here, while the library's helper animates the
        // indicator toward it.
        indicator.onPageSelected(selectedIndex);
    }
}
