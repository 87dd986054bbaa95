/*
 * Shows saved video entries as cards, each with a time label, a thumbnail and two buttons, and
 * uses a contextual action mode to delete selected entries from the stored "saveLike1" set. items
 * drives binding, and selectedFiles and selectedPositions hold the current selection, which also
 * sets each card's dimming on bind. Deleting rewrites the stored set, and finishing the mode then
 * calls onDestroyActionMode, which rebuilds items from that set, clears the selection and redraws
 * every card. On each bind, two background jobs are started, and Glide loads a video frame while
 * ImageLoadListener turns the label red if the load fails.
 */
package app.favorite.adapter;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.preference.provider.PreferenceProvider;
import com.pellelor.videographer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * Acts as both the list adapter and the ActionMode callback, so the delete menu works directly on
 * this adapter's selection lists.
 */
public final class FavoriteAdapter extends RecyclerView.Adapter implements ActionMode.Callback {
    /**
     * Provides SharedPreferences, the external storage directories and the Glide request context,
     * and the colour coroutines read it too.
     */
    public final Activity activity;
    public String dayFilter;
    /**
     * onDestroyActionMode clears and refills this same list object in place, so a caller holding
     * the list it passed in sees the rebuilt contents.
     */
    public ArrayList<FileItem> items;
    /**
     * Reset to false when the action mode ends.
     */
    public boolean selectionActive;
    /**
     * Kept in step with selectedPositions by toggleSelection; membership uses File.equals, which
     * compares paths.
     */
    public final ArrayList<File> selectedFiles;
    /**
     * Holds boxed adapter positions as they were at selection time, and is cleared together with
     * selectedFiles in onDestroyActionMode.
     */
    public final ArrayList<Integer> selectedPositions;

    /**
     * A null argument throws from the Intrinsics checks before anything is stored, and both
     * selection lists start empty.
     */
    public FavoriteAdapter(ArrayList<FileItem> itemList, Activity activity, String dayFilter) {
        Intrinsics.checkNotNullParameter(itemList, "userList");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(dayFilter, "extras");
        this.items = itemList;
        this.activity = activity;
        this.dayFilter = dayFilter;
        this.selectedFiles = new ArrayList<>();
        this.selectedPositions = new ArrayList<>();
    }

    /* Adds the file to the selection or removes it; selected items are dimmed. */
    public static final void toggleSelection(FavoriteAdapter adapter, ViewHolder holder, File file, int position) {
        View itemView;
        float alpha;
        if (adapter.selectedFiles.contains(file)) {
            adapter.selectedFiles.remove(file);
            // Integer.valueOf makes this remove(Object), which deletes the stored value position;
            // with a primitive int it would remove the element at that index instead.
            adapter.selectedPositions.remove(Integer.valueOf(position));
            itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            alpha = 1.0F;
        } else {
            adapter.selectedFiles.add(file);
            adapter.selectedPositions.add(Integer.valueOf(position));
            itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            alpha = 0.3F;
        }
        itemView.setAlpha(alpha);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "p0");
        FrameLayout layout = holder.cardView;
        Context context = PreferenceProvider.context;
        Resources resources;
        if (context != null) {
            resources = context.getResources();
        } else {
            resources = null;
        }
        if (resources != null) {
            resources.getDisplayMetrics();
        }
        // The card height comes from getItemWidth, which throws if PreferenceProvider.context is
        // null; only the height is set here, not the width.
        int width = getItemWidth();
        Log.v("finalValue", String.valueOf(getItemWidth()));
        Intrinsics.checkNotNullExpressionValue(layout, "one");
        layout.getLayoutParams().height = width;
        // file is captured by the click and long-click listeners below and is the key checked
        // against selectedFiles.
        File file = this.items.get(position).dir;
        // A new flag is made on each bind and passed by reference to the unite button's listener,
        // which can read and change it across clicks.
        Ref.BooleanRef pressed = new Ref.BooleanRef();
        pressed.element = false;
        holder.uniteButton.setOnClickListener(new unnamed.VideoItemClickListener(0, position, this, pressed, holder));
        // Both jobs are launched in GlobalScope with no dispatcher in the context, so they start
        // on the default background dispatcher and run independently of this bind and of each
        // other.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> FavoriteLikeBindJobKt.FavoriteLikeBindJob(this, position, holder, job));
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> FavoriteUnitBindJobKt.FavoriteUnitBindJob(this, position, holder, job));
        Intrinsics.checkNotNullParameter(holder, "p0");
        // The mp4 test uses the last three characters of the absolute path and is case-sensitive,
        // so a path ending in .MP4 takes the red branch.
        String absolutePath = this.items.get(position).dir.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "userList[p1].dir.absolutePath");
        TextView textView;
        int textColor;
        // Only non-empty mp4 files get a thumbnail; other entries are marked red.
        if (Intrinsics.areEqual(StringsKt.takeLast(absolutePath, 3), "mp4") && this.items.get(position).dir.length() != 0L) {
            // Glide caches both the source and the decoded result on disk and centre-crops the
            // frame into the thumbnail.
            RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(this.activity).load(this.items.get(position).dir.getAbsolutePath()).diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop();
            ImageLoadListener listener = new ImageLoadListener(holder);
            // The request ends up holding exactly one listener, the one for this holder.
            request.listener(listener);
            ((RequestBuilder) ((RequestBuilder) request.placeholder(null)).frame(2000000L)).into(holder.thumbnailView);
            // The label is set to white now, and ImageLoadListener turns it red if the load fails
            // later.
            textView = holder.titleView;
            textColor = Color.WHITE;
        } else {
            textView = holder.titleView;
            textColor = Color.RED;
        }
        textView.setTextColor(textColor);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String name = this.items.get(position).name;
        // Drops the last four characters, so a name of 5000.mp4 gives 5000; a name shorter than
        // four characters throws StringIndexOutOfBoundsException.
        String timestamp = name.substring(0, name.length() - 4);
        Intrinsics.checkNotNullExpressionValue(timestamp, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        Log.v("111115", timestamp);
        // The remaining text must parse as a long, or NumberFormatException is thrown;
        // SimpleDateFormat treats a Long as epoch milliseconds, so 5000 prints as hours, minutes
        // and seconds five seconds after the epoch in the default time zone.
        String time = format.format(Long.valueOf(Long.parseLong(timestamp)));
        TextView label = holder.titleView;
        if (label != null) {
            label.setText(time.toString());
        }
        holder.itemView.setOnClickListener(new unnamed.VideoItemClickListener(1, position, this, holder, file));
        holder.itemView.setOnLongClickListener(new FavoriteLongClickListener(this, holder, file, position));
        // Alpha is set again on every bind so that a recycled view shows this item's own selection
        // state, using the same 0.3 and 1.0 values as toggleSelection.
        boolean selected = this.selectedFiles.contains(file);
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "p0.itemView");
        itemView.setAlpha(selected ? 0.3F : 1.0F);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "p0");
        // attachToRoot is false because the RecyclerView attaches the view itself; the parent is
        // still passed so the layout's params are resolved against it.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_card2, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "v");
        return new ViewHolder(itemView);
    }

    @Override
    @SuppressLint({"ResourceType"})
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // A null mode throws here, and returning true lets the action mode start with the inflated
        // menu.
        Intrinsics.checkNotNull(mode);
        MenuInflater inflater = mode.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "mode!!.menuInflater");
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        SharedPreferences sharedPreferences;
        // Only the delete item is handled here; any other item, or a null item, does nothing and
        // still returns true.
        if (item != null && item.getItemId() == R.id.action_delete) {
            Log.v("delete", this.selectedFiles.toString());
            Activity activity = this.activity;
            Set set = null;
            if (activity != null) {
                sharedPreferences = activity.getSharedPreferences("saveLike", Context.MODE_PRIVATE);
            } else {
                sharedPreferences = null;
            }
            if (sharedPreferences != null) {
                set = sharedPreferences.getStringSet("saveLike1", null);
            }
            // Throws if the preferences could not be opened or the key has never been written.
            Intrinsics.checkNotNull(set);
            // Copying into a list leaves the set returned by getStringSet unmodified, as
            // SharedPreferences requires.
            ArrayList list = new ArrayList<>(set);
            Iterator<File> it = this.selectedFiles.iterator();
            while (it.hasNext()) {
                // Removes every stored string that contains the selected file's name; with an
                // empty selection, set stays the one read from preferences.
                list.removeIf(new NameMatchPredicate(it.next()));
                set = CollectionsKt.toMutableSet(list);
            }
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                // apply writes to disk in the background, but the in-memory preferences already
                // hold the new set, so onDestroyActionMode, called through finish below, reads the
                // updated entries.
                editor.putStringSet("saveLike1", set).apply();
            }
            if (mode != null) {
                // finish triggers onDestroyActionMode, which rebuilds items from the updated set
                // and clears the selection.
                mode.finish();
            }
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        SharedPreferences sharedPreferences;
        Set<String> stringSet;
        int index = 0;
        this.selectionActive = false;
        // getExternalFilesDir can return null, for example when shared storage is unavailable, and
        // the check then throws; a null from listFiles also throws at the next check.
        File externalFilesDir = this.activity.getExternalFilesDir("service");
        Intrinsics.checkNotNull(externalFilesDir);
        Intrinsics.checkNotNullExpressionValue(externalFilesDir, "activity.getExternalFilesDir(\"service\")!!");
        String absolutePath = externalFilesDir.getAbsolutePath();
        File[] files = new File(absolutePath).listFiles();
        Intrinsics.checkNotNullExpressionValue(files, "files");
        if (files.length > 1) {
            // Sorts in descending name order, so b.mp4 comes before a.mp4.
            ArraysKt.sortWith(files, new ReverseNameComparator());
        }
        // Because items is cleared first, it stays empty when the stored set is empty.
        this.items.clear();
        ArrayList<FileItem> entries = this.items;
        Activity activity = this.activity;
        if (activity != null) {
            sharedPreferences = activity.getSharedPreferences("saveLike", Context.MODE_PRIVATE);
        } else {
            sharedPreferences = null;
        }
        ArrayList savedPaths = new ArrayList();
        EmptySet emptySet = EmptySet.INSTANCE;
        ArrayList list = new ArrayList();
        if (sharedPreferences != null) {
            // With the empty default, an absent key gives an empty set rather than null, so it
            // leads to the toast branch.
            stringSet = sharedPreferences.getStringSet("saveLike1", emptySet);
        } else {
            stringSet = null;
        }
        Intrinsics.checkNotNull(stringSet);
        if (stringSet.isEmpty()) {
            // Nothing is added in this branch, and notifyDataSetChanged below still redraws the
            // now empty list.
            Toast.makeText(this.activity, "Список пуст", Toast.LENGTH_LONG).show();
        } else {
            File mediaDir = this.activity.getExternalMediaDirs()[0];
            Intrinsics.checkNotNullExpressionValue(mediaDir, "activity.externalMediaDirs.get(0)");
            File absoluteFile = mediaDir.getAbsoluteFile();
            Intrinsics.checkNotNullExpressionValue(absoluteFile, "activity.externalMediaDirs.get(0).absoluteFile");
            savedPaths.addAll(stringSet);
            Iterator it = savedPaths.iterator();
            while (it.hasNext()) {
                String path = (String) it.next();
                Intrinsics.checkNotNullExpressionValue(path, "x");
                // Keeps the last 17 characters of each stored path as the display name, which
                // onBindViewHolder then trims by four and parses as a number; a path shorter than
                // 17 characters throws.
                String name = path.substring(path.length() - 17);
                Intrinsics.checkNotNullExpressionValue(name, "(this as java.lang.String).substring(startIndex)");
                // count is the running index in the set's iteration order, so rebuilt items follow
                // that order and not a sorted one.
                list.add(new FileItem(name, new File(path), index));
                index++;
            }
        }
        entries.addAll(list);
        this.selectedFiles.clear();
        this.selectedPositions.clear();
        // The selection is cleared before the full redraw, so every rebound card gets alpha 1.0.
        this.notifyDataSetChanged();
    }

    /**
     * Half the screen width less 60 px, e.g. (1080 - 60) / 2 = 510. width stays null when
     * PreferenceProvider.context is null.
     */
    public final int getItemWidth() {
        Resources resources;
        DisplayMetrics displayMetrics;
        Context context = PreferenceProvider.context;
        Integer width = null;
        if (context != null) {
            resources = context.getResources();
        } else {
            resources = null;
        }
        if (resources != null) {
            displayMetrics = resources.getDisplayMetrics();
        } else {
            displayMetrics = null;
        }
        if (displayMetrics != null) {
            width = Integer.valueOf(displayMetrics.widthPixels);
        }
        Log.v("widgthScreen", String.valueOf(width));
        // Throws NullPointerException when the display metrics were not available.
        Intrinsics.checkNotNull(width);
        return (width.intValue() - 60) / 2;
    }

    /**
     * Looks up the card's views once, when the holder is created, so each bind reuses them; an id
     * missing from the layout leaves its field null.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public ImageView thumbnailView;
        public final ImageButton uniteButton;
        public final ImageButton likeButton;
        public final CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.titleView = itemView.findViewById(R.id.textView);
            this.thumbnailView = itemView.findViewById(R.id.imageView);
            this.uniteButton = itemView.findViewById(R.id.imageButton8);
            this.likeButton = itemView.findViewById(R.id.imageButton9);
            this.cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
