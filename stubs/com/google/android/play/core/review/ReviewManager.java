/*
 * Stand-in for Play Core's in-app review (com.google.android.play.core.review), a store service
 * that can't be reached here: the review manager. Only the members the app calls.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
