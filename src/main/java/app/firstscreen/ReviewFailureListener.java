/*
 * Shared failure listener for a Play Core task; it ignores the exception, so a failure has no
 * visible effect.
 */
package app.firstscreen;

import com.google.android.play.core.tasks.OnFailureListener;

public final class ReviewFailureListener implements OnFailureListener {
    public static final ReviewFailureListener instance = new ReviewFailureListener();

    @Override
    public final void onFailure(Exception exception) {
    }
}
