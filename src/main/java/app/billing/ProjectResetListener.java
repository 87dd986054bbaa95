/*
 * On click, cancels the dialog and has the ListDaysProject activity start observing work status.
 * It then launches a GlobalScope coroutine that runs showWorkStateIcon for that activity.
 */
package app.billing;

import android.content.DialogInterface;

import com.pellelor.videographer.ListDaysProject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class ProjectResetListener implements DialogInterface.OnClickListener {
    public final ListDaysProject project;

    public ProjectResetListener(ListDaysProject project) {
        this.project = project;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();

        ListDaysProject activity = this.project;
        activity.observeWorkStatus();

        // GlobalScope ties the coroutine to no lifecycle, and DEFAULT start schedules it at once
        // on the default dispatcher, since the context names none.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> StatusIconCoroutineKt.showWorkStateIcon(scope, activity, (Continuation) continuation));
    }
}
