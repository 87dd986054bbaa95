/*
 * Holds the permission and autostart dialogs, and its constructors fill the static fields of
 * AppUtils that other listeners here read. ProjectRemoveListener uses the project name, file and
 * list view, while StartActivityListener and PermissionRequestListener use AppUtils.getActivity().
 * Each constructor overwrites those fields, so the latest instance decides the shared state. The
 * dialog methods build their AlertDialog from AppUtils.getContext() rather than from anything held
 * by this object.
 */
package app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionHelper {

    public PermissionHelper(
            final Activity activity,
            String test)
    {
        // For an activity: stores it as currentActivity, sets the project file to a File named
        // "null" and the name to the string "null", and leaves listView as it was. currentContext
        // is read from AppUtils.getActivity() only after currentActivity has been assigned.
        Intrinsics.checkNotNullParameter(activity, "activity2");
        Intrinsics.checkNotNullParameter(test, "test");
        AppUtils.currentActivity = activity;
        AppUtils.projectFile = new File("null");
        AppUtils.projectName = "null";
        AppUtils.currentContext = AppUtils.getActivity();
    }

    /**
     * Dialog button that asks the system for the given permissions on AppUtils.getActivity(). The
     * user's answer reaches that activity's onRequestPermissionsResult with the same requestCode.
     */
    public static final class PermissionRequestListener implements DialogInterface.OnClickListener {
        public final String[] permissions;
        public final int requestCode;

        public PermissionRequestListener(String[] permissions, int requestCode) {
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            ActivityCompat.requestPermissions(AppUtils.getActivity(), this.permissions, this.requestCode);
        }
    }

    /**
     * Shared exit button: finishAffinity closes the current activity and those below it in the
     * task with the same affinity, then System.exit(0) ends the process.
     */
    public static final class ExitAppListener implements DialogInterface.OnClickListener {
        public static final ExitAppListener INSTANCE = new ExitAppListener();

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            AppUtils.getActivity().finishAffinity();
            System.exit(0);
        }
    }

    /**
     * Finds the first component in the fixed list that the package manager resolves to an
     * activity, then offers to open it in a dialog. The break stops after the first match, so at
     * most one dialog shows, and none shows if no entry resolves.
     */
    public final void openAutoStartSettings() {
        final Intent[] intents = new Intent[]{
                new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")),
                new Intent().setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")),
                new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")),
                new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")),
                new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity")),
                new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")),
                new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity")),
                new Intent().setComponent(new ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity")),
                new Intent().setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity")),
                new Intent().setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager")),
                new Intent().setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")),
                new Intent().setComponent(new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity")),
                new Intent().setComponent(new ComponentName("com.htc.pitroad", "com.htc.pitroad.landingpage.activity.LandingPageActivity")),
                new Intent().setComponent(new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity")),
                new Intent().setComponent(new ComponentName("com.transsion.phonemanager", "com.itel.autobootmanager.activity.AutoBootMgrActivity"))
        };

        for (Intent currentIntent : intents) {
            // resolveActivity returns null when the named component is not installed, so that
            // entry is skipped.
            if (AppUtils.getActivity().getPackageManager().resolveActivity(currentIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                Log.v("pwrMng", "notNull");
                final Intent selectedIntent = currentIntent;
                Intrinsics.checkNotNullParameter(selectedIntent, "intent");
                AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getContext());
                builder.setTitle("Разрешения");
                builder.setMessage(
                        "Так же на некоторых устройствах следует включить автозапуск (xiaomi, huawei, vivo и др)");
                StartActivityListener positiveClickListener = new StartActivityListener(selectedIntent);
                builder.setPositiveButton("Разрешить", positiveClickListener);
                Dialog createdDialog = builder.create();
                Intrinsics.checkNotNullExpressionValue(createdDialog, "builder.create()");
                // Touches outside the dialog are ignored; the positive button opens selectedIntent
                // through StartActivityListener.
                createdDialog.setCanceledOnTouchOutside(false);
                createdDialog.show();
                break;
            }
        }
    }

    /**
     * Shows the dialog for camera, storage and microphone access. Its positive button requests all
     * four permissions with code 101, and its negative button exits the app through
     * ExitAppListener.
     */
    public final void showPermissionDialog() {
        final String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
        AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getContext());
        builder.setTitle("Разрешения");
        builder.setMessage(
                "Для корректной работы приложения требуется предоставить разрешения на доступ к камере, микрофону и хранилищу устройства. Так же на некоторых устройствах следует включить автозапуск (xiaomi, huawei, vivo и др)");
        PermissionRequestListener positiveClickListener = new PermissionRequestListener(permissions, 101);
        builder.setPositiveButton("\u041f\u0440\u0435\u0434\u043e\u0441\u0442\u0432\u0430\u0438\u0442\u044c", positiveClickListener);
        ExitAppListener negativeClickListener = ExitAppListener.INSTANCE;
        builder.setNegativeButton("Выход", negativeClickListener);
        final Dialog createdDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(createdDialog, "builder.create()");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext());
        Intrinsics.checkNotNullExpressionValue(preferences, "PreferenceManager.getDef\u2026redPreferences(mActivity)");
        // testMode, false unless set in the default preferences, decides whether a touch outside
        // the dialog dismisses it; normally such touches are ignored.
        if (preferences.getBoolean("testMode", false)) {
            createdDialog.setCanceledOnTouchOutside(true);
        } else {
            createdDialog.setCanceledOnTouchOutside(false);
        }
        createdDialog.show();
    }


    public PermissionHelper(
            final Context activity)
    {
        // Sets only the context and the "null" project file and name, leaving currentActivity and
        // listView with their earlier values.
        Intrinsics.checkNotNullParameter(activity, "activity");
        AppUtils.currentContext = activity;
        AppUtils.projectFile = new File("null");
        AppUtils.projectName = "null";
    }


    public PermissionHelper(
            final Context activity,
            final File file,
            final String projectName,
            final RecyclerView listView)
    {
        // Full setup for one project: sets the context, the project folder, the name and the
        // RecyclerView whose adapter ProjectRemoveListener refreshes after deleting. This is the
        // only constructor that sets listView.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(projectName, "nameProject");
        Intrinsics.checkNotNullParameter(listView, "listView");

        AppUtils.currentContext = activity;
        AppUtils.projectFile = file;
        AppUtils.projectName = projectName;
        AppUtils.listView = listView;
    }
}
