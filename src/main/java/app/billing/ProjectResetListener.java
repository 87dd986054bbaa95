package app.billing;

import android.content.DialogInterface;

import com.pellelor.videographer.ListDaysProject;

public final class ProjectResetListener implements DialogInterface.OnClickListener {
    public final ListDaysProject project;

    public ProjectResetListener(ListDaysProject project) {
        this.project = project;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The dialog is closed before the work observation and the coroutine start.
        dialog.cancel();

        ListDaysProject activity = this.project;
        activity.observeWorkStatus();

        AppUtils.launchCoroutine(i.a.r0.e, null, null, new StatusIconCoroutine(activity, null), 3, null);
    }
}
