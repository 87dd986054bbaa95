package app.billing;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Both callbacks are empty, so page events change nothing.
 */
public final class PageChangeListener extends ViewPager2.e {
    @Override
    public void a(int i) {
    }

    @Override
    public void c(int i) {
    }


}
