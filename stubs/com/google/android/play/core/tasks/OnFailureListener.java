/*
 * Stand-in for Play Core's tasks (com.google.android.play.core.tasks), part of a store service
 * that can't be reached here: the listener of a failed task.
 */
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
