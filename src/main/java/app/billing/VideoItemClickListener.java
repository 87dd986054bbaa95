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

/**
 * In selection mode a tap toggles the item. Otherwise it opens the video, or QuestionActivity for
 * the "null" placeholder entry.
 */
public final class VideoItemClickListener implements View.OnClickListener {
    public final DayVideoAdapter holder;
    public final File file;
    public final int position;
    public final DayVideoAdapter.VideoViewHolder viewHolder;

    public VideoItemClickListener(DayVideoAdapter dayVideoAdapter, DayVideoAdapter.VideoViewHolder videoViewHolder, File file, int position) {
        this.holder = dayVideoAdapter;
        this.viewHolder = videoViewHolder;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        if (this.holder.inSelection) {
            DayVideoAdapter.toggleSelection(this.holder, this.viewHolder, this.file, this.position);
            return;
        }
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Intent intent = new Intent(it.getContext(), ActivityViewVideo.class);
        // The path comes from userList at this position, not from the file field.
        String path = this.holder.userList.get(this.position).file.getAbsolutePath().toString();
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
            // The "null" placeholder is never deleted here. It falls through to QuestionActivity
            // instead.
            if (!Intrinsics.areEqual(this.holder.userList.get(this.position).file.toString(), "null")) {
                videoFile.delete();
                Toast.makeText(this.holder.activity, "Файл был удалён так как не удалось воспроизвести.", Toast.LENGTH_LONG).show();
                // After the deletion, userList is rebuilt from loadVideos.
                this.holder.userList.clear();
                this.holder.userList.addAll(this.holder.loadVideos());
                this.holder.notifyDataSetChanged();
                return;
            }
        }
        if (Intrinsics.areEqual(this.holder.userList.get(this.position).file.toString(), "null")) {
            it.getContext().startActivity(new Intent(it.getContext(), QuestionActivity.class).putExtra("question", "Qchoice"));
        } else {
            intent.putExtra("1", this.holder.userList.get(this.position).file.getAbsolutePath().toString());
            ArrayList<String> arrayList = new ArrayList<>();
            for (VideoEntry entry : this.holder.userList) {
                arrayList.add(entry.file.toString());
            }
            // If several entries are "null", only the last one is removed.
            int nullIndex = -1;
            int pos = 0;
            for (String videoPath : arrayList) {
                if (Intrinsics.areEqual(videoPath, "null")) {
                    nullIndex = pos;
                }
                pos++;
            }
            if (nullIndex != -1) {
                arrayList.remove(nullIndex);
            }
            for (String videoPath : arrayList) {
                Log.v("videoListForEach", videoPath);
            }
            // Sorting compares path strings, so "/d/10.mp4" comes before "/d/9.mp4".
            if (arrayList.size() > 1) {
                Collections.sort(arrayList);
            }
            intent.putExtra("videoList", arrayList);
            // Extra "2" is "fromList" here and "fromProject" in ProjectItemClickListener.
            intent.putExtra("2", "fromList");
            it.getContext().startActivity(intent);
        }
    }
}
