/*
 * Binds project folders from the app's "Project" directory to RecyclerView cards that show a name,
 * a date and a frame from the first file, a bell and a lock. Each bind compares the folder count
 * on disk with the list. On a mismatch it schedules a ProjectListRefresher, which rebuilds the
 * projects list and notifies this adapter. Locking follows the "subStatus" preference: when it
 * equals "false", every position after the first is dimmed and locked, and the card's
 * ProjectClickListener applies the same rule on tap.
 */
package app.projects;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellelor.videographer.ListDaysProject;
import com.pellelor.videographer.R;
import com.preference.PowerPreference;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Адаптер для отбражения списка проектов
 * @property context Контекст приложения
 * @property recyclerView список в котором отображаются проекты
 */
public final class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {
    /**
     * Контекст приложения
     */
    @NotNull
    public final Context context;

    /**
     * список в котором отображаются проекты
     */
    @NotNull
    public RecyclerView recyclerView;

    /**
     * Список проектов
     */
    @NotNull
    public ArrayList<ProjectFolder> projects;

    @Override
    @NotNull
    public final ViewHolder onCreateViewHolder(@NotNull ViewGroup p0, int p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        View v = LayoutInflater.from(p0.getContext()).inflate(R.layout.adapter_card3project, p0, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new ViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(@NotNull ViewHolder p0, int p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        File filesDir = this.context.getFilesDir();
        File dir = new File(filesDir, "Project");
        File[] files = dir.listFiles();
        // A size mismatch means folders were added or removed on disk. The refresh runs on the
        // main thread one second later and replaces projects, so every visible card is rebound
        // after notifyDataSetChanged. Several binds may each post their own refresher.
        if (projects.size() != files.length) {
            (new Handler()).postDelayed((Runnable)(new ProjectListRefresher(this)), 1000L);
        }

        String currentNameFolder = ((ProjectFolder)this.projects.get(p1)).name;

        // The first entry of this project's folder supplies both the thumbnail and the date, and
        // File.listFiles does not guarantee any order.
        File[] files4 = new File(context.getFilesDir(), "Project/" +currentNameFolder).listFiles();

        if (!(files4==null||files4.length==0)) {
            ImageView thumbnailView = p0.imageView;
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "p0.imageView");
            TextView labelView = p0.dateView;
            Intrinsics.checkNotNullExpressionValue(labelView, "p0.name");
            // The date view doubles as the loader's label, so it turns red when no frame can be
            // read.
            AsyncTask<String, Void, Bitmap> thumbnailTask = new ThumbnailLoader(thumbnailView, labelView);
            String[] paths = new String[1];
            File firstFile = files4[0];
            Intrinsics.checkNotNullExpressionValue(firstFile, "files4[0]");
            paths[0] = firstFile.getAbsolutePath();
            thumbnailTask.execute(paths);
            var pattern = "dd.MM.yyyy";
           var dateFormat = new SimpleDateFormat(pattern);
            var value = files4[0];
            // в имени файла после пробела записано время в миллисекундах
            var digits = value.getName().substring(StringsKt.indexOf(value.getName(), " ", 0, false) + 1, value.getName().length() - 4);

            Log.v("111116",value.toString());
            // For a name such as "clip 1234.mp4", the slice between the first space and the last
            // four characters is "1234". Without a space, indexOf gives -1, so the slice starts at
            // 0. parseLong throws NumberFormatException if the slice holds anything but digits.
            var number = Long.parseLong(digits);
            var date = dateFormat.format(number);
            TextView dateView = p0.dateView;
            if (dateView != null) {
                dateView.setText(date);
            }
        }
        TextView titleView = p0.titleView;
        if (titleView != null) {
            titleView.setText(this.projects.get(p1).name);
        }


        // Runs on every bind so the default preference file is ready before it is read below.
        PowerPreference.init(context);

        // Default handed to getObject in place of the stored "list" array.
        ListDaysProject.ProjectEntry[] value =( new ListDaysProject.ProjectEntry[0]);

        ListDaysProject.ProjectEntry[] value2 = PowerPreference.getDefaultFile().getObject("list", ListDaysProject.ProjectEntry [].class, value) ;

        // A recycled card may carry another project's bell.
        p0.bellView.setImageDrawable(null);
        if(!(value2.length==0)) {

            ArrayList<ListDaysProject.ProjectEntry> listDaysProject = new ArrayList<>();

            ArraysKt.toCollection(value2, listDaysProject);

            // Any entry whose projectName matches this project switches the bell on.
            for (var list : listDaysProject) {
                if (Intrinsics.areEqual(projects.get(p1).name, list.projectName)) {
                    ImageView bellView = p0.bellView;
                    if (bellView != null) {
                        bellView.setImageResource(R.drawable.bell_on2);
                    }
                }
            }
            }

        // The status is held in a Ref so the click listener built below reads the value captured
        // at this bind.
        Ref.ObjectRef<String> subStatusRef = new Ref.ObjectRef<>();
        subStatusRef.element = PowerPreference.getDefaultFile().getString("subStatus");
        // Only position 0 stays open when subStatus is "false". Positions 1, 2 and onward drop to
        // 30% alpha and show the lock, since 0 is View.VISIBLE.
        if (Intrinsics.areEqual(subStatusRef.element, "false") && p1 > 0) {
            ImageView imageView = p0.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "p0.imageView");
            imageView.setAlpha(0.3F);
            ImageView lockView = p0.lockView;
            Intrinsics.checkNotNullExpressionValue(lockView, "p0.imageLock");
            lockView.setVisibility(0);
        } else {
            // A recycled card may come from a locked position.
            p0.imageView.setAlpha(1.0F);
            p0.lockView.setVisibility(View.GONE);
        }

        // A new listener is made on every bind so it carries this card's position and status.
        ProjectClickListener clickListener = (new ProjectClickListener(this, subStatusRef, p1));
       p0.itemView.setOnClickListener(clickListener);
    }

    @Override
    public final int getItemCount() {
        return this.projects.size();
    }

    /**
     * Конструктор списка с проэктами.
     * @property userList список с проэктами
     * @property context контекст приложения
     * @property listView список в котором отображаются проекты
     */
    public ProjectAdapter(@NotNull ArrayList<ProjectFolder> userList, @NotNull Context context, @NotNull RecyclerView listView) {
        // The list is kept by reference, so the refresher's clear() also empties the caller's list
        // before projects is pointed at a new one.
        super();
        Intrinsics.checkNotNullParameter(userList, "userList");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listView, "listView");

        this.projects = userList;
        this.context = context;
        this.recyclerView = listView;
    }

    /**
     * Хранит элементы карточки проекта
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per inflated card and reused as RecyclerView recycles it, which
         * is why binding resets the bell, alpha and lock each time.
         */
        public final TextView dateView;
        public final TextView titleView;
        public final ImageView imageView;
        public final ImageView bellView;
        public final ImageView lockView;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.dateView = (TextView)itemView.findViewById(R.id.textView);
            this.titleView = (TextView)itemView.findViewById(R.id.textView7);
            this.imageView = (ImageView)itemView.findViewById(R.id.imageView);
            this.bellView = (ImageView)itemView.findViewById(R.id.bell);
            this.lockView = (ImageView)itemView.findViewById(R.id.imageLock);
        }
    }
}
