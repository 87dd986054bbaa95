package app.firstscreen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pellelor.videographer.first_screen.AboutUs;

/**
 * The positive button of the review dialog: opens the app's Google Play page.
 */
public final class ReviewConfirmListener implements DialogInterface.OnClickListener {
    public final AboutUs host;

    public ReviewConfirmListener(AboutUs aboutUs) {
        this.host = aboutUs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + host.getPackageName())));
    }
}
