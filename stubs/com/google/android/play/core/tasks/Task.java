/*
 * Stand-in for Play Core's tasks (com.google.android.play.core.tasks), part of a store service
 * that can't be reached here: a task that has already completed successfully with its result, so
 * each listener added is called at once. Only the members the app calls.
 */
package com.google.android.play.core.tasks;

public final class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public ResultT getResult() {
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        listener.onComplete(this);
        return this;
    }

    /** Never called: the task did not fail. */
    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
