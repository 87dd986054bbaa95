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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.AlertNotificationCoroutine;
import app.billing.AppUtils;
import app.billing.DayToggleListener;
import app.billing.DismissDialogListener;
import app.billing.GridSpacingDecoration;
import app.billing.LongClickConsumer;
import app.video.ui.PopupMenuClickListener;
import app.billing.ProjectButtonConfigurer;
import app.billing.ProjectFilesAdapter;
import app.billing.ProjectResetListener;
import app.video.ui.ProjectVideo;
import app.billing.ResourceIds;
import app.billing.StatusIconCoroutine;

import unnamed.NoOpClickListener;
import unnamed.UniteVideosListener;

import coroutines.r0;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import k.b.k.g;
import k.e0.u;
import k.e0.v;
import k.e0.y.l_2;
import k.e0.y.m_2;
import k.e0.y.t.p;
import k.e0.y.t.q;
import k.e0.y.t.r;
import k.w.f;
import k.w.j_2;
import k.w.k_2;
import k.w.p.c;

import l.f.a.a.d;
import l.g.a.a.k1.e;

import m.q.c.h;

/**
 * Screen for one project, named by the "getNameProject" intent extra. It lists the project's
 * videos in a grid and offers menu actions to open ProjectCamera, to finish the project and to set
 * a reminder.
 */
public final class ListDaysProject extends g {


    public Intent intent;
    public k.b.k.a actionBar;
    public Menu menu;


    public ToggleButton notifToggle;

    public ProjectFilesAdapter adapter;
    /**
     * Starts empty. It becomes a work state name, or "CANCELLED", only after observeWorkStatus has
     * run.
     */
    public String workState = "";
    /**
     * Stays empty until observeWorkStatus finds an ENQUEUED work item tagged with the project
     * name. It is never reset, so an id found by an earlier call stays in use.
     */
    public String workId = "";
    public String notifPeriod = "";
    /**
     * Set in onCreate from the intent extra. Every reader checks it and throws when it is null, so
     * the methods below fail if called before onCreate.
     */
    public String projectName;

    @Override
    public boolean I() {
        NavigationHelper.navigateUp();
        return true;
    }

    /**
     * One saved reminder. An array of these is stored in preferences under the key "list". Two
     * entries are equal only when all four fields are equal.
     */
    public static final class ProjectEntry {
        public final String projectName;
        public String entryId;
        public final String hour;
        public final String period;

        public ProjectEntry(String name, String id, String hour, String period) {
            h.e(name, "name");
            h.e(id, "id");
            h.e(hour, "hour");
            h.e(period, "period");
            this.projectName = name;
            this.entryId = id;
            this.hour = hour;
            this.period = period;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ProjectEntry) {
                    ProjectEntry other = (ProjectEntry) obj;
                    if (h.a(this.projectName, other.projectName) && h.a(this.entryId, other.entryId) && h.a(this.hour, other.hour) && h.a(this.period, other.period)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Combines the four fields with multiplier 31 to match equals, and a null field counts as
         * 0. entryId is mutable, so changing it while the entry sits in a hash-based collection
         * breaks lookups.
         */
        @Override
        public int hashCode() {
            String str = this.projectName;
            int periodHash = 0;
            int hashCode = ((str != null ? str.hashCode() : 0) * 31);
            String str2 = this.entryId;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            String str3 = this.hour;
            int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
            String str4 = this.period;
            if (str4 != null) {
                periodHash = str4.hashCode();
            }
            return hashCode3 + periodHash;
        }

        @Override
        public String toString() {
            StringBuilder builder = l.a.b.a.a.h("MapClass(name=");
            builder.append(this.projectName);
            builder.append(", id=");
            builder.append(this.entryId);
            builder.append(", hour=");
            builder.append(this.hour);
            builder.append(", period=");
            return l.a.b.a.a.g(builder, this.period, ")");
        }
    }

    /**
     * Returns the toggle only after the reminder dialog has stored it. Before that it throws.
     */
    public final ToggleButton getNotifToggle() {
        ToggleButton toggle = this.notifToggle;
        if (toggle != null) {
            return toggle;
        }
        h.k("buttonNotif");
        throw null;
    }

    public final void setNotifPeriod(String str) {
        h.e(str, "<set-?>");
        this.notifPeriod = str;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_list_days_project);
        J((Toolbar) findViewById(R.id.toolbar));
        k.b.k.a supportBar4 = F();
        h.c(supportBar4);
        supportBar4.m(true);
        k.b.k.a actionBar2 = F();
        h.c(actionBar2);
        this.actionBar = actionBar2;
        h.c(actionBar2);
        actionBar2.m(true);
        Intent intent2 = getIntent();
        h.d(intent2, "intent");
        this.intent = intent2;
        String stringExtra = intent2.getStringExtra("getNameProject");
        h.d(stringExtra, "intent1.getStringExtra(\"getNameProject\")");
        this.projectName = stringExtra;
        setTitle(stringExtra);
        String str = this.projectName;
        if (str == null) {
            h.k("extras2");
            throw null;
        }
        Log.v("getExtras", str);
        // projectName must be set before this call, the status coroutine and listProjectFiles,
        // because all of them read it. This call blocks the main thread on future results.
        observeWorkStatus();
        AppUtils.launch(r0.e, null, null, new StatusIconCoroutine(this, null), 3, null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.listView3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        h.d(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.g(new GridSpacingDecoration(2, 20, true, 0));
        // Each call rereads the project folder. This first call also creates the folder when it is
        // missing, before the adapter's list is built.
        listProjectFiles();
        ArrayList<ProjectVideo> listProjectFiles2 = listProjectFiles();
        String str2 = this.projectName;
        if (str2 == null) {
            h.k("extras2");
            throw null;
        }
        recyclerView.setAdapter(this.adapter = new ProjectFilesAdapter(listProjectFiles2, this, str2));
        ArrayList<ProjectVideo> listProjectFiles3 = listProjectFiles();
        String str3 = this.projectName;
        if (str3 == null) {
            h.k("extras2");
            throw null;
        }
        h.e(listProjectFiles3, "userList");
        h.e(this, "activity");
        h.e(str3, "nameProject");
        new RecyclerView.f();
        new ArrayList<>();
        new ArrayList<>();
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.alert_dialog_notification, null);
        h.d(inflate, "li.inflate(R.layout.aler\u2026ialog_notification, null)");
        ((Button) inflate.findViewById(ResourceIds.button7)).setOnClickListener(new ListDaysProject$PromptButtonListener(inflate));
    }

    public static final String getProjectName(ListDaysProject listDaysProject) {
        String str = listDaysProject.projectName;
        if (str != null) {
            return str;
        }
        h.k("extras2");
        throw null;
    }


    /**
     * Looks up work tagged with the project name. When several items are ENQUEUED, the last one in
     * the list sets workId. get() blocks until the lookup completes, and interruption or failure
     * is rethrown as RuntimeException.
     */
    public final void observeWorkStatus() {
        try {
            v workManager = m_2.f(getApplicationContext());
            String str = this.projectName;
            if (str == null) {
                h.k("extras2");
                throw null;
            }
            l.g.b.a.a.a<List<u>> infosFuture = workManager.d(str);
            h.d(infosFuture, "WorkManager.getInstance(\u2026etWorkInfosByTag(extras2)");
            k.e0.y.u.u.a aVar = (k.e0.y.u.u.a) infosFuture;
            Log.v("test4", aVar.get().toString());
            for (u uVar : (List<u>) aVar.get()) {
                h.d(uVar, "x");
                if (h.a(uVar.b.toString(), "ENQUEUED")) {
                    Log.v("test3", uVar.b + " " + uVar.a_4);
                    String uuid = uVar.a_4.toString();
                    h.d(uuid, "x.id.toString()");
                    this.workId = uuid;
                }
            }
            // With a stored id, this follows that single work item live. Without one, the state is
            // set to "CANCELLED" at once.
            int length = this.workId.length();
            int tableIndex = 0;
            int argIndex = 1;
            if ((length > 0 ? 1 : 0) != 0) {
                // Build a live query for the work spec with the stored id and follow its state
                m_2 workManagerImpl = m_2.f(getApplicationContext());
                UUID fromString = UUID.fromString(this.workId);
                p workSpecDao = workManagerImpl.c.q();
                List ids = Collections.singletonList(fromString.toString());
                r workSpecDaoImpl = (r) workSpecDao;
                if (workSpecDaoImpl == null) {
                    throw null;
                }
                // The query has one placeholder per id, and here there is exactly one. Bind
                // indexes start at 1, as SQLite requires.
                StringBuilder builder = l.a.b.a.a.h("SELECT id, state, output, run_attempt_count FROM workspec WHERE id IN (");
                int size = ids.size();
                c.a(builder, size);
                j_2 query = j_2.c(builder.append(")").toString(), size + 0);
                for (String id : (List<String>) ids) {
                    if (id == null) {
                        query.e(argIndex);
                    } else {
                        query.f(argIndex, id);
                    }
                    argIndex++;
                }
                f tracker = workSpecDaoImpl.a.e;
                // Every table name must be known to the tracker before the live query is built. An
                // unknown name throws IllegalArgumentException.
                String[] tables = {"WorkTag", "WorkProgress", "workspec"};
                q callable = new q(workSpecDaoImpl, query);
                k.w.e container = tracker.i;
                String[] resolvedTables = tracker.d(tables);
                int tableCount = resolvedTables.length;
                for (; tableIndex < tableCount; tableIndex++) {
                    String table = resolvedTables[tableIndex];
                    if (!tracker.a_4.containsKey(table.toLowerCase(Locale.US))) {
                        throw new IllegalArgumentException(l.a.b.a.a.d("There is no table with name ", table));
                    }
                }
                if (container == null) {
                    throw null;
                }
                k_2 liveData = new k_2<>(container.b, container, true, callable, resolvedTables);
                l_2 mapper = new l_2(workManagerImpl);
                k.e0.y.u.v.a executor = workManagerImpl.d;
                Object lock = new Object();
                k.q.o mediator = new k.q.o<>();
                k.e0.y.u.g source = new k.e0.y.u.g(executor, lock, mapper, mediator);
                k.q.o.a sourceEntry = new k.q.o.a<>(liveData, source);
                k.q.o.a existing = (k.q.o.a) mediator.k.d(liveData, sourceEntry);
                // The same live source may be added only once, and adding it again with a
                // different observer throws.
                if (existing != null && existing.b != source) {
                    throw new IllegalArgumentException("This source was already added with the different observer");
                }
                if (existing == null && mediator.d()) {
                    sourceEntry.b();
                }
                // The observer is bound to this activity's lifecycle. A null value is recorded as
                // "CANCELLED".
                mediator.e(this, new k.q.r() {
                    @Override
                    public void a(Object value) {
                        u info = (u) value;
                        if (info != null) {
                            Log.v("workerInfo", info.b.toString());
                            ListDaysProject.this.workState = info.b.toString();
                        } else {
                            ListDaysProject.this.workState = "CANCELLED";
                        }
                    }
                });
            } else {
                this.workState = "CANCELLED";
            }
            Log.v("test2", aVar.get().toString());
        } catch (InterruptedException | ExecutionException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        h.e(menuItem, "item");
        int itemId = menuItem.getItemId();
        // These are separate ifs, not else-ifs. The item ids differ, so at most one branch runs,
        // and every path then falls through to super.
        if (itemId == R.id.action_add2) {
            Intent intent2 = new Intent(this, ProjectCamera.class);
            String str2 = this.projectName;
            if (str2 != null) {
                // Uses the same extra key that onCreate reads, so the camera screen gets the same
                // project.
                intent2.putExtra("getNameProject", str2);
                startActivity(intent2);
            } else {
                h.k("extras2");
                throw null;
            }
        }
        if (itemId == R.id.action_settings) {
            k.b.k.f.a aVar = new k.b.k.f.a(this);
            AlertController.b bVar = aVar.a;
            bVar.f = "Завершить проект?";
            String str3 = "Объединить:\n Все видео в этом проекте будут объединены в один ролик.\n" + "Удалить:\n Удалить весь проект и все видео в нем";
            bVar.h = str3;
            // UniteVideosListener is used for two buttons. Its first argument, 0 or 1, selects
            // which action it runs.
            UniteVideosListener unite = new UniteVideosListener(0, this);
            String string = "Объединить";
            bVar.i = string;
            bVar.j = unite;
            UniteVideosListener delete = new UniteVideosListener(1, this);
            String string2 = "Удалить";
            bVar.m = string2;
            bVar.n = delete;
            DismissDialogListener dismiss = DismissDialogListener.INSTANCE;
            String string3 = "Отемна";
            bVar.k = string3;
            bVar.l = dismiss;
            Dialog dialog = aVar.a();
            h.d(dialog, "builder.create()");
            dialog.show();
        }
        if (itemId == R.id.action_notification) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.alert_dialog_notification, null);
            h.d(inflate, "li.inflate(R.layout.aler\u2026ialog_notification, null)");
            k.b.k.f.a aVar2 = new k.b.k.f.a(this, R.style.AlertDialogCustom);
            AlertController.b bVar2 = aVar2.a;
            bVar2.f = "Настроить напоминание";
            String str5 = "В выбранный период, вам придет уведомление.";
            bVar2.h = str5;
            ProjectResetListener okClick = new ProjectResetListener(this);
            bVar2.k = "OK";
            bVar2.l = okClick;
            bVar2.w = inflate;
            bVar2.v = 0;
            bVar2.x = false;
            k.b.k.f dialog = aVar2.a();
            h.d(dialog, "builder.create()");
            dialog.show();
            // The custom view is attached only when the dialog is shown, so these lookups must
            // come after show(). Any of them may return null.
            Button button7 = (Button) dialog.findViewById(R.id.button7);
            ToggleButton toggleButton = (ToggleButton) dialog.findViewById(R.id.toggleButton3);
            Button button8 = (Button) dialog.findViewById(R.id.button8);
            RadioButton radioButton = (RadioButton) dialog.findViewById(R.id.radioButton);
            RadioButton radioButton2 = (RadioButton) dialog.findViewById(R.id.radioButton2);
            RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
            // The toggle is stored only when found. Otherwise getNotifToggle keeps throwing.
            if (toggleButton != null) {
                this.notifToggle = toggleButton;
            }
            observeWorkStatus();
            m.q.c.p pVar = new m.q.c.p<>();
            pVar.e = "";
            AppUtils.launch(r0.e, null, null, new AlertNotificationCoroutine(this, pVar, toggleButton, null), 3, null);
            e.X(this);
            l.h.a preferences = e.O();
            ProjectEntry[] defaults = new ProjectEntry[0];
            // Saved reminders are read under "list", with an empty array when nothing is saved.
            ProjectEntry[] projectEntryArr = ((l.h.b) preferences).a("list", ProjectEntry[].class, defaults);
            h.d(projectEntryArr, "value");
            // True only when at least one entry is saved.
            if (((projectEntryArr.length == 0 ? 1 : 0) ^ 1) != 0) {
                ArrayList arrayList = new ArrayList<>();
                AppUtils.toCollection(projectEntryArr, arrayList);
                h.c(arrayList);
                int index = 0;
                // index tracks the loop position, so get(index) is the current entry. Each entry
                // for this project writes its hour to button7, so with duplicates the last one
                // wins.
                for (ProjectEntry entry : (ArrayList<ProjectEntry>) arrayList) {
                    String str = this.projectName;
                    if (str == null) {
                        h.k("extras2");
                        throw null;
                    }
                    if (h.a(str, entry.projectName) && button7 != null) {
                        button7.setText(((ProjectEntry) arrayList.get(index)).hour);
                    }
                    index++;
                }
                Log.v("powerPreference2", arrayList.toString());
            }
            if (button7 != null) {
                // This listener is later replaced by the popup listener set at the end of this
                // branch.
                button7.setOnClickListener(NoOpClickListener.FIRST);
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
                toggleButton.setOnClickListener(new DayToggleListener(this, toggleButton));
            }
            h.d(LayoutInflater.from(this).inflate(R.layout.alert_dialog_notification, null), "li.inflate(R.layout.aler\u2026ialog_notification, null)");
            PopupMenu popupMenu = new PopupMenu(this, button7);
            popupMenu.inflate(R.menu.popupmenu_notification);
            ProjectButtonConfigurer configurer = new ProjectButtonConfigurer(this, button7);
            h.f(configurer, "init");
            h.f(configurer, "init");
            l.f.a.a.c popupBuilder = new l.f.a.a.c();
            configurer.f(popupBuilder);
            // Building the popup requires at least one section, items in every section and a label
            // on every item. Any gap throws IllegalArgumentException before the popup is made.
            if (popupBuilder.b_4.isEmpty()) {
                throw new IllegalArgumentException("Popup menu sections cannot be empty!");
            }
            Iterable sectionHolders = popupBuilder.b_4;
            ArrayList<l.f.a.a.a.d> sections = new ArrayList<>(AppUtils.collectionSizeOrDefault(sectionHolders, 10));
            for (l.f.a.a.c.c_2 sectionHolder : (Iterable<l.f.a.a.c.c_2>) sectionHolders) {
                if (sectionHolder.a.isEmpty()) {
                    throw new IllegalArgumentException("Section '" + sectionHolder + "' has no items!");
                }
                Iterable itemHolders = sectionHolder.a;
                ArrayList items = new ArrayList<>(AppUtils.collectionSizeOrDefault(itemHolders, 10));
                for (l.f.a.a.c.a itemHolder : (Iterable<l.f.a.a.c.a>) itemHolders) {
                    l.f.a.a.c.b item = (l.f.a.a.c.b) itemHolder;
                    if (item.d == null) {
                        throw new IllegalArgumentException("Item '" + item + "' does not have a label");
                    }
                    m.q.b.l_2 cast = item.c_3;
                    // An item's click callback is reused when it already has the wrapper type.
                    // Otherwise it is wrapped.
                    l.f.a.a.k_2 wrapper = cast instanceof l.f.a.a.k_2 ? (l.f.a.a.k_2) cast : null;
                    if (wrapper == null) {
                        wrapper = new l.f.a.a.k_2(new d(item));
                    }
                    l.f.a.a.a.c menuItem2 = new l.f.a.a.a.c(item.d, 0, 0, 0, null, 0, false, wrapper, item.a_4, item.b_4);
                    items.add(menuItem2);
                }
                sections.add(new l.f.a.a.a.d(null, items));
            }
            l.f.a.a.a materialPopup = new l.f.a.a.a(0, popupBuilder.a_4, sections, 0, null, null);
            if (button7 != null) {
                // This is the final click handler for button7, so tapping it opens the popup.
                button7.setOnClickListener(new PopupMenuClickListener(this, materialPopup, button7));
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The folder is filesDir/Project/<projectName>. mkdir creates only the last path level, and
     * listFiles returns null if the folder still does not exist.
     */
    public final ArrayList<ProjectVideo> listProjectFiles() {
        String str;
        File filesDir = getFilesDir();
        StringBuilder builder = l.a.b.a.a.h("Project/");
        String str2 = this.projectName;
        if (str2 != null) {
            builder.append(str2);
            str = builder.toString();
            File file = new File(filesDir, str);
            if (!file.exists()) {
                file.mkdir();
            }
            ArrayList<ProjectVideo> arrayList = new ArrayList<>();
            File[] listFiles = file.listFiles();
            h.d(listFiles, "files");
            // Each video's index is its position after this sort, so every call returns the same
            // order.
            AppUtils.sort(listFiles);
            int length = listFiles.length;
            for (int index = 0; index < length; index++) {
                File file2 = listFiles[index];
                h.d(file2, "x");
                String name = file2.getName();
                h.d(name, "x.name");
                arrayList.add(new ProjectVideo(name, file2, index));
                Log.v("video", file2.getName().toString());
            }
            return arrayList;
        } else {
            h.k("extras2");
            throw null;
        }
    }

    /**
     * No folder creation and no sort happen here. The order is whatever listFiles returns, which
     * Java does not guarantee.
     */
    public final ArrayList<String> listProjectPaths() {
        String str;
        File filesDir = getFilesDir();
        StringBuilder builder = l.a.b.a.a.h("Project/");
        String str2 = this.projectName;
        if (str2 != null) {
            builder.append(str2);
            str = builder.toString();
            File file = new File(filesDir, str);
            ArrayList<String> arrayList = new ArrayList<>();
            for (File file2 : file.listFiles()) {
                h.d(file2, "x");
                arrayList.add(file2.getPath().toString());
                Log.v("uniteProject", file2.toString());
            }
            return arrayList;
        } else {
            h.k("extras2");
            throw null;
        }
    }

    /**
     * Only the last entry whose name matches is removed, and earlier duplicates stay. Preferences
     * are rewritten only when a match was found.
     */
    public final void removeProjectFromList() {
        l.h.a preferences = e.O();
        boolean found = false;
        ProjectEntry[] defaults = new ProjectEntry[0];
        ProjectEntry[] projectEntryArr = ((l.h.b) preferences).a("list", ProjectEntry[].class, defaults);
        h.d(projectEntryArr, "value");
        if (((projectEntryArr.length == 0 ? 1 : 0) ^ 1) != 0) {
            ArrayList arrayList = new ArrayList<>();
            AppUtils.toCollection(projectEntryArr, arrayList);
            h.c(arrayList);
            Iterator iterator = arrayList.iterator();
            int foundIndex = 0;
            int index = 0;
            while (iterator.hasNext()) {
                ProjectEntry entry = (ProjectEntry) iterator.next();
                String str = this.projectName;
                if (str == null) {
                    h.k("extras2");
                    throw null;
                }
                if (h.a(str, entry.projectName)) {
                    found = true;
                    foundIndex = index;
                }
                index++;
            }
            if (found) {
                arrayList.remove(foundIndex);
                ((l.h.b) e.O()).d("list", arrayList);
            }
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public boolean onCreateOptionsMenu(Menu menu) {
        h.e(menu, "menu");
        h.d(getMenuInflater(), "getMenuInflater()");
        new MenuInflater(this).inflate(R.menu.menu_project, menu);
        menu.getItem(0).getIcon();
        // Kept so later code can reach the inflated items.
        this.menu = menu;
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Rebuilds the screen on return, so the file list and work state are read afresh, for
        // example after recording.
        recreate();
    }
}
