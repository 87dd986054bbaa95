/*
 * A value holder pairing a name, a File and an int. equals and hashCode cover all three fields,
 * and toString prints them.
 */
package app.unite.adapter;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

public final class MediaEntry {

    public final String name;
    /**
     * Not final, and reassigning dir changes hashCode. An entry must not be altered while it sits
     * in a hash-based set or map.
     */
    public File dir;
    public final int count;


    public MediaEntry(String name, File dir, int count) {
        // Both name and dir throw when null. The null branches in hashCode therefore only matter
        // after dir is reassigned.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(dir, "dir");
        this.name = name;
        this.dir = dir;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MediaEntry) {
                MediaEntry entry = (MediaEntry) other;
                if (Intrinsics.areEqual(this.name, entry.name) && Intrinsics.areEqual(this.dir, entry.dir) && this.count == entry.count) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int result = (name != null ? name.hashCode() : 0) * 31;
        File dir = this.dir;
        // Folds the fields as ((name*31)+dir)*31+count. With hashes 1 and 2 and count 3, that
        // gives (31+2)*31+3 = 1026.
        return Integer.hashCode(this.count) + (31 * (result + (dir != null ? dir.hashCode() : 0)));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Model33(name=");
        builder.append(this.name);
        builder.append(", dir=");
        builder.append(this.dir);
        builder.append(", count=");
        return builder.append(this.count).append(")").toString();
    }
}
