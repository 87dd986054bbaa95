/*
 * Checks that both DONATE dialog listeners open DonationActivity. Each listener starts it from
 * AppUtils.currentContext, so the test sets a fresh activity there before each click and reads the
 * started intent from that activity's shadow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.pellelor.videographer.DonationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.AppUtils;

/** "Получить Premium" in the locked-project dialogs, built on the context PermissionHelper keeps. */
@RunWith(RobolectricTestRunner.class)
public class DonationListenersTest {

    @Test
    public void getPremiumButtonsOpenDonationActivity() {
        // Each listener gets its own activity, so a leftover intent from the first cannot satisfy
        // the second.
        DialogInterface.OnClickListener[] buttons = {DonationDialogListener.DONATE, DonationPromptListener.DONATE};
        for (DialogInterface.OnClickListener button : buttons) {
            Activity projects = Robolectric.buildActivity(Activity.class).setup().get();
            AppUtils.currentContext = projects;
            // A null dialog is passed, so the listener has to work without it.
            button.onClick(null, DialogInterface.BUTTON_POSITIVE);
            assertEquals(DonationActivity.class.getName(),
                    shadowOf(projects).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
