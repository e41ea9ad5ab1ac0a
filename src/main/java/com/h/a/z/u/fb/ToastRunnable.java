package com.h.a.z.u.fb;

import android.annotation.SuppressLint;
import android.widget.Toast;

/**
 * Shows a long toast with the message using FacebookHelper's current activity.
 */
final class ToastRunnable implements Runnable {
    private final String message;
    ToastRunnable(String msg) {
        message = msg;
    }
    @SuppressLint("ShowToast")
    @Override
    public void run() {
        // The activity is read when run executes, not when the task is created.
        Toast.makeText(FacebookHelper.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
