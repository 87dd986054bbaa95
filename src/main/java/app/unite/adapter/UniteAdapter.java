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

import app.billing.AppUtils;
import coroutines.r0;
import shared.outline.Outlines;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Set;

/**
 * Lists the paths stored under "saveUnite1". It also supplies the selection menu callbacks, whose
 * delete action edits that stored set.
 */
public final class UniteAdapter extends RecyclerView.e implements k.b.p.a.a_2{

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
	public boolean e(k.b.p.a p0, Menu p1) {


        m.q.c.h.c(p0);
        MenuInflater inflater = p0.f();
        m.q.c.h.d(inflater,"mode!!.menuInflater");
        inflater.inflate(R.menu.menu,p1);


        return true;
	}

	@Override
	public boolean b(k.b.p.a p0, Menu p1) {
        return true;
	}

	@Override
	public boolean d(k.b.p.a p0, MenuItem p1) {

        if (p1 != null) {
            if(p1.getItemId()==R.id.action_delete) {

                // Only stored path strings are removed below; no file on disk is touched here.
                Toast.makeText(activity, "Selected images deleted", Toast.LENGTH_SHORT).show();
                Log.v("delete",selectedFiles.toString());

                SharedPreferences pref = activity!=null?activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE):null;
                Set<String> selections = pref != null ? pref.getStringSet("saveUnite1",null) : null;
                ArrayList<String> myList;
                myList = Outlines.toArrayList(selections, selections);
                for(File y:selectedFiles) {
                    // Drops every stored path the FileNameMatcher accepts for this file's name.
                    myList.removeIf(new FileNameMatcher<>(y));
                    // Rebuilt after each file so the value written once after the loop holds every
                    // removal.
                    selections = m.m.c.e(myList);
                }

                if(pref!=null) {
                    Outlines.putStringSet(pref, "editor", "saveUnite1", selections);
                }
                if (p0 != null) {
                    p0.c();
                }

            }


        }
        return true;
	}


    public static final class ItemHolder extends RecyclerView.b0 {


        public final TextView title;
        public final ImageView thumbnail;

        public final ImageButton likeButton;
        public final ImageButton uniteButton;
        public final CardView card;



        public ItemHolder(final View itemView) {
            super(itemView);
            m.q.c.h.e(itemView, "itemView");

            this.title = (TextView) itemView.findViewById(R.id.textView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
            this.likeButton = (ImageButton) itemView.findViewById(R.id.imageButton8);
            this.uniteButton = (ImageButton) itemView.findViewById(R.id.imageButton9);
            this.card = (CardView) itemView.findViewById(R.id.cardView);

        }
    }



    @Override
    public RecyclerView.b0 n(ViewGroup p0, int p1) {

        m.q.c.h.e(p0, "p0");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(p0.getContext()).inflate(R.layout.adapter_card2, p0, false);
        m.q.c.h.d(v, "v");
        return new ItemHolder(v);

    }

    @Override
    public void m(RecyclerView.b0 vHolder, int position) {
        final ItemHolder p0 = (ItemHolder)vHolder;


            m.q.c.h.e(p0, "p0");



                final FrameLayout one = p0.card;

        Context context = PreferenceProvider.e;
        Resources re = context != null ? context.getResources() : null;
        DisplayMetrics me = re != null ? re.getDisplayMetrics() : null;

                // Card height equals the column width, e.g. a 1080 px wide screen gives (1080 -
                // 60) / 2 = 510 px.
                int finalValue = computeColumnWidth();

                Log.v("finalValue", String.valueOf(computeColumnWidth()));


                m.q.c.h.d(one, "one");
                ViewGroup.LayoutParams layoutParams = one.getLayoutParams();

                layoutParams.height = finalValue;


            final File file = items.get(position).dir;
            AppUtils.launch(r0.e, null, null, new UniteFragmentUnitBindJob(this, position, p0, null), 3, null);
            AppUtils.launch(r0.e, null, null, new UniteFragmentLikeBindJob(this, position, p0, null), 3, null);



        m.q.c.h.e(p0, "p0");
        String path = items.get(position).dir.getAbsolutePath();
        m.q.c.h.d(path,"userList[p1].dir.absolutePath");
        // Only paths ending in "mp4" with non-zero length get a thumbnail and a white title; all
        // others get a red title.
        String files = AppUtils.takeLast(path,3);
        if(m.q.c.h.a(files,"mp4") && items.get(position).dir.length()!=0) {
            final l.c.a.h request = (l.c.a.h) ((l.c.a.h) l.c.a.b.e(activity).m(items.get(position).dir.getAbsolutePath())
                    .e(l.c.a.m.u.k_2.a_4)).b();
            request.x(new ThumbLoadListener(p0));
            ((l.c.a.h) ((l.c.a.h) request.j(null)).f(2000000L)).w(p0.thumbnail);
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

                p0.e.setOnClickListener(new VideoItemClickListener(this, p0, file, position));

                p0.e.setOnLongClickListener(new UniteFragmentLongClickListener(this, p0, file, position));

                boolean isSelected = selectedFiles.contains(file);
                // Alpha is set on every bind because holders are reused; 0.3 marks a selected
                // item.
                p0.e.setAlpha(isSelected ? 0.3f : 1.0f);







    }


  @Override
  public int i() {

        return items.size();
    }

    public UniteAdapter(ArrayList<MediaEntry> userList, Activity activity, String extras ) {
        super();

        m.q.c.h.e(userList, "userList");
        m.q.c.h.e(activity, "activity");
        m.q.c.h.e(extras, "extras");

        this.items=userList;
        this.activity=activity;
        this.extra=extras;
        this.selectedFiles = new ArrayList<File>();
        this.selectedPositions = new ArrayList<Integer>();


    }



    public final int computeColumnWidth(){
        Context context = PreferenceProvider.e;
        Resources re = context != null ? context.getResources() : null;
        DisplayMetrics me = re != null ? re.getDisplayMetrics() : null;

        Integer widgthScreen =  me != null ? me.widthPixels : null;
        Log.v("widgthScreen", String.valueOf(widgthScreen));
        m.q.c.h.c(widgthScreen);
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
            itemHolder.e.setAlpha(1.0f);
        } else {
            uniteAdapter.selectedFiles.add(file);
            uniteAdapter.selectedPositions.add(position);
            itemHolder.e.setAlpha(0.3f);
        }
    }

	@Override
	public void f(k.b.p.a p0) {
        reloading = false;
        File rt = activity.getExternalMediaDirs()[0];
        m.q.c.h.d(rt,"activity.externalMediaDirs.get(0)");
        rt = rt.getAbsoluteFile();
        m.q.c.h.d(rt,"activity.externalMediaDirs.get(0).absoluteFile");
        File[] files = rt.listFiles();
        m.q.c.h.d(files,"files");
        if(files.length > 1) {
            AppUtils.sortWith(files, new ReverseFileNameComparator<>());
        }
        // Clears and refills the list passed to the constructor, so the caller's list changes too.
        items.clear();
        ArrayList<MediaEntry> y = items;
        SharedPreferences pref = activity!=null?activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE):null;
        Set<String> selections = pref!=null?pref.getStringSet("saveUnite1", m.m.g.e_3):null;
        m.q.c.h.c(selections);
        File rt4 = activity.getExternalMediaDirs()[0];
        m.q.c.h.d(rt4,"activity.externalMediaDirs.get(0)");
        rt4 = rt4.getAbsoluteFile();
        m.q.c.h.d(rt4,"activity.externalMediaDirs.get(0).absoluteFile");
        ArrayList<String> selectionPath = new ArrayList<>();
        ArrayList<MediaEntry> myList = new ArrayList<>();
        selectionPath.addAll(selections);
        // An empty stored set shows a toast and leaves the list empty.
        if(selections.isEmpty()) Toast.makeText(activity, "Список пуст", Toast.LENGTH_LONG).show();
        else{
            int i=0;
            for(String x:selectionPath){
                m.q.c.h.d(x,"x");
                // Name is the last 17 characters of the path; shorter paths throw
                // StringIndexOutOfBoundsException. Set order is not defined, so count follows
                // iteration order.
                String res = x.substring(x.length() - 17);
                m.q.c.h.d(res,"(this as java.lang.String).substring(startIndex)");
                myList.add(new MediaEntry(res,new File(x), i));
                i++;
            }
        }

        y.addAll(myList);
        // Selections are cleared so stale positions do not survive the reload.
        selectedFiles.clear();
        selectedPositions.clear();
        this.e_3.b();

	}

}
