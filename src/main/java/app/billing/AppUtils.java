package app.billing;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.io.File;

/**
 * The app's static holder: the billing client and the activity and button it answers to, the
 * held GoogleBilling, and the context, project and list that PermissionHelper keeps for the
 * dialogs built after it.
 */
public final class AppUtils {
    public static Activity activity;
    public static Button mButton;
    public static BillingClient billingClient;
    public static PurchasesUpdatedListener purchaseUpdateListener;
    public static GoogleBilling googleBilling;

    public static Activity currentActivity;
    public static Context currentContext;
    public static File projectFile;
    public static String projectName;
    public static RecyclerView listView;
    public static Button button;

    private AppUtils() {
    }

    public static Activity getActivity() {
        return currentActivity;
    }

    public static Context getContext() {
        return currentContext;
    }

    public static Context getAppContext() {
        return currentContext;
    }

    public static File getProjectFile() {
        return projectFile;
    }

    public static File getProjectDir() {
        return projectFile;
    }

    public static File getSelectedProject() {
        return projectFile;
    }
}
