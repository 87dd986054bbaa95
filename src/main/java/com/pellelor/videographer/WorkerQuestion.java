/*
 * Runs as the daily background work scheduled from the settings screen and decides whether to send
 * the question reminder. It lists the app's "Questions" folder and keeps the paths of
 * non-"Project" files whose name timestamp falls on today's date in the device time zone. It shows
 * a notification only when no such file is found. The work reports success in every case, so
 * WorkManager does not retry it.
 */
package com.pellelor.videographer;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import app.billing.QuestionNotifier;

public final class WorkerQuestion extends Worker {
        @Override
        public Result doWork() {
            Context appContext = this.getApplicationContext();
            QuestionNotifier questionNotifier = new QuestionNotifier(appContext);
            ArrayList<String> list = new ArrayList<>();
            Context notifierContext = questionNotifier.getContext();
            File filesDir = notifierContext.getFilesDir();
            File questionsDir = new File(filesDir, "Questions");
            File[] questionFiles =  questionsDir.listFiles();

            long timeNow = System.currentTimeMillis();
            SimpleDateFormat formatterDay = new SimpleDateFormat("dd");
            SimpleDateFormat formatterMonth = new SimpleDateFormat("MM");
            SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy");

            // Today's day, month and year come out as zero-padded strings such as "05", which
            // parse below to 5 to compare with the file's int day.
            String days = formatterDay.format(timeNow);
            String month = formatterMonth.format(timeNow);
            String year = formatterYear.format(timeNow);

            int sameMonth;
            int fileYear;
            int sameDay;
            // A missing folder gives null and an empty one gives a zero-length array; both leave
            // the list empty, which leads to the notification.
            if (questionFiles != null) {
                boolean empty = questionFiles.length == 0;
                if (!empty) {
                    int count = questionFiles.length;

                    for (int index = 0; index < count; ++index) {
                        File file = questionFiles[index];
                        String name = file.getName();
                        // substring needs names of at least seven characters for this prefix
                        // check.
                        String prefix = name.substring(0, 7);
                        if (!prefix.equals("Project")) {
                            // The name minus its last four characters must be epoch milliseconds.
                            // This parse runs after the "Project" check, so only the other files
                            // must pass it.
                            String stamp = file.getName().substring(0, file.getName().length() - 4);
                            long millis = Long.parseLong(stamp);
                            int fileDay = Integer.parseInt(formatterDay.format(millis));
                            int fileMonth = Integer.parseInt(formatterMonth.format(millis));
                            fileYear = Integer.parseInt(formatterYear.format(millis));
                            Log.v("video111", file.getName());
                            // The list stops growing at two paths, yet only its emptiness is used
                            // later; the loop still parses each remaining file.
                            if (list.size() < 2) {
                                sameDay = Long.parseLong(days) == fileDay ? 1 : 0;
                                if (sameDay != 0) {
                                    sameMonth = Long.parseLong(month) == fileMonth ? 1 : 0;
                                    if (sameMonth != 0) {
                                        // fileYear is reused here as a 0/1 flag for a matching
                                        // year, so after this line it no longer holds the year.
                                        fileYear = Long.parseLong(year) == fileYear ? 1 : 0;
                                        if (fileYear != 0) {
                                            list.add(file.getPath());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            Iterator<String> iterator = list.iterator();

            while(iterator.hasNext()) {
                String path = iterator.next();
                Log.v("listQuestion", path);
            }

            Log.v("listQuestionBoolean", String.valueOf(!list.isEmpty()));

            // createNotificationChannel is called before showQuestionNotification on every run; on
            // Android 8 and later, a notification needs its channel to exist first.
            if (list.isEmpty()) {
                questionNotifier.createNotificationChannel();
                questionNotifier.showQuestionNotification();
            }

            return Result.success();
        }

        public WorkerQuestion(Context appContext, WorkerParameters workerParams) {
            super(appContext, workerParams);
        }
    }
