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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.billing.AppUtils;

import l.g.a.a.k1.AppContext;
import l.h.PreferenceStore;

import m.q.c.h;
import m.q.c.p;

/**
 * Адаптер для отбражения списка проектов
 * @property context Контекст приложения
 * @property recyclerView список в котором отображаются проекты
 */
public final class ProjectAdapter extends RecyclerView.e<ProjectAdapter.ViewHolder> {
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

    /**
     * The card is inflated without attaching it to the parent; RecyclerView attaches it itself.
     */
    @Override
    @NotNull
    public final ViewHolder n(@NotNull ViewGroup p0, int p1) {
        h.e(p0, "p0");
        View v = LayoutInflater.from(p0.getContext()).inflate(R.layout.adapter_card3project, p0, false);
        h.d(v, "v");
        return new ViewHolder(v);
    }

    /**
     * Fills the card at position p1 with the thumbnail and date from the first file, the title,
     * the bell icon and the lock state.
     */
    @Override
    public final void m(@NotNull ViewHolder p0, int p1) {
        h.e(p0, "p0");
        File filesDir = this.context.getFilesDir();
        File dir = new File(filesDir, "Project");
        File[] files = dir.listFiles();
        // When the number of folders on disk differs from the list, a refresh is scheduled one
        // second later. This bind still uses the current list.
        if (projects.size() != files.length) {
            (new Handler()).postDelayed((Runnable)(new ProjectListRefresher(this)), 1000L);
        }

        String currentNameFolder = ((ProjectFolder)this.projects.get(p1)).name;

        File[] files4 = new File(context.getFilesDir(), "Project/" +currentNameFolder).listFiles();

        // A folder with no files, or one that cannot be listed, keeps the default thumbnail and
        // date.
        if (!(files4==null||files4.length==0)) {
            ImageView thumbnailView = p0.imageView;
            h.d(thumbnailView, "p0.imageView");
            TextView labelView = p0.dateView;
            h.d(labelView, "p0.name");
            // The loader gets the date field as its label, so a missing frame turns the date text
            // red.
            AsyncTask<String, Void, Bitmap> thumbnailTask = new ThumbnailLoader(thumbnailView, labelView);
            String[] paths = new String[1];
            File firstFile = files4[0];
            h.d(firstFile, "files4[0]");
            paths[0] = firstFile.getAbsolutePath();
            thumbnailTask.execute(paths);
            var pattern = "dd.MM.yyyy";
           var dateFormat = new SimpleDateFormat(pattern);
            var value = files4[0];
            // в имени файла после пробела записано время в миллисекундах
            var digits = value.toString().substring(m.v.d.h(value.toString(), " ", 0, false, 6) + 1, value.toString().length() - 4);

            Log.v("111116",value.toString());
            // Throws NumberFormatException if the text between the found space and the
            // four-character suffix is not a plain number.
            var number = Long.parseLong(digits);
            // Formatted as day.month.year in the default locale and time zone.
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


        // Runs on every bind, before the preference reads below.
        AppContext.init(context);

        ListDaysProject.ProjectEntry[] value =( new ListDaysProject.ProjectEntry[0]);

        // The stored "list" falls back to an empty array, so nothing stored means no bell.
        ListDaysProject.ProjectEntry[] value2 = ((PreferenceStore) AppContext.getPreferences()).getObject("list", ListDaysProject.ProjectEntry [].class, value) ;

        if(!(value2.length==0)) {

            ArrayList<ListDaysProject.ProjectEntry> listDaysProject = new ArrayList<>();

            AppUtils.copyInto(value2, listDaysProject);

            // Any entry whose projectName matches this project switches the bell on. Nothing in
            // this method switches it off.
            for (var list : listDaysProject) {
                if (h.a(projects.get(p1).name, list.projectName)) {
                    ImageView bellView = p0.bellView;
                    if (bellView != null) {
                        bellView.setImageResource(R.drawable.bell_on2);
                    }
                }
            }
            }

        // The holder carries the status string to the click listener, so the click is judged by
        // the value read during this bind.
        p subStatusRef = new p();
        subStatusRef.e = ((PreferenceStore) AppContext.getPreferences()).getString("subStatus");
        // When the status is "false", every card after position 0 is dimmed to 30% and shows the
        // lock. The first card always stays open.
        if (h.a((String) subStatusRef.e, "false") && p1 > 0) {
            ImageView imageView = p0.imageView;
            h.d(imageView, "p0.imageView");
            imageView.setAlpha(0.3F);
            ImageView lockView = p0.lockView;
            h.d(lockView, "p0.imageLock");
            lockView.setVisibility(0);
        }

        ProjectClickListener clickListener = (new ProjectClickListener(this, subStatusRef, p1));
       p0.e.setOnClickListener(clickListener);
    }

    /**
     * The count comes from the in-memory list, not from the folders on disk.
     */
    @Override
    public final int i() {
        return this.projects.size();
    }

    /**
     * Конструктор списка с проэктами.
     * @property userList список с проэктами
     * @property context контекст приложения
     * @property listView список в котором отображаются проекты
     */
    public ProjectAdapter(@NotNull ArrayList<ProjectFolder> userList, @NotNull Context context, @NotNull RecyclerView listView) {
        super();
        h.e(userList, "userList");
        h.e(context, "context");
        h.e(listView, "listView");

        this.projects = userList;
        this.context = context;
        this.recyclerView = listView;
    }

    /**
     * Хранит элементы карточки проекта
     */
    public static final class ViewHolder extends RecyclerView.b0 {
        public final TextView dateView;
        public final TextView titleView;
        public final ImageView imageView;
        public final ImageView bellView;
        public final ImageView lockView;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            h.e(itemView, "itemView");
            this.dateView = (TextView)itemView.findViewById(R.id.textView);
            this.titleView = (TextView)itemView.findViewById(R.id.textView7);
            this.imageView = (ImageView)itemView.findViewById(R.id.imageView);
            this.bellView = (ImageView)itemView.findViewById(R.id.bell);
            this.lockView = (ImageView)itemView.findViewById(R.id.imageLock);
        }
    }
}
