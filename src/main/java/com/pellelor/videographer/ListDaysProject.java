/*
 * Shows one video project's files in a two-column grid and handles its toolbar menu, taking the
 * project name from the launching intent's "getNameProject" extra. onCreate reads that name,
 * queries WorkManager for work tagged with it, starts a coroutine for the status icon and builds
 * the grid from the folder Project/<name> under the app's files directory. The menu opens the
 * camera screen for the same project, a finish dialog that hands mode 0 or 1 to
 * UniteVideosListener, or a reminder dialog that fills its hour button from the "list" preference
 * array of ProjectEntry records. projectName, workId and workState are shared by these paths, and
 * each method that reads projectName needs onCreate to have set it first.
 */
package com.pellelor.videographer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.billing.AlertNotificationCoroutineKt;
import app.billing.DayToggleListener;
import app.billing.DismissDialogListener;
import app.billing.GridSpacingDecoration;
import app.billing.LongClickConsumer;
import app.video.ui.PopupMenuClickListener;
import app.billing.ProjectButtonConfigurer;
import app.billing.ProjectFilesAdapter;
import app.billing.ProjectResetListener;
import app.billing.ResourceIds;
import app.billing.StatusIconCoroutineKt;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu;
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilderKt;
import com.google.common.util.concurrent.ListenableFuture;
import com.preference.PowerPreference;
import com.preference.Preference;

import unnamed.NoOpClickListener;
import unnamed.UniteVideosListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class ListDaysProject extends AppCompatActivity {


    public Intent intent;
    public ActionBar actionBar;
    public Menu menu;


    /**
     * Set only when the reminder dialog finds its toggle view; getNotifToggle throws until then.
     */
    public ToggleButton notifToggle;

    public ProjectFilesAdapter adapter;
    /**
     * State name of the watched work as text: "CANCELLED" when no enqueued work was found or its
     * info is gone, and "" before observeWorkStatus has run.
     */
    public String workState = "";
    /**
     * Id of an ENQUEUED work item tagged with the project name; "" means none has been found yet.
     */
    public String workId = "";
    /**
     * Written only through setNotifPeriod, which rejects null.
     */
    public String notifPeriod = "";
    /**
     * Set in onCreate from the intent extra; the null checks before each read throw if a method
     * runs before that.
     */
    public String projectName;

    @Override
    public boolean onSupportNavigateUp() {
        // Hands navigation to NavigationHelper and reports the event as handled.
        NavigationHelper.navigateUp(this);
        return true;
    }

    /**
     * Record stored, as an array, under the preference key "list": a project name, an id, an hour
     * text and a period text. Both the reminder dialog and removeProjectFromList match records by
     * projectName alone.
     */
    public static final class ProjectEntry {
        public final String projectName;
        /**
         * Unlike the other fields it is not final, so it can change after construction and with it
         * the results of equals and hashCode.
         */
        public String entryId;
        public final String hour;
        public final String period;

        public ProjectEntry(String name, String id, String hour, String period) {
            // Each Kotlin intrinsic check throws at once if its argument is null, so a new entry
            // never starts with a null field.
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(hour, "hour");
            Intrinsics.checkNotNullParameter(period, "period");
            this.projectName = name;
            this.entryId = id;
            this.hour = hour;
            this.period = period;
        }

        @Override
        public boolean equals(Object obj) {
            // The same instance is equal at once; otherwise only another ProjectEntry whose four
            // fields all match is equal, with two nulls counting as a match.
            if (this != obj) {
                if (obj instanceof ProjectEntry) {
                    ProjectEntry other = (ProjectEntry) obj;
                    if (Intrinsics.areEqual(this.projectName, other.projectName) && Intrinsics.areEqual(this.entryId, other.entryId) && Intrinsics.areEqual(this.hour, other.hour) && Intrinsics.areEqual(this.period, other.period)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String name = this.projectName;
            int periodHash = 0;
            // Combines the field hashes as ((name*31 + id)*31 + hour)*31 + period, a null field
            // counting as 0, so four null fields give 0; it uses the same fields as equals, so
            // equal entries hash alike.
            int hashCode = ((name != null ? name.hashCode() : 0) * 31);
            String id = this.entryId;
            int hashCode2 = (hashCode + (id != null ? id.hashCode() : 0)) * 31;
            String hourValue = this.hour;
            int hashCode3 = (hashCode2 + (hourValue != null ? hourValue.hashCode() : 0)) * 31;
            String periodValue = this.period;
            if (periodValue != null) {
                periodHash = periodValue.hashCode();
            }
            return hashCode3 + periodHash;
        }

        @Override
        public String toString() {
            // Gives text such as MapClass(name=a, id=b, hour=c, period=d); the label is a fixed
            // string, not the class name.
            StringBuilder builder = new StringBuilder("MapClass(name=");
            builder.append(this.projectName);
            builder.append(", id=");
            builder.append(this.entryId);
            builder.append(", hour=");
            builder.append(this.hour);
            builder.append(", period=");
            return builder.append(this.period).append(")").toString();
        }
    }

    /**
     * Throws UninitializedPropertyAccessException, rather than returning null, if the reminder
     * dialog has not set the toggle yet.
     */
    public final ToggleButton getNotifToggle() {
        ToggleButton toggle = this.notifToggle;
        if (toggle != null) {
            return toggle;
        }
        Intrinsics.throwUninitializedPropertyAccessException("buttonNotif");
        throw null;
    }

    public final void setNotifPeriod(String period) {
        Intrinsics.checkNotNullParameter(period, "<set-?>");
        this.notifPeriod = period;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_days_project);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        // If the layout has no toolbar, getSupportActionBar returns null and this check throws.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        this.actionBar = actionBar;
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        this.intent = intent;
        // getStringExtra returns null when the extra is missing, and the check below then throws,
        // so the activity cannot start without a project name.
        String nameExtra = intent.getStringExtra("getNameProject");
        Intrinsics.checkNotNullExpressionValue(nameExtra, "intent1.getStringExtra(\"getNameProject\")");
        this.projectName = nameExtra;
        setTitle(nameExtra);
        String name = this.projectName;
        // Always passes here, since the extra was checked above.
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("extras2");
            throw null;
        }
        Log.v("getExtras", name);
        // Runs before the grid is built; its WorkManager query is waited on, so onCreate does not
        // go on until that query has finished.
        observeWorkStatus();
        // Starts showWorkStateIcon in GlobalScope with this activity and does not wait for it to
        // finish.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> StatusIconCoroutineKt.showWorkStateIcon(scope, this, (Continuation) continuation));
        RecyclerView recyclerView = findViewById(R.id.listView3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        // Two columns; the decoration below takes 2 as its first argument, the same as this span
        // count.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, 20, true, 0));
        listProjectFiles();
        // This list feeds the adapter; each call to listProjectFiles reads the folder again.
        ArrayList<app.billing.ProjectEntry> projectFiles = listProjectFiles();
        String adapterName = this.projectName;
        if (adapterName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("extras2");
            throw null;
        }
        // The adapter is kept in a field and also gets this activity and the project name.
        recyclerView.setAdapter(this.adapter = new ProjectFilesAdapter(projectFiles, this, adapterName));
        ArrayList<app.billing.ProjectEntry> unusedFiles = listProjectFiles();
        String unusedName = this.projectName;
        if (unusedName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("extras2");
            throw null;
        }
        new ProjectFilesAdapter(unusedFiles, this, unusedName);
        // The listener is attached to button7 of a separately inflated copy of the notification
        // layout, not to the dialog built in onOptionsItemSelected.
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.alert_dialog_notification, null);
        Intrinsics.checkNotNullExpressionValue(dialogView, "li.inflate(R.layout.aler\u2026ialog_notification, null)");
        dialogView.findViewById(ResourceIds.button7).setOnClickListener(new ReminderHourButtonListener(dialogView));
    }

    /**
     * Static accessor for other classes; throws like the others if projectName is unset.
     */
    public static final String getProjectName(ListDaysProject activity) {
        String name = activity.projectName;
        if (name != null) {
            return name;
        }
        Intrinsics.throwUninitializedPropertyAccessException("extras2");
        throw null;
    }


    /**
     * Among the work tagged with the project name, keeps the id of the last one in ENQUEUED state
     * in workId; workId is not cleared first, so an id from an earlier call stays when none is
     * enqueued now. With a non-empty workId the activity observes that work and copies each state
     * name into workState; otherwise workState becomes "CANCELLED".
     */
    public final void observeWorkStatus() {
        try {
            WorkManager workManager = WorkManager.getInstance(getApplicationContext());
            String name = this.projectName;
            if (name == null) {
                Intrinsics.throwUninitializedPropertyAccessException("extras2");
                throw null;
            }
            ListenableFuture<List<WorkInfo>> infosFuture = workManager.getWorkInfosByTag(name);
            Intrinsics.checkNotNullExpressionValue(infosFuture, "WorkManager.getInstance(\u2026etWorkInfosByTag(extras2)");
            // get() waits for the query to finish; it is called three times on the same future,
            // and once the future is complete each call returns the same result.
            Log.v("test4", infosFuture.get().toString());
            for (WorkInfo workInfo : infosFuture.get()) {
                Intrinsics.checkNotNullExpressionValue(workInfo, "x");
                // Compares the state's name as text, so only ENQUEUED counts and RUNNING or
                // BLOCKED work is passed over.
                if (Intrinsics.areEqual(workInfo.getState().toString(), "ENQUEUED")) {
                    Log.v("test3", workInfo.getState() + " " + workInfo.getId());
                    String uuid = workInfo.getId().toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "x.id.toString()");
                    this.workId = uuid;
                }
            }
            int length = this.workId.length();
            // A non-empty test: length 0 gives 0, which takes the else branch.
            if ((length > 0 ? 1 : 0) != 0) {
                // fromString throws IllegalArgumentException for text that is not a UUID; here
                // workId comes from a WorkInfo id.
                UUID workUuid = UUID.fromString(this.workId);
                // The observer is tied to this activity's lifecycle and stops when it is
                // destroyed; a null info, which WorkManager gives when no work has that id, sets
                // "CANCELLED".
                workManager.getWorkInfoByIdLiveData(workUuid).observe(this, info -> {
                    if (info != null) {
                        Log.v("workerInfo", info.getState().toString());
                        ListDaysProject.this.workState = info.getState().toString();
                    } else {
                        ListDaysProject.this.workState = "CANCELLED";
                    }
                });
            } else {
                this.workState = "CANCELLED";
            }
            Log.v("test2", infosFuture.get().toString());
        } catch (InterruptedException | ExecutionException ex) {
            // An interruption or a failed query is rethrown unchecked, ending the calling onCreate
            // or menu handler with that exception.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == R.id.action_add2) {
            // Passes the same extra key this activity reads, so the camera screen opens on this
            // project.
            Intent cameraIntent = new Intent(this, ProjectCamera.class);
            String name = this.projectName;
            if (name != null) {
                cameraIntent.putExtra("getNameProject", name);
                startActivity(cameraIntent);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("extras2");
                throw null;
            }
        }
        if (itemId == R.id.action_settings) {
            // The positive button, labelled for merging, passes mode 0 to UniteVideosListener, and
            // the neutral one, labelled for deleting, passes mode 1; the negative button only
            // dismisses. The message says merging joins all of the project's videos into one clip
            // and deleting removes the whole project.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Завершить проект?");
            String message = "Объединить:\n Все видео в этом проекте будут объединены в один ролик.\n" + "Удалить:\n Удалить весь проект и все видео в нем";
            builder.setMessage(message);
            UniteVideosListener unite = new UniteVideosListener(0, this);
            String uniteLabel = "Объединить";
            builder.setPositiveButton(uniteLabel, unite);
            UniteVideosListener delete = new UniteVideosListener(1, this);
            String deleteLabel = "Удалить";
            builder.setNeutralButton(deleteLabel, delete);
            DismissDialogListener dismiss = DismissDialogListener.INSTANCE;
            String cancelLabel = "Отмена";
            builder.setNegativeButton(cancelLabel, dismiss);
            Dialog dialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
            dialog.show();
        }
        if (itemId == R.id.action_notification) {
            // A fresh layout is inflated on each selection, so each opening gets new views and new
            // listeners.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_notification, null);
            Intrinsics.checkNotNullExpressionValue(dialogView, "li.inflate(R.layout.aler\u2026ialog_notification, null)");
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            builder.setTitle("Настроить напоминание");
            String message = "В выбранный период, вам придет уведомление.";
            builder.setMessage(message);
            // The only button is the negative one labelled OK, handled by ProjectResetListener
            // with this activity.
            ProjectResetListener okClick = new ProjectResetListener(this);
            builder.setNegativeButton("OK", okClick);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
            dialog.show();
            // Views are looked up on the dialog after show(), since an AlertDialog installs its
            // content when shown; any of them may be null, hence the checks below.
            Button hourButton = dialog.findViewById(R.id.button7);
            ToggleButton toggleButton = dialog.findViewById(R.id.toggleButton3);
            Button button8 = dialog.findViewById(R.id.button8);
            RadioButton radioButton = dialog.findViewById(R.id.radioButton);
            RadioButton radioButton2 = dialog.findViewById(R.id.radioButton2);
            RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);
            if (toggleButton != null) {
                this.notifToggle = toggleButton;
            }
            // Runs the work query again so workId and workState are current when the dialog opens.
            observeWorkStatus();
            // Shared mutable holder that starts as "" and is handed to the coroutine together with
            // the toggle.
            Ref.ObjectRef<String> toggleState = new Ref.ObjectRef<>();
            toggleState.element = "";
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> AlertNotificationCoroutineKt.getStatusWorkForToggle(scope, this, toggleState, toggleButton, (Continuation) continuation));
            // Initialises the library before reading the default preference file;
            // removeProjectFromList reads the same file without calling init itself.
            PowerPreference.init(this);
            Preference preferences = PowerPreference.getDefaultFile();
            ProjectEntry[] defaults = new ProjectEntry[0];
            // Reads the "list" array, or the empty default when the key is absent.
            ProjectEntry[] entries = preferences.getObject("list", ProjectEntry[].class, defaults);
            Intrinsics.checkNotNullExpressionValue(entries, "value");
            // Equivalent to entries.length != 0: an empty array gives 1 ^ 1 = 0 and skips the
            // block.
            if (((entries.length == 0 ? 1 : 0) ^ 1) != 0) {
                ArrayList entryList = new ArrayList<>();
                ArraysKt.toCollection(entries, entryList);
                Intrinsics.checkNotNull(entryList);
                int index = 0;
                // index tracks the loop position, so get(index) is the current entry. Each entry
                // for this project writes its hour to hourButton, so with duplicates the last one
                // wins.
                for (ProjectEntry entry : (ArrayList<ProjectEntry>) entryList) {
                    String name = this.projectName;
                    if (name == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("extras2");
                        throw null;
                    }
                    if (Intrinsics.areEqual(name, entry.projectName) && hourButton != null) {
                        hourButton.setText(((ProjectEntry) entryList.get(index)).hour);
                    }
                    index++;
                }
                Log.v("powerPreference2", entryList.toString());
            }
            if (hourButton != null) {
                hourButton.setOnClickListener(NoOpClickListener.FIRST);
            }
            if (button8 != null) {
                button8.setOnClickListener(NoOpClickListener.SECOND);
            }
            if (button8 != null) {
                button8.setOnLongClickListener(LongClickConsumer.INSTANCE);
            }
            if (radioButton != null) {
                radioButton.setOnClickListener(NoOpClickListener.THIRD);
            }
            if (toggleButton != null) {
                // The toggle's handler gets this activity and the toggle itself.
                toggleButton.setOnClickListener(new DayToggleListener(this, toggleButton));
            }
            Intrinsics.checkNotNullExpressionValue(LayoutInflater.from(this).inflate(R.layout.alert_dialog_notification, null), "li.inflate(R.layout.aler\u2026ialog_notification, null)");
            PopupMenu popupMenu = new PopupMenu(this, hourButton);
            popupMenu.inflate(R.menu.popupmenu_notification);
            // Builds the material popup from a configurer holding this activity and the hour
            // button, which may be null here.
            ProjectButtonConfigurer configurer = new ProjectButtonConfigurer(this, hourButton);
            MaterialPopupMenu materialPopup = MaterialPopupMenuBuilderKt.popupMenu(configurer);
            if (hourButton != null) {
                // This is the final click handler for hourButton, so tapping it opens the popup.
                hourButton.setOnClickListener(new PopupMenuClickListener(this, materialPopup, hourButton));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists Project/<name> under the app files directory, creating the folder if absent, sorts by
     * File order (path text) and gives each entry its position: b.mp4 and a.mp4 become a.mp4 at 0
     * and b.mp4 at 1. mkdir makes only the last level, so Project must already exist; if the
     * folder is still missing, listFiles returns null and the null check throws.
     */
    public final ArrayList<app.billing.ProjectEntry> listProjectFiles() {
        String path;
        File filesDir = getFilesDir();
        StringBuilder builder = new StringBuilder("Project/");
        String folderName = this.projectName;
        if (folderName != null) {
            builder.append(folderName);
            path = builder.toString();
            File folder = new File(filesDir, path);
            if (!folder.exists()) {
                folder.mkdir();
            }
            ArrayList<app.billing.ProjectEntry> entries = new ArrayList<>();
            File[] files = folder.listFiles();
            Intrinsics.checkNotNullExpressionValue(files, "files");
            ArraysKt.sort(files);
            int length = files.length;
            for (int index = 0; index < length; index++) {
                File file = files[index];
                Intrinsics.checkNotNullExpressionValue(file, "x");
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "x.name");
                entries.add(new app.billing.ProjectEntry(name, file, index));
                Log.v("video", file.getName().toString());
            }
            return entries;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("extras2");
            throw null;
        }
    }

    /**
     * Returns the full path of each file in that folder, in listFiles order without sorting and
     * without creating the folder; a missing folder makes listFiles return null and the loop throw
     * a NullPointerException.
     */
    public final ArrayList<String> listProjectPaths() {
        String path;
        File filesDir = getFilesDir();
        StringBuilder builder = new StringBuilder("Project/");
        String folderName = this.projectName;
        if (folderName != null) {
            builder.append(folderName);
            path = builder.toString();
            File folder = new File(filesDir, path);
            ArrayList<String> paths = new ArrayList<>();
            for (File file : folder.listFiles()) {
                Intrinsics.checkNotNullExpressionValue(file, "x");
                paths.add(file.getPath().toString());
                Log.v("uniteProject", file.toString());
            }
            return paths;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("extras2");
            throw null;
        }
    }

    /**
     * Removes one entry of the "list" preference whose projectName matches this project, the last
     * match: for A, B, A with this project A, the entry at index 2 goes and A, B is written back.
     * Nothing is written when the list is empty or no entry matches.
     */
    public final void removeProjectFromList() {
        Preference preferences = PowerPreference.getDefaultFile();
        boolean found = false;
        ProjectEntry[] defaults = new ProjectEntry[0];
        ProjectEntry[] entries = preferences.getObject("list", ProjectEntry[].class, defaults);
        Intrinsics.checkNotNullExpressionValue(entries, "value");
        if (((entries.length == 0 ? 1 : 0) ^ 1) != 0) {
            ArrayList entryList = new ArrayList<>();
            ArraysKt.toCollection(entries, entryList);
            Intrinsics.checkNotNull(entryList);
            Iterator iterator = entryList.iterator();
            int foundIndex = 0;
            int index = 0;
            while (iterator.hasNext()) {
                ProjectEntry entry = (ProjectEntry) iterator.next();
                String name = this.projectName;
                if (name == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("extras2");
                    throw null;
                }
                if (Intrinsics.areEqual(name, entry.projectName)) {
                    found = true;
                    foundIndex = index;
                }
                index++;
            }
            if (found) {
                entryList.remove(foundIndex);
                PowerPreference.getDefaultFile().setObject("list", entryList);
            }
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullExpressionValue(getMenuInflater(), "getMenuInflater()");
        // Inflates with a new MenuInflater rather than the one checked above; getItem(0) needs
        // menu_project to hold at least one item or it throws.
        new MenuInflater(this).inflate(R.menu.menu_project, menu);
        menu.getItem(0).getIcon();
        this.menu = menu;
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Recreating re-runs onCreate, so the file grid and the work status are read again when
        // the activity returns after being stopped.
        recreate();
    }
}
