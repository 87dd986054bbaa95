/*
 * Shows the entries of a shared FileEntry list as square cards. Each bind sizes the card from the
 * screen width, loads a video frame as the thumbnail, prints the time of day taken from the entry
 * name, and attaches fresh click and long-click listeners. The selection lives in two parallel
 * lists, selectedFiles and selectedPositions, which toggleSelection changes and onBindViewHolder
 * reads back to restore the fading on recycled views. Deleting removes the selected paths from the
 * "saveLike1" and "saveUnite1" preference sets. Finishing the action mode then clears the
 * selection and refills the list from the Unite folder.
 */
package app.notifications.bind;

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
import java.util.Set;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * Lists recordings as cards and handles multi-selection: onCreateActionMode inflates the delete
 * menu, onActionItemClicked deletes the selection, onDestroyActionMode ends selection and reloads.
 */
public final class VideoAdapter extends RecyclerView.Adapter implements ActionMode.Callback {
    /**
     * Held by reference: onDestroyActionMode and VideoClickListener clear and refill this same
     * list in place, then call notifyDataSetChanged.
     */
    public ArrayList<FileEntry> videos;
    public final Activity activity;
    /**
     * VideoClickListener parses this as a number and compares it with a file's day of month.
     */
    public String dayFilter;
    /**
     * VideoClickListener checks this to choose between toggling and playing; onDestroyActionMode
     * sets it back to false.
     */
    public boolean selectionMode;
    public final ArrayList<File> selectedFiles;
    /**
     * Kept in step with selectedFiles, adding and removing one position per file.
     */
    public final ArrayList<Integer> selectedPositions;

    // Adds the file to the selection or removes it; selected items are drawn faded.
    public static final void toggleSelection(VideoAdapter adapter, VideoViewHolder holder, File file, int position) {
        View itemView;
        float alpha;
        // File.equals compares paths, so a different File object for the same path still counts as
        // selected.
        if (adapter.selectedFiles.contains(file)) {
            adapter.selectedFiles.remove(file);
            // Boxing selects remove(Object): position 3 removes the value 3 rather than the
            // element at index 3.
            adapter.selectedPositions.remove(Integer.valueOf(position));
            itemView = holder.itemView;
            alpha = 1.0F;
        } else {
            adapter.selectedFiles.add(file);
            adapter.selectedPositions.add(Integer.valueOf(position));
            itemView = holder.itemView;
            alpha = 0.3F;
        }

        itemView.setAlpha(alpha);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning true changes nothing in the menu on prepare.
        return true;
    }

    @Override
    @SuppressLint("ResourceType")
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Throws NullPointerException when no mode is supplied.
        Intrinsics.checkNotNull(mode);
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Any other item, or a null one, falls through and is still reported as handled.
        if (item != null && item.getItemId() == R.id.action_delete) {
            Activity currentActivity = this.activity;
            int index = 0;
            Toast.makeText(currentActivity, "Selected images deleted", Toast.LENGTH_SHORT).show();
            Log.v("delete", this.selectedFiles.toString());
            File mediaDir = this.activity.getExternalMediaDirs()[0];
            mediaDir.getAbsoluteFile();
            Activity likeActivity = this.activity;
            SharedPreferences likePreferences;
            if (likeActivity != null) {
                likePreferences = likeActivity.getSharedPreferences("saveLike", Context.MODE_PRIVATE);
            } else {
                likePreferences = null;
            }
            ArrayList<String> likeList = new ArrayList<>();
            EmptySet likeDefault = EmptySet.INSTANCE;
            Set<String> likeSet;
            if (likePreferences != null) {
                // The EmptySet default makes a missing key behave like an empty set rather than
                // null.
                likeSet = likePreferences.getStringSet("saveLike1", (Set) likeDefault);
            } else {
                likeSet = null;
            }
            Intrinsics.checkNotNull(likeSet);
            // An empty saved set shows a toast and leaves likeList empty, so nothing is removed
            // from it.
            if (likeSet.isEmpty()) {
                Toast.makeText(this.activity, "Список пуст", Toast.LENGTH_LONG).show();
            } else {
                likeList.addAll(likeSet);
            }
            Activity uniteActivity = this.activity;
            SharedPreferences uniteSavePreferences;
            if (uniteActivity != null) {
                uniteSavePreferences = uniteActivity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
            } else {
                uniteSavePreferences = null;
            }
            ArrayList<String> uniteList = new ArrayList<>();
            EmptySet uniteDefault = EmptySet.INSTANCE;
            Set<String> uniteSet;
            if (uniteSavePreferences != null) {
                uniteSet = uniteSavePreferences.getStringSet("saveUnite1", (Set) uniteDefault);
            } else {
                uniteSet = null;
            }
            Intrinsics.checkNotNull(uniteSet);
            // The same empty-set handling is applied to the Unite list.
            if (uniteSet.isEmpty()) {
                Toast.makeText(this.activity, "Список пуст", Toast.LENGTH_LONG).show();
            } else {
                uniteList.addAll(uniteSet);
            }
            // Delete the selected files and drop them from the saved lists.
            for (File selected : this.selectedFiles) {
                // index advances in step with the loop, so it reads the same element as selected.
                // The saved lists are matched on the file's full path string.
                String path = this.selectedFiles.get(index).toString();
                new File(path).delete();
                // The lists were built from sets, so each path appears at most once and a single
                // remove clears it.
                if (likeList.contains(path)) {
                    likeList.remove(path);
                }
                if (uniteList.contains(path)) {
                    uniteList.remove(path);
                }
                index++;
            }
            // The lists are turned back into sets and written over the previous values; apply
            // writes in the background.
            Set<String> likeResult = CollectionsKt.toMutableSet(likeList);
            if (likePreferences != null) {
                SharedPreferences.Editor editor = likePreferences.edit();
                editor.putStringSet("saveLike1", likeResult);
                editor.apply();
            }
            Set<String> uniteResult = CollectionsKt.toMutableSet(uniteList);
            if (uniteSavePreferences != null) {
                SharedPreferences.Editor editor = uniteSavePreferences.edit();
                editor.putStringSet("saveUnite1", uniteResult);
                editor.apply();
            }
            if (mode != null) {
                // Finishing the mode calls onDestroyActionMode, which reloads the list from disk.
                mode.finish();
            }
        }
        return true;
    }

    // Leaves selection mode and reloads the list from the "Unite" folder.
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.selectionMode = false;
        File mediaDir = this.activity.getExternalMediaDirs()[0];
        File parentDir = mediaDir.getAbsoluteFile();
        File[] parentDirArray = parentDir.listFiles();
        // Sorting only runs when there are at least two entries; listFiles returns null for an
        // unreadable directory, and .length then throws.
        if (parentDirArray.length > 1) {
            ArraysKt.sortWith(parentDirArray, new AdapterFileComparator<>());
        }
        this.videos.clear();
        ArrayList<FileEntry> entries = this.videos;
        // getExternalFilesDir returns null when external storage is unavailable; checkNotNull then
        // throws.
        File uniteDir = this.activity.getExternalFilesDir("Unite");
        Intrinsics.checkNotNull(uniteDir);
        String absolutePath = uniteDir.getAbsolutePath();
        File dirFile = new File(absolutePath);
        ArrayList<FileEntry> list = new ArrayList<>();
        File[] childFiles = dirFile.listFiles();
        if (childFiles.length > 1) {
            ArraysKt.sortWith(childFiles, new ListFileComparator<>());
        }
        int index = 0;
        for (File file : childFiles) {
            // Keeps the last 17 characters of the name. onBindViewHolder then drops 4 more and
            // parses 13 digits, so a 17-character name of 13 digits plus ".mp4" works, and names
            // shorter than 17 throw StringIndexOutOfBoundsException.
            String name = file.getName().substring(file.getName().length() - 17);
            String path = file.getPath();
            File entryFile = new File(path);
            // The entry's count is its position in the sorted listing.
            list.add(new FileEntry(name, entryFile, index));
            index++;
        }
        Log.v("preview", list.toString());
        entries.addAll(list);
        // The selection is cleared after the reload so that old positions do not refer to the new
        // list.
        this.selectedFiles.clear();
        this.selectedPositions.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        FrameLayout card = holder.cardView;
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
        // The card height is set to the computed width, giving square cards: on a 1080 px screen
        // both are 510.
        int cardWidth = this.computeCardWidth();
        Log.v("finalValue", String.valueOf(this.computeCardWidth()));
        card.getLayoutParams().height = cardWidth;
        File file = this.videos.get(position).dir;
        // A coroutine is started on GlobalScope on every bind. It is not tied to the holder's
        // lifetime, so it can still finish after the view has been recycled.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> NotificationUnitBindJobKt.NotificationUnitBindJob(this, position, holder, job));
        // DiskCacheStrategy.ALL caches both the source and the transformed result; centerCrop
        // fills the square view.
        RequestBuilder thumbRequest = (RequestBuilder) ((RequestBuilder) Glide.with(this.activity).load(this.videos.get(position).dir.getAbsolutePath()).diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop();
        thumbRequest.listener(new ThumbnailListener(holder));
        ((RequestBuilder) ((RequestBuilder) thumbRequest.placeholder(null)).frame(2000000L)).into(holder.thumbnailView);
        // The title is reset to white first because a recycled holder may still be red from an
        // earlier failure; ThumbnailListener turns it red again if this load fails.
        holder.titleView.setTextColor(Color.WHITE);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String entryName = this.videos.get(position).name;
        Log.v("1111155", entryName);
        // The name holds a millisecond timestamp followed by a four-character extension.
        String timestamp = entryName.substring(0, entryName.length() - 4);
        // SimpleDateFormat uses the device time zone. A name that is not all digits before its
        // 4-character extension throws NumberFormatException.
        String time = formatter.format(Long.valueOf(Long.parseLong(timestamp)));
        TextView titleView = holder.titleView;
        if (titleView != null) {
            titleView.setText(time.toString());
        }
        // The listeners are rebuilt on each bind so they hold the current position and file.
        holder.itemView.setOnClickListener(new VideoClickListener(this, holder, file, position));
        holder.itemView.setOnLongClickListener(new NotificationLongClickListener(this, holder, file, position));
        boolean selected = this.selectedFiles.contains(file);
        View itemView = holder.itemView;
        // The alpha is reapplied from selectedFiles so that recycled views show the right
        // selection state.
        itemView.setAlpha(selected ? 0.3F : 1.0F);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_card2, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    // Half of the screen width, less 60 px.
    public final int computeCardWidth() {
        Context context = PreferenceProvider.context;
        Integer width = null;
        Resources resources;
        if (context != null) {
            resources = context.getResources();
        } else {
            resources = null;
        }
        DisplayMetrics metrics;
        if (resources != null) {
            metrics = resources.getDisplayMetrics();
        } else {
            metrics = null;
        }
        if (metrics != null) {
            // widthPixels is the current display width in pixels, which changes with orientation.
            width = metrics.widthPixels;
        }
        Log.v("widgthScreen", String.valueOf(width));
        Intrinsics.checkNotNull(width);
        // Throws if no context or metrics were found. Otherwise the width less 60 is halved with
        // integer division: 1081 px gives 510.
        return (width.intValue() - 60) / 2;
    }

    public VideoAdapter(ArrayList<FileEntry> userList, Activity activity, String dayFilter) {
        this.videos = userList;
        this.activity = activity;
        this.dayFilter = dayFilter;
        this.selectedFiles = new ArrayList<>();
        this.selectedPositions = new ArrayList<>();
    }

    /**
     * Looks up its views once from the adapter_card2 layout; a missing id leaves that field null.
     */
    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView thumbnailView;
        public final ImageButton moreButton;
        public final CardView cardView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.textView);
            this.thumbnailView = itemView.findViewById(R.id.imageView);
            this.moreButton = itemView.findViewById(R.id.imageButton8);
            this.cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
