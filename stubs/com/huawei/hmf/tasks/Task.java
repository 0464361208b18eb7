// Stand-in for the HMS task API (no registry serves it): only the members this project calls,
// plus answerNow/answerLater, with which the other stand-ins give their answers.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class Task<TResult> {
    private boolean complete = false;
    private TResult result;
    private Exception exception;
    private final ArrayList<OnSuccessListener<TResult>> successListeners = new ArrayList<>();
    private final ArrayList<OnFailureListener> failureListeners = new ArrayList<>();

    /**
     * A task answered at once; an exception thrown by the answer fails it.
     */
    public static <T> Task<T> answerNow(Callable<T> answer) {
        Task<T> task = new Task<>();
        task.answer(answer);
        return task;
    }

    /**
     * A task answered on the main looper, after the call that made it has returned.
     */
    public static <T> Task<T> answerLater(final Callable<T> answer) {
        final Task<T> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.answer(answer);
            }
        });
        return task;
    }

    private void answer(Callable<TResult> answer) {
        try {
            result = answer.call();
        } catch (Exception e) {
            exception = e;
        }
        complete = true;
        if (exception == null) {
            for (OnSuccessListener<TResult> listener : successListeners) {
                listener.onSuccess(result);
            }
        } else {
            for (OnFailureListener listener : failureListeners) {
                listener.onFailure(exception);
            }
        }
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (!complete) {
            successListeners.add(listener);
        } else if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
