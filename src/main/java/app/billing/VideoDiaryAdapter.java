/*
 * RecyclerView adapter for the video diary. Each DirEntry becomes a card whose height comes from
 * the screen width, with a Glide frame thumbnail when the file is a non-empty .mp4 and a date
 * parsed from the file name. Tapping a card opens the day list through ItemClickListener, and
 * thumbnail failures are reported through ThumbnailLoadListener. The caller's list is kept by
 * reference, and context is used for both sizing and Glide.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellelor.videographer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class VideoDiaryAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list itself, so changes the caller makes to it show up in getItemCount
     * and on later binds.
     */
    public final ArrayList<DirEntry> items;
    public Context context;

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final TextView dateView;
        public final ImageView thumbnail;

        /**
         * Views are looked up once per holder and reused on every bind of that holder.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            this.dateView = itemView.findViewById(R.id.textView);
            this.thumbnail = itemView.findViewById(R.id.imageView);
            this.cardView = itemView.findViewById(R.id.cardView);
            View linearLayout = itemView.findViewById(R.id.linearLayout111);
            LinearLayout layout = (LinearLayout) linearLayout;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        FrameLayout card = holder.cardView;

        Resources resources;
        if (context != null) {
            resources = context.getResources();
        }
        else resources = null;

        if (resources != null) {
            resources.getDisplayMetrics();
        }

        // The computed width becomes the card's height. Example: a 1080 px wide screen gives (1080
        // - 60) / 2 = 510 px.
        int cardWidth = getCardWidth();
        Log.v("finalValue", String.valueOf(getCardWidth()));
        ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
        layoutParams.height = cardWidth;
        String path = items.get(position).dir.getAbsolutePath();
        TextView dateView;
        // Only a path ending in lowercase "mp4" with a non-empty file gets a thumbnail and white
        // date text. Anything else gets red text and no thumbnail.
        if (Objects.equals(StringsKt.takeLast(path, 3), "mp4") && items.get(position).dir.length() != 0L) {
            // Glide loads the file path, caches on disk and center-crops. Its listener only reacts
            // to failures.
            RequestBuilder glideRequest = (RequestBuilder) ((RequestBuilder) Glide.with(context).load(items.get(position).dir.getAbsolutePath()).diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop();
            glideRequest.listener(new ThumbnailLoadListener(holder));
            // frame takes microseconds, so the thumbnail is the frame at 2 s. A null placeholder
            // shows nothing while loading.
            RequestBuilder thumbnailRequest = (RequestBuilder) ((RequestBuilder) glideRequest.placeholder(null)).frame(2000000L);
            thumbnailRequest.into(holder.thumbnail);
            dateView = holder.dateView;
            // Both branches set the colour, so a recycled holder never keeps the previous card's
            // colour.
            dateView.setTextColor(Color.WHITE);

        } else {
            dateView = holder.dateView;
            dateView.setTextColor(Color.RED);
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String timestampText = items.get(position).name;
        // the name is a millisecond timestamp followed by a four-character extension
        timestampText = timestampText.substring(0, timestampText.length() - 4);
        Log.v("111115", timestampText);
        long timestamp = Long.parseLong(timestampText);
        // The timestamp is read as epoch milliseconds and formatted in the device's default time
        // zone.
        String formattedDate = dateFormat.format(timestamp);
        TextView textView = holder.dateView;
        String text = formattedDate.toString();
        if (textView != null) {
            textView.setText(text);
        }
        // A fresh listener is bound on each bind, capturing the position at that moment.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The card is inflated without attaching to parent, since RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.adapter_card, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the screen width in pixels minus a 60 px margin, halved with integer division, so
     * 1081 px also gives 510.
     */
    public final int getCardWidth() {
        Resources resources;
        if (context != null) {
            resources = context.getResources();
        }
        else resources = null;
        DisplayMetrics metrics;
        if (resources != null) {
            metrics = resources.getDisplayMetrics();
        }
        else metrics = null;
        Integer screenWidth;
        if (metrics != null) {
            screenWidth = metrics.widthPixels;
        }
        else screenWidth = null;
        Log.v("widgthScreen", String.valueOf(screenWidth));
        int margin = 60;
        int width = (screenWidth - margin) / 2;
        return width;

    }

    public VideoDiaryAdapter(ArrayList<DirEntry> userList, Context context, Activity activity) {
        super();
        this.items = userList;
        this.context = context;
    }



}
