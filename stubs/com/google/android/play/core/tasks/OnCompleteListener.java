/*
 * Stand-in for Play Core's tasks (com.google.android.play.core.tasks), part of a store service
 * that can't be reached here: the listener of a completed task.
 */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
