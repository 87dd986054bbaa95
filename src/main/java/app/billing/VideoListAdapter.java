/*
 * Shows folders as cards in a RecyclerView, each row inflated from adapter_card. Binding puts the
 * FolderInfo name in the card's text view and starts a VideoPreviewLoader that fills the image
 * view from the folder path. The list is kept by reference, so changes the caller makes show only
 * after a notify call.
 */
package app.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellelor.videographer.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<FolderInfo> items;

    public VideoListAdapter(
            final ArrayList<FolderInfo> userList)
    {
        super();
        Intrinsics.checkNotNullParameter(userList, "userList");
        this.items = userList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        final ViewGroup parent,
        final int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "p0");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the card root's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_card, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
        final RecyclerView.ViewHolder viewHolder,
        final int position)
    {
        // The cast holds because onCreateViewHolder only creates VideoViewHolder instances.
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "p0");
        ImageView imageView = holder.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "p0.imageView");
        // A new preview load starts on every bind, using the folder's absolute path.
        // The raw AsyncTask would wrap a bare path in an Object[]; doInBackground wants a String[].
        new VideoPreviewLoader(imageView).execute(new String[]{this.items.get(position).dir.getAbsolutePath()});
        TextView titleView = holder.titleView;
        // findViewById gives null if the card lacks that id, and the title is then left unset.
        if (titleView != null) {
            titleView.setText(this.items.get(position).name);
        }
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView imageView;

        public VideoViewHolder(
            final View itemView)
        {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The views are looked up once per holder and reused across binds.
            this.titleView = itemView.findViewById(R.id.textView);
            this.imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
