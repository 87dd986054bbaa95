/*
 * Handles clicks on rows of a list held by a FavoriteAdapter, with mode picking the behaviour. In
 * mode 1 a click toggles selection while selection is active; otherwise it opens ActivityViewVideo
 * with the row's path and the sorted paths of all rows. A file under 100 bytes, or one whose title
 * is red, is deleted instead, and the adapter's items are rebuilt from the "service" external
 * directory, filtered by adapter.dayFilter. In mode 0 a click moves the row's path into or out of
 * the string set "saveUnite1" in the "saveUnite" preferences, tints the row's unite button and
 * writes the new state into the shared BooleanRef.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.pellelor.videographer.ActivityViewVideo;
import com.pellelor.videographer.R;

import app.favorite.adapter.FavoriteAdapter;
import app.favorite.adapter.FileItem;
import app.favorite.adapter.FileNameComparator;
import app.favorite.adapter.ReverseStringComparator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * One listener serves two roles chosen by mode, and the other fields change type with it. In mode
 * 1, holder is a FavoriteAdapter.ViewHolder and extra is the clicked File. In mode 0, holder is a
 * Ref.BooleanRef and extra is the ViewHolder whose button gets tinted.
 */
public final class VideoItemClickListener implements View.OnClickListener {
    // 0 toggles the item in the unit list, 1 opens or selects the video
    public final int mode;
    /**
     * Index into the adapter's items, read only when the click happens, so it refers to whichever
     * row sits at that index at that moment.
     */
    public final int position;
    /**
     * Cast to FavoriteAdapter in both modes; its items, activity, selectionActive and dayFilter
     * drive every branch below.
     */
    public final Object adapter;
    public final Object holder;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        Ref.BooleanRef pressed;
        // Mode 0 skips this whole block and runs the unit-list toggle further down; mode 1 always
        // returns at the end of the block.
        if (mode != 0) {
            if (mode != 1) {
                // Any mode other than 0 or 1 ends in a NullPointerException from throw null.
                throw null;
            }
            FavoriteAdapter favoriteAdapter = (FavoriteAdapter) adapter;
            if (favoriteAdapter.selectionActive) {
                // While selection is active a click only toggles selection and never opens or
                // deletes the file.
                FavoriteAdapter.toggleSelection(favoriteAdapter, (FavoriteAdapter.ViewHolder) holder, (File) extra, position);
            } else {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                Context context = view.getContext();
                Intent intent = new Intent(context, ActivityViewVideo.class);
                // The path is read from adapter.items at position, not from extra.
                String absolutePath = favoriteAdapter.items.get(position).dir.getAbsolutePath().toString();
                File file = new File(absolutePath);
                // Files under 100 bytes, or whose title is drawn in red, are not opened and fall
                // through to the deletion below.
                if (file.length() >= 100) {
                    if (((FavoriteAdapter.ViewHolder) holder).titleView == null || ((FavoriteAdapter.ViewHolder) holder).titleView.getCurrentTextColor() != Color.RED) {
                        intent.putExtra("1", favoriteAdapter.items.get(position).dir.getAbsolutePath().toString());
                        ArrayList<String> items = new ArrayList<>();
                        // Every row's path goes into videoList, including the clicked one that is
                        // also passed under "1".
                        Iterator iterator = favoriteAdapter.items.iterator();
                        while (iterator.hasNext()) {
                            FileItem item = (FileItem) iterator.next();
                            items.add(item.dir.toString());
                        }
                        // Sorting is skipped for zero or one entry, where the order cannot change.
                        if (items.size() > 1) {
                            CollectionsKt.sortWith(items, new ReverseStringComparator<>());
                        }
                        intent.putExtra("videoList", items);
                        intent.putExtra("2", "fromFav");
                        view.getContext().startActivity(intent);
                        return;
                    }
                }
                // The file could not be played: delete it and reload the list for the current day
                file.delete();
                Toast.makeText(favoriteAdapter.activity, "Файл был удалён так как не удалось воспроизвести.", Toast.LENGTH_LONG).show();
                // Clearing here and refilling at the end replaces the whole list, so every row
                // index is reassigned from 0 and position may now point at a different file.
                favoriteAdapter.items.clear();
                FavoriteAdapter adapter = (FavoriteAdapter) this.adapter;
                ArrayList itemsList = adapter.items;
                File externalDirectory = adapter.activity.getExternalFilesDir("service");
                // getExternalFilesDir returns null when external storage is unavailable, and this
                // check then fails.
                Intrinsics.checkNotNull(externalDirectory);
                Intrinsics.checkNotNullExpressionValue(externalDirectory, "activity.getExternalFilesDir(\"service\")!!");
                String dirPath = externalDirectory.getAbsolutePath();
                File dirFile = new File(dirPath);
                ArrayList items = new ArrayList<>();
                File[] files = dirFile.listFiles();
                // listFiles returns null when the path is not a readable directory, and this check
                // then fails instead of yielding an empty list.
                Intrinsics.checkNotNullExpressionValue(files, "files");
                if (files.length > 1) {
                    ArraysKt.sortWith(files, new FileNameComparator<>());
                }
                // Running index given to each kept FileItem; it counts only files that pass the
                // day filter, so it is not the index into files.
                int size = 0;
                for (File x : files) {
                    Intrinsics.checkNotNullExpressionValue(x, "x");
                    String fileName = x.getName();
                    Intrinsics.checkNotNullExpressionValue(fileName, "x.name");
                    // Drops the last four characters of the name; what remains must parse as a
                    // millisecond timestamp at the parse below.
                    String takeDay = fileName.substring(0, x.getName().length() - 4);
                    Intrinsics.checkNotNullExpressionValue(takeDay, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
                    String nameForPrefix = x.getName();
                    Intrinsics.checkNotNullExpressionValue(nameForPrefix, "x.name");
                    // A name shorter than seven characters makes substring throw
                    // StringIndexOutOfBoundsException before the prefix test.
                    String prefix = nameForPrefix.substring(0, 7);
                    Intrinsics.checkNotNullExpressionValue(prefix, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    // Names beginning with "Project" are skipped without parsing, so they need not
                    // hold a timestamp.
                    if (!prefix.equals("Project")) {
                        // Only the day of month is compared, in the default time zone. "dd" yields
                        // text such as "05", which parses to 5 and is matched against
                        // adapter.dayFilter as a number, so "5" and "05" both match.
                        String takeDay2 = simpleDateFormat.format(Long.valueOf(Long.parseLong(takeDay)));
                        Log.v("video111", x.getName());
                        Intrinsics.checkNotNullExpressionValue(takeDay2, "takeDay2");
                        // For a file named "0000000.mp4", the stem "0000000" parses to 0, the
                        // epoch, which formats as "01" in UTC, so it is kept when dayFilter parses
                        // to 1; a non-numeric stem or dayFilter makes parseLong throw.
                        if (Long.parseLong(takeDay2) == Long.parseLong(adapter.dayFilter)) {
                            String name = x.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "x.name");
                            items.add(new FileItem(name, x, size));
                            size++;
                            Log.v("video", x.getName().toString());
                        }
                    }
                }
                // itemsList is the same list cleared above, so the rebuilt rows replace the old
                // ones before the adapter is told to redraw.
                itemsList.addAll(items);
                ((FavoriteAdapter) this.adapter).notifyDataSetChanged();
            }
            return;
        }
        // The stored set is read once here only to decide which way the toggle goes.
        SharedPreferences preferences = ((FavoriteAdapter) adapter).activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
        Set<String> saved = preferences != null ? preferences.getStringSet("saveUnite1", null) : null;
        ArrayList<String> savedList = new ArrayList<String>();
        if (saved != null) {
            savedList.addAll(saved);
        }
        pressed = ((Ref.BooleanRef) holder);
        // The ref's previous value is ignored: it is set from whether the stored set already holds
        // this row's path, so the saved state decides the direction.
        pressed.element = savedList.contains(((FavoriteAdapter) adapter).items.get(position).dir.toString());
        // Path already saved: tint white and remove it; otherwise tint blueUnite and add it.
        if (pressed.element) {
            ((FavoriteAdapter.ViewHolder) extra).uniteButton
                    .setColorFilter(((FavoriteAdapter) adapter).activity.getResources().getColor(R.color.white),
                            PorterDuff.Mode.SRC_ATOP);
            preferences = ((FavoriteAdapter) adapter).activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
            if ((preferences != null ? preferences.getStringSet("saveUnite1", null) : null) != null) {

                // Android forbids modifying the set returned by getStringSet, so it is copied into
                // a list and a fresh set is built before saving.
                Set<String> current = preferences != null ? preferences.getStringSet("saveUnite1", null) : null;
                Intrinsics.checkNotNull(current);
                ArrayList<String> copy = new ArrayList<String>();
                copy.addAll(current);
                if (copy.contains(((FavoriteAdapter) adapter).items.get(position).dir.toString())) {
                    copy.remove(((FavoriteAdapter) adapter).items.get(position).dir.toString());
                }
                // toMutableSet also collapses any duplicate paths in the copy.
                Set<String> updated = CollectionsKt.toMutableSet(copy);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
                    editor.putStringSet("saveUnite1", updated);
                    // commit writes synchronously and has finished before the set is read back for
                    // logging.
                    editor.commit();
                    editor.apply();
                }
                Toast.makeText(((FavoriteAdapter) adapter).activity, "Removed from the Unit list", Toast.LENGTH_SHORT).show();
                pressed.element = false;
            }
            Set<String> savedAfter = preferences != null ? preferences.getStringSet("saveUnite1", null) : null;
            // The path was found in the stored set at the start, so the set exists and this check
            // passes.
            Intrinsics.checkNotNull(savedAfter);
            Log.v("set123", savedAfter.toString());
        } else {
            int color;


            // The two-argument getColor takes a theme, here null, for resolving the colour.
            color = ((FavoriteAdapter) adapter).activity.getResources().getColor(R.color.blueUnite, null);

            ((FavoriteAdapter.ViewHolder) extra).uniteButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            preferences = ((FavoriteAdapter) adapter).activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
            // No set is stored yet, so the first added path is written as a one-element set.
            if ((preferences != null ? preferences.getStringSet("saveUnite1", null) : null) == null) {
                Set<String> updated = SetsKt.setOf(((FavoriteAdapter) adapter).items.get(position).dir.toString());
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
                    editor.putStringSet("saveUnite1", updated);
                    editor.commit();
                    editor.apply();

                }
            } else {
                Set<String> current = preferences != null ? preferences.getStringSet("saveUnite1", null) : null;
                Intrinsics.checkNotNull(current);
                ArrayList<String> copy = new ArrayList<String>();
                copy.addAll(current);
                // The path is known to be absent at this point, so adding it never creates a
                // duplicate.
                copy.add(((FavoriteAdapter) adapter).items.get(position).dir.toString());
                Set<String> updated = CollectionsKt.toMutableSet(copy);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
                    editor.putStringSet("saveUnite1", updated);
                    editor.commit();
                    editor.apply();

                }
                Set<String> savedAfter = preferences != null ? preferences.getStringSet("saveUnite1", null) : null;
                Intrinsics.checkNotNull(savedAfter);
                Log.v("set123", savedAfter.toString());
            }
            // Both add branches end here, and the ref is set to true to mark the row as saved.
            Toast.makeText(((FavoriteAdapter) adapter).activity, "Add to unit list", Toast.LENGTH_SHORT).show();
            pressed.element = true;
        }
    }

    /**
     * Fields are stored as given with no casts; a wrong type for the mode surfaces only as a
     * ClassCastException inside onClick.
     */
    public VideoItemClickListener(int mode, int position, Object adapter, Object holder, Object extra) {
        this.mode = mode;
        this.position = position;
        this.adapter = adapter;
        this.holder = holder;
        this.extra = extra;
    }
}
