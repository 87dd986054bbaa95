/*
 * Shows a two-column grid of the videos recorded on one day, where the day comes from the "Day"
 * extra of the launching intent. onCreate cuts four characters off that extra to get a millisecond
 * timestamp in dayStamp, titles the screen with its dd.MM.yyyy date, and builds a DayVideoAdapter
 * from loadDayVideos. loadDayVideos scans the "Questions" and "service" folders of the app files
 * directory and keeps files whose name timestamp falls on the same day, month and year as
 * dayStamp. The result holds at most one entry numbered 0 at the front, followed by the day's
 * videos numbered from 1. dayStamp must be set by onCreate before loadDayVideos runs, and onResume
 * leaves the screen when the list comes back empty.
 */
package com.pellelor.videographer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.billing.VideoEntry;
import app.billing.GridSpacingDecoration;
import app.billing.DayVideoAdapter;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Activity whose state is the selected day timestamp, the intent that opened it, the app bar and
 * the grid adapter.
 */
public final class ListDays extends AppCompatActivity {

    /**
     * Assigned in onCreate from a loadDayVideos result; onRestart calls notifyDataSetChanged on
     * it, so it must be set before the activity is restarted.
     */
    public DayVideoAdapter adapter;


    /**
     * Collects the question video and the videos of the selected day.
     */
    public final ArrayList<VideoEntry> loadDayVideos() {
        // Both folders are resolved under the app's internal files directory.
        File filesDir = getFilesDir();
        File serviceDir = new File(filesDir, "service");
        ArrayList<VideoEntry> userList = new ArrayList();
        // Holds paths of question files that fall on the selected day; the size check in the loop
        // below stops adding after two paths, and only the first is read.
        ArrayList listQuestion = new ArrayList();
        // listFiles returns null when "Questions" is missing or is not a directory, so both passes
        // over it check for null and for an empty array first.
        File[] questionFiles = new File(filesDir, "Questions").listFiles();
        boolean hasQuestions = questionFiles != null && questionFiles.length != 0;
        if (hasQuestions) {
            int questionCount = questionFiles.length;

            // This first pass over the questions only logs their names.
            for(int index = 0; index < questionCount; ++index) {
                File question = questionFiles[index];
                Intrinsics.checkNotNullExpressionValue(question, "x");
                Log.v("listQuestion", question.getName());
            }
        }

        // The three formatters split a timestamp into day, month and year text in the default time
        // zone, so a day ends at local midnight; the parts are compared as numbers, so "05"
        // matches 5.
        SimpleDateFormat formatterDay = new SimpleDateFormat("dd");
        SimpleDateFormat formatterMonth = new SimpleDateFormat("MM");
        SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy");
        // dayStamp must be decimal digits, or Long.parseLong throws NumberFormatException before
        // any file is read.
        String days = formatterDay.format(Long.parseLong(this.dayStamp));
        String month = formatterMonth.format(Long.parseLong(this.dayStamp));
        String year = formatterYear.format(Long.parseLong(this.dayStamp));
        // If "service" does not exist, listFiles returns null and the check below throws. The
        // home grid opens this screen only for a day that has a file there.
        File[] videoFiles = serviceDir.listFiles();
        Intrinsics.checkNotNullExpressionValue(videoFiles, "files");
        // File compares by path, so the videos come out in name order; names that are timestamps
        // with the same number of digits therefore come out oldest first.
        ArraysKt.sort(videoFiles);
        boolean hasQuestionFiles = questionFiles != null && questionFiles.length != 0;
        if (hasQuestionFiles) {
            int questionCount = questionFiles.length;

            for(int index = 0; index < questionCount; ++index) {
                File question = questionFiles[index];
                String fileName = question.getName();
                Intrinsics.checkNotNullExpressionValue(fileName, "x.name");
                // substring(0, 7) throws StringIndexOutOfBoundsException for a name shorter than
                // seven characters, and names beginning with "Project" are skipped.
                String prefix = fileName.substring(0, 7);
                Intrinsics.checkNotNullExpressionValue(prefix, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                boolean notProject = prefix.equals("Project") == false;
                if (notProject) {
                    // A name is taken as a millisecond timestamp plus a four-character extension. For
                    // example, "1600000000000.mp4" gives 1600000000000. Any name that is not digits
                    // plus four characters throws here.
                    String stamp = fileName.substring(0, question.getName().length() - 4);
                    Intrinsics.checkNotNullExpressionValue(stamp, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    int fileDay = Integer.parseInt(formatterDay.format(Long.parseLong(stamp)));
                    int fileMonth = Integer.parseInt(formatterMonth.format(Long.parseLong(stamp)));
                    int fileYear = Integer.parseInt(formatterYear.format(Long.parseLong(stamp)));
                    Log.v("video111", question.getName());
                    // The question array is not sorted, so the kept paths are the first matches in
                    // the order listFiles returns.
                    if (listQuestion.size()<2){
                        Intrinsics.checkNotNullExpressionValue(days, "days");
                        if(fileDay == Long.parseLong(days)){
                            Intrinsics.checkNotNullExpressionValue(month, "month");
                            if(fileMonth == Long.parseLong(month)){
                                Intrinsics.checkNotNullExpressionValue(year, "year");
                                if(fileYear == Long.parseLong(year)){
                                    listQuestion.add(question.getPath());
                                    Log.v("listQuestionIf", question.getName().toString());
                                }
                            }
                        }
                    }
                }
            }
        }

        // The selected day is compared with today; only when both are the same date and no
        // question matched is a placeholder added at the front, and in every other case the first
        // matched question, if any, becomes entry 0.
        long now = System.currentTimeMillis();
        String daysNow = formatterDay.format(now);
        String monthNow = formatterMonth.format(now);
        String yearNow = formatterYear.format(now);

        Intrinsics.checkNotNullExpressionValue(daysNow, "daysNow");
        if (Long.parseLong(daysNow) == Long.parseLong(days)){
            Intrinsics.checkNotNullExpressionValue(monthNow, "monthNow");
            if (Long.parseLong(monthNow) == Long.parseLong(month)){
                Intrinsics.checkNotNullExpressionValue(yearNow, "yearNow");
                if (Long.parseLong(yearNow) == Long.parseLong(year)){
                    if (listQuestion.size() != 0){
                        String questionPath = (String)listQuestion.get(0);
                        String questionName = (new File(questionPath)).getName();
                        Intrinsics.checkNotNullExpressionValue(questionName, "File(listQuestion[0]).name");
                        String questionFilePath = (String)listQuestion.get(0);
                        File questionFile = new File(questionFilePath);
                        userList.add(new VideoEntry(questionName, questionFile,0));
                        Log.v("listQuestionIf", (new File(questionPath)).getName());
                    }else{
                        // dayStamp is null only if onCreate has not assigned it; the Kotlin helper
                        // then throws with the property name.
                        String day = this.dayStamp;
                        if (day == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("extras2");
                            throw null;
                        }
                        // The placeholder has the day timestamp as its name and a relative File
                        // with the path "null", and it is numbered 0 like a question entry.
                        File emptyFile = new File("null");
                        userList.add(new VideoEntry(day, emptyFile,0));
                        Log.v("listQuestionIf", this.dayStamp);
                    }
                }else{
                    // Same as the today branch, but with no placeholder when no question matched.
                    if (listQuestion.size() != 0){
                        String questionPath = (String)listQuestion.get(0);
                        String questionName = (new File(questionPath)).getName();
                        Intrinsics.checkNotNullExpressionValue(questionName, "File(listQuestion[0]).name");
                        String questionFilePath = (String)listQuestion.get(0);
                        File questionFile = new File(questionFilePath);
                        userList.add(new VideoEntry(questionName, questionFile,0));
                    }
                    Log.v("questionVideo", "это предыдущий день");
                }
            }else{
                // The month differs, so this is treated the same as a different year.
                if (listQuestion.size() != 0){
                    String questionPath = (String)listQuestion.get(0);
                    String questionName = (new File(questionPath)).getName();
                    Intrinsics.checkNotNullExpressionValue(questionName, "File(listQuestion[0]).name");
                    String questionFilePath = (String)listQuestion.get(0);
                    File questionFile = new File(questionFilePath);
                    userList.add(new VideoEntry(questionName, questionFile,0));
                }
                Log.v("questionVideo", "это предыдущий день");
            }
        }else{
            // The day of the month differs, so only a matching question can take position 0.
            if (listQuestion.size() != 0){
                String questionPath = (String)listQuestion.get(0);
                String questionName = (new File(questionPath)).getName();
                Intrinsics.checkNotNullExpressionValue(questionName, "File(listQuestion[0]).name");
                String questionFilePath = (String)listQuestion.get(0);
                File questionFile = new File(questionFilePath);
                userList.add(new VideoEntry(questionName, questionFile,0));
            }
            Log.v("questionVideo", "это предыдущий день");
        }


        // Numbering starts at 1 because 0 is kept for the question or placeholder entry. For
        // example, three matching videos get 1, 2 and 3 in sorted name order.
        int number = 1;
        int videoCount = videoFiles.length;

        for(int index = 0; index < videoCount; ++index) {
            File video = videoFiles[index];
            String fileName = video.getName();
            Intrinsics.checkNotNullExpressionValue(fileName, "x.name");
            // The same prefix and name-length rules as for questions apply to files in "service".
            String prefix = fileName.substring(0, 7);
            Intrinsics.checkNotNullExpressionValue(prefix, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            boolean notProject = prefix.equals("Project") == false;
            if (notProject) {
                // Same timestamp extraction as for questions; any other name in "service" throws
                // NumberFormatException and stops the load.
                String stamp = fileName.substring(0, video.getName().length() - 4);
                Intrinsics.checkNotNullExpressionValue(stamp, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                int fileDay = Integer.parseInt(formatterDay.format(Long.parseLong(stamp)));
                int fileMonth = Integer.parseInt(formatterMonth.format(Long.parseLong(stamp)));
                int fileYear = Integer.parseInt(formatterYear.format(Long.parseLong(stamp)));

                Log.v("video111", video.getName());

                //проверка, относится ли видео вне проекта к выбранному дню
                 if (fileDay == Long.parseLong(days)){
                     Intrinsics.checkNotNullExpressionValue(month, "month");
                     if(fileMonth == Long.parseLong(month)){
                         Intrinsics.checkNotNullExpressionValue(year, "year");
                         if(fileYear == Long.parseLong(year)){
                             fileName = video.getName();
                             Intrinsics.checkNotNullExpressionValue(fileName, "x.name");
                             // Each entry keeps the file name, the File itself and its position
                             // among the day's videos; non-matching files do not use up a number.
                             userList.add(new VideoEntry(fileName, video, number));
                             ++number;
                             Log.v("video", video.getName().toString());
                         }
                     }
                 }


            }
        }

        for (VideoEntry entry : userList) {
            Log.v("video3List", entry.name);
        }

        // A new list is built on every call, and the adapter is not changed here.
        return userList;

    }

    /**
     * App bar
     */
    public ActionBar actionBar;

    public String dayStamp;
    public Intent dayIntent;

    /**
     * The Up arrow behaves like Back; returning true reports that navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }


    @Override
    public void onRestart() {
        // recreate() rebuilds the activity, which runs onCreate again with the same intent and so
        // creates a new adapter from a fresh scan.
        super.onRestart();
        recreate();
        loadDayVideos();
        this.adapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        // The files are scanned again each time the screen comes to the front, so a day whose last
        // video is gone is closed.
        super.onResume();


        // The result is used only for its size; an empty day makes the same call as onSupportNavigateUp().
        if (loadDayVideos().size() == 0) {
            onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the toolbar and the grid are looked up by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_days);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null once setSupportActionBar has run with the toolbar;
        // checkNotNull throws otherwise.
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        ActionBar actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        this.actionBar = actionBar;
        actionBar = this.actionBar;
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The intent is kept in dayIntent so the "Day" extra can be read from it below.
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        this.dayIntent = intent;
        intent = this.dayIntent;


        String intentText = intent.toString();
        Intrinsics.checkNotNullExpressionValue(intentText, "intent1.toString()");
        Intent currentIntent = this.dayIntent;

        String trimmedIntentText = intentText.substring(0, currentIntent.toString().length() - 4);
        Intrinsics.checkNotNullExpressionValue(trimmedIntentText, "(this as java.lang.Strin…ing(startIndex, endIndex)");

        currentIntent = this.dayIntent;
        // If the intent has no "Day" extra, the null check fails with an exception and the screen
        // does not open.
        intentText = currentIntent.getStringExtra("Day");
        Intrinsics.checkNotNullExpressionValue(intentText, "intent1.getStringExtra(\"Day\")");
        currentIntent = this.dayIntent;

        if (currentIntent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("intent1");
            throw null;
        } else {
            // The extra is handled like a video file name: its last four characters are cut off,
            // so "1600000000000.mp4" becomes "1600000000000". An extra shorter than four
            // characters throws StringIndexOutOfBoundsException.
            String dayValue = intentText.substring(0, currentIntent.getStringExtra("Day").length() - 4);
            Intrinsics.checkNotNullExpressionValue(dayValue, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            this.dayStamp = dayValue;
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
            String stamp = this.dayStamp;
            // The formatted day is only null-checked, so this line mainly makes a non-numeric
            // dayStamp throw before the layout is filled.
            Intrinsics.checkNotNullExpressionValue(dateFormat.format(Long.parseLong(stamp)), "formatter.format(extras2.toLong())");


            dateFormat = new SimpleDateFormat("dd.MM.yyyy");
            stamp = this.dayStamp;
            if (stamp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("extras2");
                throw null;
            } else {
                // The title shows the selected date in the default time zone, using the same day
                // split as loadDayVideos.
                setTitle(dateFormat.format(Long.parseLong(stamp)));
                RecyclerView recyclerView = findViewById(R.id.listView3);
                // Fixed size lets the grid skip re-measuring itself when items change, and up to
                // 50 item views are kept off-screen before being rebound.
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(50);

                recyclerView.addItemDecoration(new GridSpacingDecoration(2, 20, true, 0));

                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                // Two columns are used, with each entry taking one cell in list order.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

                loadDayVideos();
                ArrayList<VideoEntry> userList = this.loadDayVideos();
                String day = this.dayStamp;
                if (day == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("extras2");
                    throw null;
                } else {
                    // The adapter gets the list, this activity and the timestamp string, and it is
                    // the one onRestart later notifies.
                    this.adapter = new DayVideoAdapter(userList, this, day);
                    recyclerView.setAdapter(this.adapter);
                    ArrayList videos = this.loadDayVideos();
                    String extras = this.dayStamp;
                    if (extras == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("extras2");
                        throw null;
                    }

                    // The list is loaded once more and an unused adapter state is built from it
                    Intrinsics.checkNotNullParameter(videos, "userList");
                    Intrinsics.checkNotNullParameter(this, "activity");
                    Intrinsics.checkNotNullParameter(extras, "extras2");
                    new DayVideoAdapter(videos, this, extras);
                }
            }
        }
    }
}
