/*
 * Onboarding page that hands its button and host activity to static fields in AppUtils and builds
 * a PermissionHelper on attach. A permission result for request code 101 with its first four
 * entries granted opens auto-start settings through the helper. Any other result shows the
 * helper's permission dialog. onAttach must have run before a result arrives, since it creates the
 * helper.
 */
package app.firstscreen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.pellelor.videographer.R;

import app.billing.AppUtils;
import app.billing.PermissionHelper;

public final class StartThreeFragment extends Fragment {

    public PermissionHelper permissionHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_three_fragment, container, false);
        View button = view.findViewById(R.id.button1333);
        // Published through a static field, which keeps a reference to the button after this view
        // is destroyed.
        AppUtils.button = (Button) button;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Example: code 101 with results granted, granted, denied, granted gives false, so the
        // dialog is shown.
        boolean grantResultsAccepted = requestCode == 101 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED;
        if (grantResultsAccepted) {
            Log.v("permissionCode", "all true");
            permissionHelper.openAutoStartSettings();
        } else {
            Log.v("permissionCode", "false");
            permissionHelper.showPermissionDialog();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = requireActivity();
        AppUtils.activity = activity;
        this.permissionHelper = new PermissionHelper(activity, "123");
    }
}
