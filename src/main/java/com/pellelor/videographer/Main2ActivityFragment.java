/*
 * Builds the main screen's two-column grid of diary entries from the app's private "service"
 * folder, with at most one entry per calendar date. Each non-"Project" file name holds epoch
 * milliseconds before a four-character extension, and the fragment turns that into a day, month
 * and year. It keeps only the first file of each run of consecutive same-date files, and uses that
 * date's file from the "Questions" folder instead when one exists. The resulting DirEntry list,
 * numbered by position, goes to VideoDiaryAdapter along with the context and activity.
 */
package com.pellelor.videographer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.billing.DirEntry;
import app.billing.GridSpacingDecoration;
import app.billing.FileNameComparator;
import app.billing.VideoDiaryAdapter;
import kotlin.collections.ArraysKt;

public final class Main2ActivityFragment extends Fragment {
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_main2, container, false);
        RecyclerView listView2 = rootView.findViewById(R.id.listView2);
        // Fixed size tells RecyclerView that its own bounds do not depend on the adapter contents,
        // and the cache keeps up to 20 off-screen item views ready without rebinding.
        listView2.setHasFixedSize(true);
        listView2.setItemViewCacheSize(20);
        Context context = getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        listView2.setLayoutManager(layoutManager);
        listView2.addItemDecoration(new GridSpacingDecoration(2, 20, true, 0));
        Context requiredContext = requireContext();
        File filesDir = requiredContext.getFilesDir();
        File dir = new File(filesDir, "service");
        // mkdir creates only this last level inside the existing files directory, so on first
        // launch the folder is empty and the grid shows nothing.
        if(!dir.exists()) {
            dir.mkdir();
        }
        File [] files = dir.listFiles();
        Log.v("filesDir", dir.toString());
        ArrayList<DirEntry> filesArray = new ArrayList<>();
        // Sorting is skipped for zero or one file, where there is nothing to order; the order
        // FileNameComparator gives decides which file of a date comes first and is kept.
        if(files.length > 1){
            ArraysKt.sortWith(files, new FileNameComparator<>());
        }

        SimpleDateFormat formatterDay = new SimpleDateFormat("dd");
        SimpleDateFormat formatterMonth = new SimpleDateFormat("MM");
        SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy");

        int position = 0;

        // The last kept date starts at zero, and formatted days run from 1 to 31, so the first
        // dated file always differs and always creates an entry.
        long dayVideo = 0;
        long monthVideo = 0;
        long yearVideo = 0;

        Context questionsContext = requireContext();

        File questionsDir = new File(questionsContext.getFilesDir(), "Questions");
        // listFiles gives null when the Questions folder does not exist, which the null check
        // below handles.
        File [] filesQuestion = questionsDir.listFiles();

        for(File video : files){
            // The name minus its last four characters must parse as a long, e.g.
            // "1700000000000.mp4" gives 1700000000000; names also need at least seven characters
            // for the prefix.
            String stamp = video.getName().substring(0, video.getName().length()-4);
            String prefix = video.getName().substring(0,7);

            if (!prefix.equals("Project")) {
                Long millis = Long.valueOf(stamp);

                // SimpleDateFormat uses the device's default time zone, so a file's day depends on
                // the zone set when the screen is built.
                String dayVideoFormatter = formatterDay.format(millis);
                String monthVideoFormatter = formatterMonth.format(millis);
                String yearVideoFormatter = formatterYear.format(millis);

                int day = Integer.parseInt(dayVideoFormatter);
                int month = Integer.parseInt(monthVideoFormatter);
                int year = Integer.parseInt(yearVideoFormatter);

                Log.v("formatter", day + " " + month + " " + year);

                // A file adds an entry only when its date differs from the last kept entry's date:
                // with files A and B on one day and C on the next, in that order, A (or its
                // question) and C are listed and B is skipped.
                if ((day != dayVideo) || (month != monthVideo) || (year != yearVideo)) {

                     // A File named "00000" marks that no question file matched; the name check
                     // below tests for it.
                     File questionFile = new File("00000");
                    Log.v("video2Debug", questionFile.toString());
                    if (filesQuestion != null) {
                        if(!(filesQuestion.length == 0)) {
                        // Every question file is checked with no early exit, so when several share
                        // the date, the last one listed wins. Question names must also be
                        // milliseconds plus a four-character extension.
                        for (File question : filesQuestion) {
                            String millisQuestion = question.getName().substring(0, question.getName().length() - 4);
                            int questionDay = Integer.parseInt(formatterDay.format(Long.valueOf(millisQuestion)));
                            int questionMonth = Integer.parseInt(formatterMonth.format(Long.valueOf(millisQuestion)));
                            int questionYear = Integer.parseInt(formatterYear.format(Long.valueOf(millisQuestion)));
                                Log.v("video2Debug", String.valueOf(questionDay) +" || " + millisQuestion);

                                if (day == questionDay && month == questionMonth && year == questionYear) {
                                    Log.v("video2Debug", "for");
                                    String path = question.getPath();
                                    questionFile = new File(path);
                                }
                            }
                        }
                    }

                    if (questionFile.getName().equals("00000")) {
                        Log.v("video2Debug", "if");
                        String videoName = video.getName();
                        // position counts only added entries, so entries are numbered 0, 1, 2 and
                        // so on in list order, whatever files were skipped.
                        filesArray.add(new DirEntry(videoName, video, position));
                        position = position + 1;

                    } else {
                        Log.v("video2Debug", "else");
                        String questionName = questionFile.getName();
                        filesArray.add(new DirEntry(questionName, questionFile, position));
                        position = position + 1;
                    }
                    // The date is recorded after either branch, so the next file is compared with
                    // this one's date.
                    dayVideo = day;
                    monthVideo = month;
                    yearVideo = year;
                }
            }
        }
        for (DirEntry entry : filesArray) {
            Log.v("listMainScreen", entry.name);
        }

        Context adapterContext = requireContext();

        FragmentActivity activity = requireActivity();

        VideoDiaryAdapter adapter = new VideoDiaryAdapter(filesArray, adapterContext, activity);
        listView2.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
