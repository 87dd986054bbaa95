/*
 * Forwards ViewPager2 scroll progress to a ScrollCallback as the page index and fractional offset,
 * dropping the pixel offset.
 */
package app.ui.pager;

import androidx.viewpager2.widget.ViewPager2;

public final class PageScrollListener extends ViewPager2.OnPageChangeCallback {
    public final ScrollCallback callback;

    public PageScrollListener(ScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        callback.onScrolled(position, positionOffset);
    }
}
