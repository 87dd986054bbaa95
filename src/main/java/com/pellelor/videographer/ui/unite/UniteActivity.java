/*
 * Shows the videos queued for merging as a two-column grid of MediaRecord items and offers a menu
 * action to start the merge. The list is read from the "saveUnite1" set in the "saveUnite"
 * preferences. onCreate builds the list once, and onCreateOptionsMenu adds the menu_unite action.
 * Choosing that action in onOptionsItemSelected opens a confirmation dialog whose positive button
 * hands control to UniteStartClickListener with this activity. UniteFragment reads the same
 * preference key, so both show the same stored set.
 */
package com.pellelor.videographer.ui.unite;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.GridSpacingDecoration;
import app.unite.adapter.MediaRecord;
import app.unite.adapter.NoOpClickListener;
import app.unite.adapter.UniteActivityAdapter;
import app.unite.adapter.UniteStartClickListener;

import com.pellelor.videographer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class UniteActivity extends AppCompatActivity {


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unite);
        setSupportActionBar(findViewById(R.id.toolbar5));

        // The action bar is checked for null before the up arrow is enabled.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.setTitle("Объединить видео");
        RecyclerView recyclerView = findViewById(R.id.listView2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        int count = 0;
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, 20, true, 0));
        SharedPreferences preferences = getSharedPreferences("saveUnite", MODE_PRIVATE);
        Collection<String> savedPaths = (preferences != null ? preferences.getStringSet("saveUnite1", Collections.<String>emptySet()) : null);
        File outputDirectory = this.getExternalMediaDirs()[0];

        outputDirectory.getAbsoluteFile();
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<MediaRecord> records = new ArrayList<>();
        // The set is copied into a list so each record gets a running index; records follow the
        // set's iteration order, which a Set does not promise to be sorted or stable.
        paths.addAll(savedPaths);
        if (savedPaths.isEmpty()) {
            Toast.makeText(this, "Список пуст", Toast.LENGTH_LONG).show();
        } else {
            for (String path : paths) {
                // The label is the last 17 characters of the stored path, so each path must be at
                // least 17 characters long.
                String label = path.substring(path.length() - 17);
                File file = new File(path);
                records.add(new MediaRecord(label, file, count));
                count++;
            }
        }
        UniteActivityAdapter adapter = new UniteActivityAdapter(records, this, "0000000");
        recyclerView.setAdapter(adapter);


    }

    /**
     * Only action_unite is handled here; every other item goes to the superclass, whose result is
     * returned unchanged.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.action_unite) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            builder.setTitle("Объединить видео?");
            builder.setMessage("Эта операция может занять продолжительное время, во время компиляции видео, вы можете продолжать использовать приложение");
            UniteStartClickListener startListener = new UniteStartClickListener(this);

            // Nothing starts from this method itself: the merge begins only when the positive
            // button runs its listener, and the negative button's NoOpClickListener just lets the
            // dialog close.
            builder.setPositiveButton("Start unite video", startListener);
            NoOpClickListener cancelListener = new NoOpClickListener();

            builder.setNegativeButton("Cancel", cancelListener);

            Dialog alertDialog = builder.create();

            alertDialog.show();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }



    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();

        inflater.inflate(R.menu.menu_unite, menu);

        return true;
    }


}
