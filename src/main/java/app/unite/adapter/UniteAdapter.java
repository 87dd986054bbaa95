/*
 * RecyclerView adapter that shows saved video entries as cards, each with a frame taken from the
 * video and a time-of-day title, and runs a contextual action mode for removing entries. Binding
 * sizes the card, starts two coroutine jobs, loads the frame through Glide and wires click
 * listeners. toggleSelection keeps selectedFiles and selectedPositions in step and dims selected
 * rows. Delete rewrites the "saveUnite1" preference set and finishes the mode. onDestroyActionMode
 * then rebuilds items from that set and clears the selection.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.preference.provider.PreferenceProvider;
import com.pellelor.videographer.R;

import androidx.appcompat.view.ActionMode;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Set;

public final class UniteAdapter extends RecyclerView.Adapter implements ActionMode.Callback{

    /**
     * The caller's list itself, not a copy. onDestroyActionMode clears and refills it in place, so
     * the caller sees the change too.
     */
    public ArrayList<MediaEntry> items;
    public final Activity activity;
    public String dayFilter;
    public boolean selectionMode;


    /**
     * Files picked in action mode, matched by File.equals. Delete reads this list, and bind dims
     * any row whose file appears here.
     */
    public final ArrayList<File> selectedFiles;
    public final ArrayList<Integer> selectedPositions;


	@SuppressLint("ResourceType")
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {


        Intrinsics.checkNotNull(mode);
        MenuInflater inflater = mode.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(inflater,"mode!!.menuInflater");
        inflater.inflate(R.menu.menu,menu);


        return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
	}

	/**
	 * Acts only on the delete item. Any other item, or a null one, is still reported as handled.
	 */
	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        if (item != null) {
            if(item.getItemId()==R.id.action_delete) {

                Toast.makeText(activity, "Selected images deleted", Toast.LENGTH_SHORT).show();
                Log.v("delete",selectedFiles.toString());

                SharedPreferences pref = activity!=null?activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE):null;
                // A missing set makes checkNotNull below throw, so the key must already exist
                // before delete is chosen.
                Set<String> selections = pref != null ? pref.getStringSet("saveUnite1",null) : null;
                ArrayList<String> paths;
                Intrinsics.checkNotNull(selections);
                // Copied because the set returned by getStringSet must not be modified in place.
                paths = new ArrayList<>(selections);
                for(File selected:selectedFiles) {
                    // Removes every stored path containing the selected file's name as a
                    // case-sensitive substring. For "/m/5000.mp4", any stored path holding
                    // "5000.mp4" is removed.
                    paths.removeIf(new FileNameMatcher<>(selected));
                    // Rebuilt after each removal so that, after the loop, it holds what remains.
                    // With no files selected, the original set is written back unchanged.
                    selections = CollectionsKt.toMutableSet(paths);
                }

                if(pref!=null) {
                    SharedPreferences.Editor editor = pref.edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "editor");
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // the reload in onDestroyActionMode already sees the new set.
                    editor.putStringSet("saveUnite1", selections).apply();
                }
                if (mode != null) {
                    // finish triggers onDestroyActionMode, which reloads the list from the set
                    // just saved.
                    mode.finish();
                }

            }


        }
        return true;
	}


    public static final class ItemHolder extends RecyclerView.ViewHolder {


        public final TextView title;
        public final ImageView thumbnail;

        public final ImageButton likeButton;
        public final ImageButton uniteButton;
        public final CardView card;



        public ItemHolder(final View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            this.title = itemView.findViewById(R.id.textView);
            this.thumbnail = itemView.findViewById(R.id.imageView);
            this.likeButton = itemView.findViewById(R.id.imageButton8);
            this.uniteButton = itemView.findViewById(R.id.imageButton9);
            this.card = itemView.findViewById(R.id.cardView);

        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "p0");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_card2, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new ItemHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ItemHolder holder = (ItemHolder)viewHolder;


            Intrinsics.checkNotNullParameter(holder, "p0");



                final FrameLayout card = holder.card;

        Context context = PreferenceProvider.context;
        Resources resources = context != null ? context.getResources() : null;
        DisplayMetrics metrics = resources != null ? resources.getDisplayMetrics() : null;

                int columnWidth = computeColumnWidth();

                Log.v("finalValue", String.valueOf(computeColumnWidth()));


                Intrinsics.checkNotNullExpressionValue(card, "one");
                ViewGroup.LayoutParams layoutParams = card.getLayoutParams();

                // Card height follows the column width, for example 510 px on a screen 1080 px
                // wide.
                layoutParams.height = columnWidth;


            final File file = items.get(position).dir;
            // Both jobs start at once in GlobalScope with no extra context, so they run on its
            // default dispatcher beyond this bind. Each receives the adapter, the position and the
            // holder.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> UniteFragmentUnitBindJobKt.UniteFragmentUnitBindJob(this, position, holder, job));
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> UniteFragmentLikeBindJobKt.UniteFragmentLikeBindJob(this, position, holder, job));



        Intrinsics.checkNotNullParameter(holder, "p0");
        String path = items.get(position).dir.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(path,"userList[p1].dir.absolutePath");
        // Only paths ending in lowercase "mp4" get a thumbnail. "clip.MP4", or a missing or empty
        // file (for which File.length gives 0), takes the red-title branch.
        String extension = StringsKt.takeLast(path,3);
        if(Intrinsics.areEqual(extension,"mp4") && items.get(position).dir.length()!=0) {
            // Loads the video from its path, caches source and result on disk, and center-crops
            // it. frame(2000000L) picks the frame at 2,000,000 microseconds, two seconds in, with
            // no placeholder.
            final RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(activity).load(items.get(position).dir.getAbsolutePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop();
            request.listener(new ThumbLoadListener(holder));
            ((RequestBuilder) ((RequestBuilder) request.placeholder(null)).frame(2000000L)).into(holder.thumbnail);
            // White is set now, before the load ends. The listener turns it red later if the load
            // fails.
            holder.title.setTextColor(Color.WHITE);
        }
        else holder.title.setTextColor(Color.RED);

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String name =  items.get(position).name;
        // The name must be a millisecond count plus a four-character suffix: "5000.mp4" yields
        // 5000, formatted as HH:mm:ss in the device time zone. Shorter names throw
        // StringIndexOutOfBoundsException, and a non-numeric stem throws NumberFormatException.
        String timestamp = name.substring(0, name.length()-4);
        Log.v("111115",timestamp);
        String dateString = formatter.format(Long.parseLong(timestamp));
        if (holder.title != null) {
            holder.title.setText(dateString.toString());
        }

                holder.itemView.setOnClickListener(new VideoItemClickListener(this, holder, file, position));

                holder.itemView.setOnLongClickListener(new UniteFragmentLongClickListener(this, holder, file, position));

                // Alpha is reset on every bind because holders are recycled. Selection state lives
                // in selectedFiles, not in the view.
                boolean isSelected = selectedFiles.contains(file);
                holder.itemView.setAlpha(isSelected ? 0.3f : 1.0f);







    }


  @Override
  public int getItemCount() {

        return items.size();
    }

    public UniteAdapter(ArrayList<MediaEntry> userList, Activity activity, String dayFilter ) {
        super();

        Intrinsics.checkNotNullParameter(userList, "userList");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(dayFilter, "extras");

        this.items=userList;
        this.activity=activity;
        this.dayFilter=dayFilter;
        this.selectedFiles = new ArrayList<File>();
        this.selectedPositions = new ArrayList<Integer>();


    }



    /**
     * Subtracts 60 px from the screen width and halves the result with integer division, so both
     * 1080 and 1081 give 510. A null PreferenceProvider.context leaves the width null, and
     * checkNotNull then throws.
     */
    public final int computeColumnWidth(){
        Context context = PreferenceProvider.context;
        Resources resources = context != null ? context.getResources() : null;
        DisplayMetrics metrics = resources != null ? resources.getDisplayMetrics() : null;

        Integer screenWidth =  metrics != null ? metrics.widthPixels : null;
        Log.v("widgthScreen", String.valueOf(screenWidth));
        Intrinsics.checkNotNull(screenWidth);
        return (screenWidth - 60) / 2;
    }

    /**
     * Flips one file's selection. It either removes the file from both lists and restores full
     * opacity, or adds it to both and dims the row to 0.3.
     */
    public static final void toggleSelection(UniteAdapter uniteAdapter, ItemHolder itemHolder, File file, int position) {
        if (uniteAdapter.selectedFiles.contains(file)){
            uniteAdapter.selectedFiles.remove(file);
            // Integer.valueOf selects remove(Object), which deletes the matching value. An int
            // argument would delete by index instead.
            uniteAdapter.selectedPositions.remove(Integer.valueOf(position));
            itemHolder.itemView.setAlpha(1.0f);
        } else {
            uniteAdapter.selectedFiles.add(file);
            uniteAdapter.selectedPositions.add(position);
            itemHolder.itemView.setAlpha(0.3f);
        }
    }

	@Override
	public void onDestroyActionMode(ActionMode mode) {
        selectionMode = false;
        File mediaDir = activity.getExternalMediaDirs()[0];
        Intrinsics.checkNotNullExpressionValue(mediaDir,"activity.externalMediaDirs.get(0)");
        mediaDir = mediaDir.getAbsoluteFile();
        Intrinsics.checkNotNullExpressionValue(mediaDir,"activity.externalMediaDirs.get(0).absoluteFile");
        File[] files = mediaDir.listFiles();
        Intrinsics.checkNotNullExpressionValue(files,"files");
        if(files.length > 1) {
            ArraysKt.sortWith(files, new ReverseFileNameComparator<>());
        }
        // items and entries are the same list, so clearing here empties what the adapter shows
        // until the addAll below.
        items.clear();
        ArrayList<MediaEntry> entries = items;
        SharedPreferences pref = activity!=null?activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE):null;
        // A missing key yields an empty set here. Either way, an empty set shows a long toast and
        // leaves the list empty.
        Set<String> selections = pref!=null?pref.getStringSet("saveUnite1", EmptySet.INSTANCE):null;
        Intrinsics.checkNotNull(selections);
        File externalDir = activity.getExternalMediaDirs()[0];
        Intrinsics.checkNotNullExpressionValue(externalDir,"activity.externalMediaDirs.get(0)");
        externalDir = externalDir.getAbsoluteFile();
        Intrinsics.checkNotNullExpressionValue(externalDir,"activity.externalMediaDirs.get(0).absoluteFile");
        ArrayList<String> savedPaths = new ArrayList<>();
        ArrayList<MediaEntry> list = new ArrayList<>();
        savedPaths.addAll(selections);
        if(selections.isEmpty()) Toast.makeText(activity, "Список пуст", Toast.LENGTH_LONG).show();
        else{
            int index=0;
            for(String path:savedPaths){
                Intrinsics.checkNotNullExpressionValue(path,"x");
                // Takes the last 17 characters as the name, so that stripping the four-character
                // suffix in onBindViewHolder leaves 13 digits. A shorter path throws.
                String name = path.substring(path.length() - 17);
                Intrinsics.checkNotNullExpressionValue(name,"(this as java.lang.String).substring(startIndex)");
                // count is the running index, 0 for the first path, taken in the set's iteration
                // order, which Set does not fix.
                list.add(new MediaEntry(name,new File(path), index));
                index++;
            }
        }

        entries.addAll(list);
        selectedFiles.clear();
        selectedPositions.clear();
        // A full refresh, because both the content and the size of the list may have changed.
        this.notifyDataSetChanged();

	}

}
