/*
 * Shows saved media records as cards in a RecyclerView and also acts as the action mode callback
 * for multi-selection. Selection lives in selectedFiles and selectedPositions, which
 * toggleSelection changes and onBindViewHolder reads to dim selected cards. The delete action
 * removes matching paths from the "saveUnite1" string set. Finishing the mode then makes
 * onDestroyActionMode rebuild items from that set and redraw. Each bind starts two coroutines for
 * the item's buttons, loads a thumbnail for non-empty mp4 files and shows a time parsed from the
 * item name.
 */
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

public final class UniteActivityAdapter extends RecyclerView.Adapter<UniteActivityAdapter.ItemHolder> implements ActionMode.Callback {
    /**
     * Cleared in onDestroyActionMode; it is not set anywhere in this class.
     */
    public boolean selectionMode;
    public final Activity activity;
    /**
     * The same list object the caller passed in; reloads change its contents in place rather than
     * replacing it.
     */
    public ArrayList<MediaRecord> items;
    public String dayFilter;
    /**
     * Kept in step with selectedPositions by toggleSelection: a file and its position are always
     * added or removed together.
     */
    public  final ArrayList<File> selectedFiles;
    public final ArrayList<Integer> selectedPositions;
    /**
     * Flips one item's selection. A file that is already selected is removed along with its
     * position and the card returns to full opacity. Otherwise both are added and the card is
     * dimmed to 0.3. remove(Integer.valueOf(position)) removes that value, not the element at that
     * index.
     */
    public  static final void toggleSelection(UniteActivityAdapter owner, ItemHolder holder, File file, int position) {
        float alpha;
        if (owner.selectedFiles.contains(file)) {
            owner.selectedFiles.remove(file);
            owner.selectedPositions.remove(Integer.valueOf(position));
            alpha = 1.0f;
        } else {
            owner.selectedFiles.add(file);
            owner.selectedPositions.add(position);
            alpha = 0.3f;
        }
        holder.itemView.setAlpha(alpha);
    }
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        // Only the delete item does any work, and every click returns true, so the action mode
        // treats all clicks as handled.
        if (menuItem != null && menuItem.getItemId() == R.id.action_delete) {
            Log.v("delete", selectedFiles.toString());
            Activity activity = this.activity;
            Set<String> saved = null;
            SharedPreferences sp = null;
            if (activity != null) {
                sp  = activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
            }

            if (sp != null) {
                saved = sp.getStringSet("saveUnite1", null);
            }

            // Drop the selected files from the saved unite list
            ArrayList paths = new ArrayList();
            paths.addAll(saved);
            // paths keeps shrinking across iterations, so after the loop it lacks the matches of
            // every selected file, not just the last one.
            Iterator iterator= selectedFiles.iterator();
            while (iterator.hasNext()) {
                File selected = (File)iterator.next();
                // Drops every saved string that matches this file's name. saved is rebuilt after
                // each file, and only the last result is written.
                paths.removeIf(new NameMatchPredicate<String>(selected));
                saved = CollectionsKt.toMutableSet(paths);
            }
            if (sp != null) {
                // If nothing was selected, the loop never runs and the set read from preferences
                // is written back unchanged.
                sp.edit().putStringSet("saveUnite1", saved).apply();
            }
            if (mode != null) {
                // Finishing the mode calls onDestroyActionMode, which rebuilds the list from the
                // set just written.
                mode.finish();
            }
        }
        return true;
    }
    @SuppressLint(value={"ResourceType"})
    @Override
    public boolean onCreateActionMode(ActionMode mode,Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu,menu);
        return true;
    }
    /**
     * Runs when the action mode ends. It leaves selection mode, refills items from the saved unite
     * set, empties both selection lists and redraws every card.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.selectionMode = false;
        File mediaDir = this.activity.getExternalMediaDirs()[0];
        File[] files = mediaDir.getAbsoluteFile().listFiles();
        if (files.length > 1) {
            ArraysKt.sortWith(files, new AdapterFileComparator<>());
        }
        this.items.clear();
        ArrayList items = this.items;
        SharedPreferences sp = this.activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
        Set emptySet = EmptySet.INSTANCE;
        Set<String> stringSet = null;
        if (sp != null) {
            // A missing key returns the empty-set default, so that case reaches the toast branch
            // rather than the null branch.
            stringSet = sp.getStringSet("saveUnite1", emptySet);

        }
        if (stringSet != null) {
            File externalDir = this.activity.getExternalMediaDirs()[0];
            externalDir.getAbsoluteFile();

            ArrayList<MediaRecord> records = new ArrayList<MediaRecord>();
            ArrayList<String> savedPaths = new ArrayList<String>();

            int index = 0;
            savedPaths.addAll(stringSet);
            if (stringSet.isEmpty()) {
                // Shows a toast saying the list is empty; items stays empty after the clear above.
                Toast.makeText(this.activity,"Список пуст",Toast.LENGTH_LONG).show();
            } else {
                Iterator iterator = savedPaths.iterator();
                while (iterator.hasNext()) {
                    String path = (String)iterator.next();
                    // The displayed name is the last 17 characters of the saved path
                    String name = path.substring(path.length() - 17);

                    // index follows the set's iteration order, which is not fixed.
                    records.add(new MediaRecord(name, new File(path), index));
                    ++index;
                }
            }
            items.addAll(records);
            // Stored selections point into the old list, so both are cleared before
            // notifyDataSetChanged rebinds every card.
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
    public void onBindViewHolder(ItemHolder holder, int position) {
        float alpha;
        CardView card = holder.card;
        Context context = PreferenceProvider.context;
        Resources resources = context != null ? context.getResources() : null;

        if (resources != null) {
            resources.getDisplayMetrics();
        }

        // Every card gets the same height; the second call only feeds the log.
        int itemHeight = computeItemHeight() ;
        Log.v("finalValue", String.valueOf(this.computeItemHeight()) );

        // Sets the height directly on the existing layout params, so the card picks up the new
        // value at its next layout pass.
        card.getLayoutParams().height = itemHeight;

        File file = this.items.get(position).dir;

        // Two coroutines start on GlobalScope for each bind, and each receives this adapter, the
        // position and the holder.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> UniteActivityUnitBindJobKt.UniteActivityUnitBindJob(this, position, holder, job));

        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> UniteActivityLikeBindJobKt.UniteActivityLikeBindJob(this, position, holder, job));
        {
            // Only non-empty mp4 files get a thumbnail; others are marked red
            if ("mp4".equals(StringsKt.takeLast(this.items.get(position).dir.getAbsolutePath(), 3))  && this.items.get(position).dir.length() != 0) {
                // Glide caches on disk with DiskCacheStrategy.ALL and center-crops the image. Load
                // failures go to ImageLoadListener, which turns the time text red.
                RequestBuilder request = (RequestBuilder)((RequestBuilder)Glide.with(this.activity).load(this.items.get(position).dir.getAbsolutePath()).diskCacheStrategy(DiskCacheStrategy.ALL)).
                        centerCrop();
                request.listener(new ImageLoadListener(holder));
                // frame takes microseconds, so 2000000 picks the frame 2 seconds into the video.
                RequestBuilder placeholderRequest = (RequestBuilder)request.placeholder(null);
                ((RequestBuilder)placeholderRequest.frame(2000000L)).
                        into(holder.thumbnail);
                // Reset to white because a reused holder may still be red from an earlier item; a
                // later load failure can turn it red again.
                holder.timeText.setTextColor((Color.WHITE));
            } else {
                holder.timeText.setTextColor((Color.RED));
            }
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            // Drops the 4-character extension. For a name such as 1700000000000.mp4 this leaves
            // 1700000000000, which is parsed as milliseconds and formatted as HH:mm:ss in the
            // default time zone. A non-numeric name throws NumberFormatException.
            String timeStamp = this.items.get(position).name.substring(0,
                    this.items.get(position).name.length() - 4);
            Log.v("111115", timeStamp);
            long millis = Long.parseLong(timeStamp);
            String time = sdf.format(millis);
            final TextView timeView = holder.timeText;
            if (timeView != null) {
                timeView.setText(time.toString());
            }
        }
        // Listeners are replaced on every bind, so they always carry the position and file of the
        // current item.
        holder.itemView.setOnClickListener(new UniteActivityClickListener(this, holder, file, position));
        holder.itemView.setOnLongClickListener(new UniteActivityLongClickListener(this, holder, file, position));

        // Alpha is recomputed on each bind so a reused holder does not keep another item's
        // dimming. The values 0.3 and 1.0 match toggleSelection.
        boolean isSelected = this.selectedFiles.contains(file);
        View view = holder.itemView;
        if (isSelected) {
            alpha = 0.3f;
        } else {
            alpha = 1.0f;
        }
        view.setAlpha(alpha);
    }
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_card2, viewGroup, false);
        return new ItemHolder(view);
    }

    // Half of the screen width minus 60 pixels
    public final int computeItemHeight() {
        Context context = PreferenceProvider.context;
        Resources resources = context != null ? context.getResources() : null;
        DisplayMetrics metrics = resources!=null ? resources.getDisplayMetrics() : null;
        Log.v("widgthScreen", String.valueOf(metrics != null ? Integer.valueOf(metrics.widthPixels) : null));
        Integer width = metrics != null ? Integer.valueOf(metrics.widthPixels ) : null;
        return (width - 60) / 2;
    }
    /**
     * Stores the caller's list itself, not a copy; both selection lists start empty.
     */
    public UniteActivityAdapter(ArrayList<MediaRecord> userList, Activity activity, String dayFilter) {
        super();

        this.items = userList;
        this.activity = activity;
        this.dayFilter = dayFilter;

        this.selectedFiles = new ArrayList();
        this.selectedPositions = new ArrayList();
    }
    /**
     * Looks up the card's views once per holder, so binding does not search the view tree again.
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
