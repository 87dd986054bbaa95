/*
 * Click handler for a DayVideoAdapter row, with several outcomes. In selection mode it toggles the
 * row. Otherwise, a file under 100 bytes or with a red title is deleted, the list is reloaded and
 * a toast is shown. An entry whose path text is "null" opens QuestionActivity, and any other entry
 * opens ActivityViewVideo with its path and the sorted paths of the list.
 */
package app.billing;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pellelor.videographer.ActivityViewVideo;
import com.pellelor.videographer.QuestionActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class VideoItemClickListener implements View.OnClickListener {
    public final DayVideoAdapter adapter;
    public final File file;
    public final int position;
    public final DayVideoAdapter.VideoViewHolder viewHolder;

    public VideoItemClickListener(DayVideoAdapter dayVideoAdapter, DayVideoAdapter.VideoViewHolder videoViewHolder, File file, int position) {
        this.adapter = dayVideoAdapter;
        this.viewHolder = videoViewHolder;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.inSelection) {
            DayVideoAdapter.toggleSelection(this.adapter, this.viewHolder, this.file, this.position);
            // Returning here means a click in selection mode never opens a screen.
            return;
        }
        Intrinsics.checkNotNullExpressionValue(view, "it");
        Intent intent = new Intent(view.getContext(), ActivityViewVideo.class);
        // The path is read from the adapter's current list at the captured position, not from this
        // listener's file field.
        String path = this.adapter.userList.get(this.position).file.getAbsolutePath().toString();
        File videoFile = new File(path);
        // A too small file or one marked red could not be played and is removed
        checkPlayable:
        {
            // Only a file of at least 100 bytes whose title is not red skips this block.
            if (videoFile.length() >= 100) {
                TextView statusText = this.viewHolder.title;
                if (statusText == null || statusText.getCurrentTextColor() != Color.RED) {
                    break checkPlayable;
                }
            }
            // An entry whose path text is "null" skips deletion and falls through to the
            // QuestionActivity branch below.
            if (!Intrinsics.areEqual(this.adapter.userList.get(this.position).file.toString(), "null")) {
                videoFile.delete();
                Toast.makeText(this.adapter.activity, "Файл был удалён так как не удалось воспроизвести.", Toast.LENGTH_LONG).show();
                // The list contents are replaced in place, and notifyDataSetChanged redraws every
                // row so that the positions are rebound.
                this.adapter.userList.clear();
                this.adapter.userList.addAll(this.adapter.loadVideos());
                this.adapter.notifyDataSetChanged();
                return;
            }
        }
        if (Intrinsics.areEqual(this.adapter.userList.get(this.position).file.toString(), "null")) {
            view.getContext().startActivity(new Intent(view.getContext(), QuestionActivity.class).putExtra("question", "Qchoice"));
        } else {
            intent.putExtra("1", this.adapter.userList.get(this.position).file.getAbsolutePath().toString());
            ArrayList<String> videoPaths = new ArrayList<>();
            for (VideoEntry entry : this.adapter.userList) {
                videoPaths.add(entry.file.toString());
            }
            // Only the last "null" path is recorded, so at most one such entry is removed. For
            // example, [a, null, b] becomes [a, b].
            int nullIndex = -1;
            int pos = 0;
            for (String videoPath : videoPaths) {
                if (Intrinsics.areEqual(videoPath, "null")) {
                    nullIndex = pos;
                }
                pos++;
            }
            if (nullIndex != -1) {
                // remove(int) removes by index, not by value.
                videoPaths.remove(nullIndex);
            }
            for (String videoPath : videoPaths) {
                Log.v("videoListForEach", videoPath);
            }
            if (videoPaths.size() > 1) {
                // The sort is lexicographic by path text, so the viewer gets the files in name
                // order whatever the list order.
                Collections.sort(videoPaths);
            }
            intent.putExtra("videoList", videoPaths);
            intent.putExtra("2", "fromList");
            view.getContext().startActivity(intent);
        }
    }
}
