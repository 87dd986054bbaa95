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

/**
 * Daily check that posts the question notification when no question file is dated today.
 */
public final class WorkerQuestion extends Worker {
        @Override
        public Result doWork() {
            Context appContext = this.getApplicationContext();
            QuestionNotifier questionNotifier = new QuestionNotifier(appContext);
            ArrayList<String> list = new ArrayList<>();
            Context notifierContext = questionNotifier.getContext();
            File filesDir = notifierContext.getFilesDir();
            File dirQ = new File(filesDir, "Questions");
            File[] filesQ =  dirQ.listFiles();

            long timeNow = System.currentTimeMillis();
            SimpleDateFormat formatterDay = new SimpleDateFormat("dd");
            SimpleDateFormat formatterMonth = new SimpleDateFormat("MM");
            SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy");

            // Today's day, month and year in the device time zone, compared numerically with each
            // file's date.
            String days = formatterDay.format(timeNow);
            String month = formatterMonth.format(timeNow);
            String year = formatterYear.format(timeNow);

            int lmonth1;
            int lyear;
            int lday;
            if (filesQ != null) {
                boolean empty = filesQ.length == 0;
                if (!empty) {
                    File[] arr = filesQ;
                    int count = filesQ.length;

                    for (int index = 0; index < count; ++index) {
                        File x = arr[index];
                        String msg = x.getName();
                        String msg2 = msg.substring(0, 7);
                        if (!msg2.equals("Project")) {
                            // The name minus its last four characters must be epoch milliseconds.
                            // This parse runs after the "Project" check, so only the other files
                            // must pass it.
                            String takeDay1 = x.getName().substring(0, x.getName().length() - 4);
                            long takeDay = Long.parseLong(takeDay1);
                            int lday1 = Integer.parseInt(formatterDay.format(takeDay));
                            int lmonth = Integer.parseInt(formatterMonth.format(takeDay));
                            lyear = Integer.parseInt(formatterYear.format(takeDay));
                            Log.v("video111", x.getName());
                            // Collection stops at two paths, because only whether the list is
                            // empty is used below.
                            if (list.size() < 2) {
                                lday = Long.parseLong(days) == (long) lday1 ? 1 : 0;
                                if (lday != 0) {
                                    lmonth1 = Long.parseLong(month) == (long) lmonth ? 1 : 0;
                                    if (lmonth1 != 0) {
                                        lyear = Long.parseLong(year) == (long) lyear ? 1 : 0;
                                        if (lyear != 0) {
                                            list.add(x.getPath());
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
                String x = iterator.next();
                Log.v("listQuestion", x);
            }

            Log.v("listQuestionBoolean", String.valueOf(!list.isEmpty()));

            // A null or missing Questions folder also leaves the list empty, so the notification
            // is shown.
            if (list.isEmpty()) {
                questionNotifier.createNotificationChannel2();
                questionNotifier.showQuestionNotification();
            }

            // Always reports success, so a run is never retried and the 24-hour schedule simply
            // continues.
            Result success = Result.success();
            return success;
        }

        public WorkerQuestion(Context appContext, WorkerParameters workerParams) {
            super(appContext, workerParams);
        }
    }
