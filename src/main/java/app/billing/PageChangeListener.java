/*
 * ViewPager2 page-change callback whose scroll-state and page-selected handlers do nothing.
 */
package app.billing;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }


}
