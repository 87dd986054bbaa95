/*
 * Temporary placeholder until issue 12 brings in src/main/java/com/pellelor/videographer/ListDaysProject.java:
 * only what the projects tab names (the screen class its tap opens, the ProjectEntry stored under
 * "list"), in the real file's form. Issue 12 deletes this file and the pom's pending/ source root.
 */
package com.pellelor.videographer;

import androidx.appcompat.app.AppCompatActivity;

public final class ListDaysProject extends AppCompatActivity {

    public static final class ProjectEntry {
        public final String projectName;
        public String entryId;
        public final String hour;
        public final String period;

        public ProjectEntry(String name, String id, String hour, String period) {
            this.projectName = name;
            this.entryId = id;
            this.hour = hour;
            this.period = period;
        }
    }
}
