package app.unite.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.view.ActionMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.preference.provider.PreferenceProvider;
import com.pellelor.videographer.R;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Adapter for the saved unite list. In selection mode the delete action removes entries from set
 * "saveUnite1" in prefs "saveUnite".
 */
public final class UniteAdapter2 extends RecyclerView.Adapter<UniteAdapter2.ItemHolder> implements ActionMode.Callback {
    public boolean selectionMode;
    public final Activity activity;
    public ArrayList<MediaRecord> items;
    public String dayFilter;
    public  final ArrayList<File> selectedFiles;
    public final ArrayList<Integer> selectedPositions;
    /**
     * selectedFiles and selectedPositions are changed together. Integer.valueOf makes
     * remove(Object) run instead of remove(int index). Selected cards are dimmed to 0.3 alpha.
     */
    public  static final void toggleSelection(UniteAdapter2 owner, ItemHolder holder, File file, int position) {
        float value;
        if (owner.selectedFiles.contains(file)) {
            owner.selectedFiles.remove(file);
            owner.selectedPositions.remove(Integer.valueOf(position));
            value = 1.0f;
        } else {
            owner.selectedFiles.add(file);
            owner.selectedPositions.add(position);
            value = 0.3f;
        }
        holder.itemView.setAlpha(value);
    }
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        // Only the delete item does anything, but every item still returns true.
        if (menuItem != null && menuItem.getItemId() == R.id.action_delete) {
            Log.v("delete", selectedFiles.toString());
            Activity activity = this.activity;
            Set<String> value3 = null;
            SharedPreferences sp = null;
            if (activity != null) {
                sp  = activity.getSharedPreferences("saveUnite", 0);
            }

            if (sp != null) {
                value3 = sp.getStringSet("saveUnite1", null);
            }

            // Drop the selected files from the saved unite list
            ArrayList value2 = new ArrayList();
            // Works on a copy, because the set returned by getStringSet must not be modified in
            // place.
            value2.addAll(value3);
            Iterator it1= selectedFiles.iterator();
            while (it1.hasNext()) {
                File f = (File)it1.next();
                // Drops every saved string that matches this file's name. value3 is rebuilt after
                // each file, and only the last result is written.
                value2.removeIf(new NameMatchPredicate<String>(f));
                value3 = CollectionsKt.toMutableSet(value2);
            }
            if (sp != null) {
                sp.edit().putStringSet("saveUnite1", value3).apply();
            }
            if (mode != null) {
                mode.finish();
            }
        }
        return true;
    }
    @SuppressLint(value={"ResourceType"})
    @Override
    public boolean onCreateActionMode(ActionMode it,Menu mnu) {
        it.getMenuInflater().inflate(R.menu.menu,mnu);
        return true;
    }
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Leaves selection mode, rebuilds items from the saved set and clears both selection
        // lists.
        this.selectionMode = false;
        File absolute = this.activity.getExternalMediaDirs()[0];
        File[] listFiles = absolute.getAbsoluteFile().listFiles();
        File[] files = listFiles;
        if (files.length > 1) {
            ArraysKt.sortWith(files, new AdapterFileComparator<>());
        }
        this.items.clear();
        ArrayList items = this.items;
        SharedPreferences sp = this.activity.getSharedPreferences("saveUnite", 0);
        Set emptySet = EmptySet.INSTANCE;
        Set<String> stringSet = null;
        if (sp != null) {
            // An empty default means a missing key shows the "empty list" toast.
            stringSet = sp.getStringSet("saveUnite1", emptySet);

        }
        if (stringSet != null) {
            Set<String> value = stringSet;
            File absolute2 = this.activity.getExternalMediaDirs()[0];
            absolute2.getAbsoluteFile();

            ArrayList<MediaRecord> retList = new ArrayList<MediaRecord>();
            ArrayList<String> arl = new ArrayList<String>();

            int n = 0;
            arl.addAll(value);
            if (value.isEmpty()) {
                Toast.makeText(this.activity,"Список пуст",1).show();
            } else {
                Iterator it2 = arl.iterator();
                while (it2.hasNext()) {
                    String x = (String)it2.next();
                    // The displayed name is the last 17 characters of the saved path
                    String substring = x.substring(x.length() - 17);

                    // n follows the set's iteration order, which is not fixed.
                    retList.add(new MediaRecord(substring, new File(x), n));
                    ++n;
                }
            }
            items.addAll(retList);
            this.selectedFiles.clear();
            this.selectedPositions.clear();
            this.notifyDataSetChanged();

        }
        else {
            throw new NullPointerException();
        }
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    @Override
    public void onBindViewHolder(ItemHolder viewHolder, int last_pos) {
        float alphaValues;
        ItemHolder holder = viewHolder;
        CardView one = holder.card;
        Context context = PreferenceProvider.context;
        Resources rr = context != null ? context.getResources() : null;

        if (rr != null) {
            rr.getDisplayMetrics();
        }

        // Height is set on every bind; see computeItemHeight.
        int finalValue = computeItemHeight() ;
        Log.v("finalValue", String.valueOf(this.computeItemHeight()) );

        one.getLayoutParams().height = finalValue;

        File last = this.items.get(last_pos).dir;

        // Both jobs run in GlobalScope, which is not tied to the activity's lifecycle.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> UniteActivityUnitBindJobKt.UniteActivityUnitBindJob(this, last_pos, holder, job));

        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> UniteActivityLikeBindJobKt.UniteActivityLikeBindJob(this, last_pos, holder, job));
        {
            ItemHolder holder2 = holder;
            // Only non-empty mp4 files get a thumbnail; others are marked red
            if ("mp4".equals(StringsKt.takeLast(this.items.get(last_pos).dir.getAbsolutePath(), 3))  && this.items.get(last_pos).dir.length() != 0) {
                RequestBuilder h1 = (RequestBuilder)((RequestBuilder)Glide.with(this.activity).load(this.items.get(last_pos).dir.getAbsolutePath()).diskCacheStrategy(DiskCacheStrategy.ALL)).
                        centerCrop();
                h1.listener(new ImageLoadListener(holder2));
                RequestBuilder h2 = (RequestBuilder)h1.placeholder(null);
                ((RequestBuilder)h2.frame(2000000L)).
                        into(holder.thumbnail);
                // White is set explicitly because a recycled holder may still show red from an
                // earlier item.
                holder.timeText.setTextColor((Color.WHITE));
            } else {
                holder.timeText.setTextColor((Color.RED));
            }
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            // The name without its four-character extension must parse as a long, e.g. "12345.mp4"
            // gives 12345. It is shown as HH:mm:ss in the default time zone.
            String timeStamp = this.items.get(last_pos).name.substring(0,
                    this.items.get(last_pos).name.length() - 4);
            Log.v("111115", timeStamp);
            long tempLong = Long.parseLong(timeStamp);
            SimpleDateFormat format = sdf;
            Object hour = format.format(tempLong);
            final TextView timeView = holder.timeText;
            if (timeView != null) {
                ((TextView)timeView).setText((CharSequence)hour.toString());
            }
        }
        // Listeners are set on every bind so they capture this item's file and position.
        holder.itemView.setOnClickListener(new VideoItemClickListener2(this, holder, last, last_pos));
        holder.itemView.setOnLongClickListener(new UniteActivityLongClickListener(this, holder, last, last_pos));

        // Alpha is restored from selectedFiles because recycled views keep their earlier alpha.
        boolean isSelected = this.selectedFiles.contains(last);
        View view = holder.itemView;
        if (isSelected) {
            alphaValues = 0.3f;
        } else {
            alphaValues = 1.0f;
        }
        view.setAlpha(alphaValues);
    }
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from((Context)viewGroup.getContext()).inflate(R.layout.adapter_card2, viewGroup, false);
        return new ItemHolder(view);
    }

    // Half of the screen width minus 60 pixels
    public final int computeItemHeight() {
        Context context = PreferenceProvider.context;
        Resources res = context != null ? context.getResources() : null;
        DisplayMetrics metrics2 = res!=null ? res.getDisplayMetrics() : null;
        Log.v("widgthScreen", String.valueOf(metrics2 != null ? Integer.valueOf(metrics2.widthPixels) : null));
        Integer integer = metrics2 != null ? Integer.valueOf(metrics2.widthPixels ) : null;
        return (integer - 60) / 2;
    }
    public UniteAdapter2(ArrayList<MediaRecord> userList, Activity activity, String dayFilter) {
        super();

        this.items = userList;
        this.activity = activity;
        this.dayFilter = dayFilter;

        this.selectedFiles = new ArrayList();
        this.selectedPositions = new ArrayList();
    }
    /**
     * Caches the view lookups from adapter_card2.
     */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;
        public final ImageView thumbnail;
        public final ImageButton likeButton;
        public final ImageButton uniteButton;
        public final CardView card;
        public ItemHolder(View itemView) {
            super(itemView);
            this.timeText = (TextView)itemView.findViewById(R.id.textView);
            this.thumbnail = (ImageView)itemView.findViewById(R.id.imageView);
            this.likeButton = (ImageButton)itemView.findViewById(R.id.imageButton8);
            this.uniteButton = (ImageButton)itemView.findViewById(R.id.imageButton9);
            this.card = (CardView)itemView.findViewById(R.id.cardView);
        }
    }
}
