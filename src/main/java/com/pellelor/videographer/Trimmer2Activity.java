/*
 * Opens the trim screen for a video file whose path arrives in the "trimUri" extra, and reads that
 * file's duration with MediaMetadataRetriever for the log. The extra is required, because without
 * it onCreate throws a NullPointerException.
 */
package com.pellelor.videographer;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

public final class Trimmer2Activity extends AppCompatActivity {

    public File dir;
    public String uriTrim;
    public String videoTrimmName;

    {
        new File("");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);
        this.uriTrim = this.getIntent().getStringExtra("trimUri");
        String trimPath = this.uriTrim;
        if (trimPath != null) {
            Log.v("trimm", trimPath);
            dir = new File(uriTrim);
            this.videoTrimmName = this.dir.getName();
            Log.v("trimm", this.videoTrimmName);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // setDataSource takes the plain path. The retriever is released right after the
            // duration is read, and release's checked IOException is only printed.
            retriever.setDataSource(dir.toString());
            Log.v("length", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            throw null;
        }
    }
}
