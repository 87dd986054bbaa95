/*
 * When the Play Core task completes, whether or not it succeeded, shows a dialog on the AboutUs
 * host asking whether to go to Google Play. The positive button hands the host to
 * ReviewConfirmListener, and the negative one only cancels.
 */
package app.firstscreen;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.pellelor.videographer.first_screen.AboutUs;

public final class ReviewRequestListener<ResultT> implements OnCompleteListener<Void> {
    public final AboutUs host;

    @Override
    public final void onComplete(Task<Void> request) {
        AboutUs aboutUs = this.host;
        Dialog dialog = new AlertDialog.Builder(aboutUs).setTitle("Отзыв").setMessage("Перейти в GooglePlay?").setPositiveButton("Перйети", new ReviewConfirmListener(aboutUs)).setNegativeButton("Отмена", CancelDialogListener.instance).create();
        dialog.show();
    }

    public ReviewRequestListener(AboutUs aboutUs) {
        this.host = aboutUs;
    }
}
