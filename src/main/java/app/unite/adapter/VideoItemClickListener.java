package app.unite.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.pellelor.videographer.ActivityViewVideo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Click handler for one item. While owner.reloading is set it only flips selection; otherwise it
 * opens the video or deletes the file if it cannot be played.
 */
public final class VideoItemClickListener implements View.OnClickListener {
    public final File file;
    public final UniteAdapter.ItemHolder holder;
    public final UniteAdapter owner;
    public final int position;
    @Override
    public final void onClick(View it) {
        if (owner.reloading) {
            UniteAdapter.toggleSelection(owner, this.holder, this.file, this.position);
        } else {
            Intent intent = new Intent(it.getContext(), ActivityViewVideo.class);
            String path = owner.items.get(position).dir.getAbsolutePath().toString();
            File fl = new File(path);
            // Files under 100 bytes or marked red are treated as unplayable
            Boolean btnClicked = true;
            if (fl.length() < 100) {
                btnClicked = false;
            } else {
                TextView textView = this.holder.title;
                if (textView != null) {
                    // -65536 equals Color.RED, so red title text counts as unplayable even when
                    // the file is 100 bytes or larger.
                    if (textView.getCurrentTextColor() == (-65536) ) {
                        btnClicked = false;
                    }
                }
            }
            if (btnClicked) {
                intent.putExtra("1", owner.items.get(position).dir.getAbsolutePath().toString());
                ArrayList<String> itListStr = new ArrayList();
                Iterator it1 = owner.items.iterator();
                while (it1.hasNext()) {
                    itListStr.add(((MediaEntry) it1.next()).dir.toString());
                }
                // ReverseNameComparator sorts the paths in descending order. Lists with zero or
                // one path need no sort.
                if (itListStr.size() > 1) {
                    CollectionsKt.sortWith(itListStr, new ReverseNameComparator<>());
                }
                intent.putExtra("videoList", (ArrayList) itListStr);
                it.getContext().startActivity(intent);
                return;
            }
            // Reached only for unplayable files. The file is deleted first and the list is then
            // rebuilt without it.
            fl.delete();
            Toast.makeText(owner.activity, "Файл был удалён так как не удалось воспроизвести.", 1).show();
            // Reload the list with the files recorded on the selected day
            owner.items.clear();
            ArrayList arrayList = owner.items;
            File absolute = owner.activity.getExternalMediaDirs()[0];
            File[] listFiles = absolute.getAbsoluteFile().listFiles();
            ArrayList arr = new ArrayList();
            if (listFiles.length > 1) {
                ArraysKt.sortWith(listFiles, new FileNameComparator<>() );
            }
            // i counts only the entries that are kept, so their indices run from 0 with no gaps.
            int i = 0;
            for (File x : listFiles) {
                // Names must be at least 7 characters long. Names not starting with "Project" must
                // be a millisecond number plus a four-character extension, e.g. "12345.mp4" gives
                // 12345; otherwise parseLong throws.
                String substring = x.getName().substring(0, x.getName().length() - 4);
                String fileName = x.getName();
                CharSequence substring2 = fileName.substring(0, 7);
                if (!substring2.equals("Project")) {
                    // Day of month in the default time zone. It is compared as a number with
                    // extra, so "05" matches "5".
                    String takeDay = new SimpleDateFormat("dd").format(Long.parseLong(substring));
                    Log.v("video111", x.getName());
                    if (Long.parseLong(takeDay) == ((long) Long.parseLong(owner.extra))) {
                        String name = x.getName();
                        arr.add(new MediaEntry(name, x, i));
                        ++i;
                        Log.v("video", x.getName().toString());
                    }
                }
            }
            arrayList.addAll(arr);
            owner.notifyDataSetChanged();
        }
    }
    public VideoItemClickListener(UniteAdapter owner, UniteAdapter.ItemHolder holder, File file, int position) {
        this.owner = owner;
        this.holder = holder;
        this.file = file;
        this.position = position;
    }
}
