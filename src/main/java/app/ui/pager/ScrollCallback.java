package app.ui.pager;

/**
 * Told by PageScrollListener where the pager is while it scrolls.
 */
public interface ScrollCallback {

    void onScrolled(int position, float positionOffset);
}
