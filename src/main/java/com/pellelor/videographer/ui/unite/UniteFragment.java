/*
 * Fragment counterpart of UniteActivity's list: it reads the same "saveUnite1" set from the
 * "saveUnite" preferences. Each stored path is shown as a MediaEntry in a two-column grid backed
 * by a UniteAdapter. Each entry gets the last 17 characters of the path as its label, a File for
 * the path and its index in the copied list. An empty set shows the empty-list toast and attaches
 * an adapter with no entries.
 */
package com.pellelor.videographer.ui.unite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.GridSpacingDecoration;
import app.unite.adapter.MediaEntry;
import app.unite.adapter.UniteAdapter;

import com.pellelor.videographer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

@SuppressLint("WrongConstant")
public final class UniteFragment extends Fragment {

    /**
     * Rebuilds the list from preferences each time the view is created, so paths added or removed
     * elsewhere appear on the next creation.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        int count = 0;
        View root = inflater.inflate(R.layout.activity_main2, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.listView2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        Context context = getContext();
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, 20, true, 0));
        Activity activity = getActivity();
        Collection<String> savedPaths = null;
        SharedPreferences preferences;
        if (activity != null) {
            preferences = activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
        } else {
            preferences = null;
        }
        if (preferences != null) {
            // getStringSet returns the empty default when the key has never been written.
            savedPaths = preferences.getStringSet("saveUnite1", Collections.<String>emptySet());
        }
        Activity hostActivity = requireActivity();
        File outputDirectory = hostActivity.getExternalMediaDirs()[0];
        outputDirectory.getAbsoluteFile();

                ArrayList<String> paths = new ArrayList<>();
                ArrayList<MediaEntry> entries = new ArrayList<>();
                // Copying into a list fixes one iteration order for this pass, and count gives
                // each entry its position in that order, starting at 0.
                paths.addAll(savedPaths);
                if (savedPaths.isEmpty()) {
                    Toast.makeText(getActivity(), "Список пуст",
                            Toast.LENGTH_LONG).show();
                } else {

                    for (String path : paths) {
                        // For a path of length 30, substring(13) yields the final 17 characters; a
                        // path shorter than 17 makes substring throw.
                        String label = path.substring(path.length() - 17);
                        File file = new File(path);
                        entries.add(new MediaEntry(label, file, count));
                        ++count;
                    }
                }
        UniteAdapter adapter = new UniteAdapter(entries, requireActivity(), "0000000");
        recyclerView.setAdapter(adapter);


        // Lets this fragment add items to the host's options menu.
        setHasOptionsMenu(true);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
