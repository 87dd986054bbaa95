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

/**
 * Lists the paths stored under "saveUnite1". It also supplies the selection menu callbacks, whose
 * delete action edits that stored set.
 */
public final class UniteAdapter extends RecyclerView.Adapter implements ActionMode.Callback{

    public ArrayList<MediaEntry> items;
    public final Activity activity;
    public String extra;
    public boolean reloading;


    /**
     * selectedFiles and selectedPositions are kept in step by toggleSelection and cleared together
     * on reload.
     */
    public final ArrayList<File> selectedFiles;
    public final ArrayList<Integer> selectedPositions;


	@SuppressLint("ResourceType")
	@Override
	public boolean onCreateActionMode(ActionMode p0, Menu p1) {


        Intrinsics.checkNotNull(p0);
        MenuInflater inflater = p0.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(inflater,"mode!!.menuInflater");
        inflater.inflate(R.menu.menu,p1);


        return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode p0, Menu p1) {
        return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode p0, MenuItem p1) {

        if (p1 != null) {
            if(p1.getItemId()==R.id.action_delete) {

                // Only stored path strings are removed below; no file on disk is touched here.
                Toast.makeText(activity, "Selected images deleted", Toast.LENGTH_SHORT).show();
                Log.v("delete",selectedFiles.toString());

                SharedPreferences pref = activity!=null?activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE):null;
                Set<String> selections = pref != null ? pref.getStringSet("saveUnite1",null) : null;
                ArrayList<String> myList;
                Intrinsics.checkNotNull(selections);
                myList = new ArrayList<>(selections);
                for(File y:selectedFiles) {
                    // Drops every stored path the FileNameMatcher accepts for this file's name.
                    myList.removeIf(new FileNameMatcher<>(y));
                    // Rebuilt after each file so the value written once after the loop holds every
                    // removal.
                    selections = CollectionsKt.toMutableSet(myList);
                }

                if(pref!=null) {
                    SharedPreferences.Editor editor = pref.edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "editor");
                    editor.putStringSet("saveUnite1", selections).apply();
                }
                if (p0 != null) {
                    p0.finish();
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

            this.title = (TextView) itemView.findViewById(R.id.textView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
            this.likeButton = (ImageButton) itemView.findViewById(R.id.imageButton8);
            this.uniteButton = (ImageButton) itemView.findViewById(R.id.imageButton9);
            this.card = (CardView) itemView.findViewById(R.id.cardView);

        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {

        Intrinsics.checkNotNullParameter(p0, "p0");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(p0.getContext()).inflate(R.layout.adapter_card2, p0, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new ItemHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        final ItemHolder p0 = (ItemHolder)vHolder;


            Intrinsics.checkNotNullParameter(p0, "p0");



                final FrameLayout one = p0.card;

        Context context = PreferenceProvider.context;
        Resources re = context != null ? context.getResources() : null;
        DisplayMetrics me = re != null ? re.getDisplayMetrics() : null;

                // Card height equals the column width, e.g. a 1080 px wide screen gives (1080 -
                // 60) / 2 = 510 px.
                int finalValue = computeColumnWidth();

                Log.v("finalValue", String.valueOf(computeColumnWidth()));


                Intrinsics.checkNotNullExpressionValue(one, "one");
                ViewGroup.LayoutParams layoutParams = one.getLayoutParams();

                layoutParams.height = finalValue;


            final File file = items.get(position).dir;
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> UniteFragmentUnitBindJobKt.UniteFragmentUnitBindJob(this, position, p0, job));
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> UniteFragmentLikeBindJobKt.UniteFragmentLikeBindJob(this, position, p0, job));



        Intrinsics.checkNotNullParameter(p0, "p0");
        String path = items.get(position).dir.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(path,"userList[p1].dir.absolutePath");
        // Only paths ending in "mp4" with non-zero length get a thumbnail and a white title; all
        // others get a red title.
        String files = StringsKt.takeLast(path,3);
        if(Intrinsics.areEqual(files,"mp4") && items.get(position).dir.length()!=0) {
            final RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(activity).load(items.get(position).dir.getAbsolutePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop();
            request.listener(new ThumbLoadListener(p0));
            ((RequestBuilder) ((RequestBuilder) request.placeholder(null)).frame(2000000L)).into(p0.thumbnail);
            p0.title.setTextColor(Color.WHITE);
        }
        else p0.title.setTextColor(Color.RED);

        // Uses the default time zone, so the shown time follows the device setting.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String j =  items.get(position).name;
        // Name minus its last 4 characters, e.g. ".mp4", must parse as a long of epoch
        // milliseconds; otherwise Long.parseLong throws NumberFormatException.
        String d = j.substring(0, j.length()-4);
        Log.v("111115",d);
        String dateString = formatter.format(Long.parseLong(d));
        if (p0.title != null) {
            p0.title.setText(dateString.toString());
        }

                p0.itemView.setOnClickListener(new VideoItemClickListener(this, p0, file, position));

                p0.itemView.setOnLongClickListener(new UniteFragmentLongClickListener(this, p0, file, position));

                boolean isSelected = selectedFiles.contains(file);
                // Alpha is set on every bind because holders are reused; 0.3 marks a selected
                // item.
                p0.itemView.setAlpha(isSelected ? 0.3f : 1.0f);







    }


  @Override
  public int getItemCount() {

        return items.size();
    }

    public UniteAdapter(ArrayList<MediaEntry> userList, Activity activity, String extras ) {
        super();

        Intrinsics.checkNotNullParameter(userList, "userList");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(extras, "extras");

        this.items=userList;
        this.activity=activity;
        this.extra=extras;
        this.selectedFiles = new ArrayList<File>();
        this.selectedPositions = new ArrayList<Integer>();


    }



    public final int computeColumnWidth(){
        Context context = PreferenceProvider.context;
        Resources re = context != null ? context.getResources() : null;
        DisplayMetrics me = re != null ? re.getDisplayMetrics() : null;

        Integer widgthScreen =  me != null ? me.widthPixels : null;
        Log.v("widgthScreen", String.valueOf(widgthScreen));
        Intrinsics.checkNotNull(widgthScreen);
        // Example: width 1080 gives (1080 - 60) / 2 = 510.
        return (widgthScreen - 60) / 2;
    }

    /**
     * Adds or removes the file and its position together. Integer.valueOf makes remove drop the
     * matching value, not the element at that index.
     */
    public static final void toggleSelection(UniteAdapter uniteAdapter, ItemHolder itemHolder, File file, int position) {
        if (uniteAdapter.selectedFiles.contains(file)){
            uniteAdapter.selectedFiles.remove(file);
            uniteAdapter.selectedPositions.remove(Integer.valueOf(position));
            itemHolder.itemView.setAlpha(1.0f);
        } else {
            uniteAdapter.selectedFiles.add(file);
            uniteAdapter.selectedPositions.add(position);
            itemHolder.itemView.setAlpha(0.3f);
        }
    }

	@Override
	public void onDestroyActionMode(ActionMode p0) {
        reloading = false;
        File rt = activity.getExternalMediaDirs()[0];
        Intrinsics.checkNotNullExpressionValue(rt,"activity.externalMediaDirs.get(0)");
        rt = rt.getAbsoluteFile();
        Intrinsics.checkNotNullExpressionValue(rt,"activity.externalMediaDirs.get(0).absoluteFile");
        File[] files = rt.listFiles();
        Intrinsics.checkNotNullExpressionValue(files,"files");
        if(files.length > 1) {
            ArraysKt.sortWith(files, new ReverseFileNameComparator<>());
        }
        // Clears and refills the list passed to the constructor, so the caller's list changes too.
        items.clear();
        ArrayList<MediaEntry> y = items;
        SharedPreferences pref = activity!=null?activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE):null;
        Set<String> selections = pref!=null?pref.getStringSet("saveUnite1", EmptySet.INSTANCE):null;
        Intrinsics.checkNotNull(selections);
        File rt4 = activity.getExternalMediaDirs()[0];
        Intrinsics.checkNotNullExpressionValue(rt4,"activity.externalMediaDirs.get(0)");
        rt4 = rt4.getAbsoluteFile();
        Intrinsics.checkNotNullExpressionValue(rt4,"activity.externalMediaDirs.get(0).absoluteFile");
        ArrayList<String> selectionPath = new ArrayList<>();
        ArrayList<MediaEntry> myList = new ArrayList<>();
        selectionPath.addAll(selections);
        // An empty stored set shows a toast and leaves the list empty.
        if(selections.isEmpty()) Toast.makeText(activity, "Список пуст", Toast.LENGTH_LONG).show();
        else{
            int i=0;
            for(String x:selectionPath){
                Intrinsics.checkNotNullExpressionValue(x,"x");
                // Name is the last 17 characters of the path; shorter paths throw
                // StringIndexOutOfBoundsException. Set order is not defined, so count follows
                // iteration order.
                String res = x.substring(x.length() - 17);
                Intrinsics.checkNotNullExpressionValue(res,"(this as java.lang.String).substring(startIndex)");
                myList.add(new MediaEntry(res,new File(x), i));
                i++;
            }
        }

        y.addAll(myList);
        // Selections are cleared so stale positions do not survive the reload.
        selectedFiles.clear();
        selectedPositions.clear();
        this.notifyDataSetChanged();

	}

}
