/*
 * Stand-in for Play Core's in-app review (com.google.android.play.core.review), a store service
 * that can't be reached here: the token of a granted review request. It carries nothing.
 */
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
