/*
 * Click listener that, on each click, finds button7 in the view it was built with, not in the
 * clicked view, and sets its text to "123"; it throws if that button is missing.
 */
package com.pellelor.videographer;

import android.view.View;
import android.widget.Button;

import app.billing.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderHourButtonListener implements View.OnClickListener {
    public final View view;

    public ReminderHourButtonListener(View dialogView) {
        this.view = dialogView;
    }

    @Override
    public final void onClick(View view) {
        Button button = (Button) this.view.findViewById(ResourceIds.button7);
        Intrinsics.checkNotNullExpressionValue(button, "promptsView.button7");
        button.setText("123");
    }
}
