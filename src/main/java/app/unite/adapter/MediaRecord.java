/*
 * Holds a name, a File and an int as one value, with equals, hashCode and toString all built from
 * those three fields.
 */
package app.unite.adapter;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

public final class MediaRecord {
    public final String name;
    /**
     * Mutable, unlike the other two fields. Changing it alters hashCode, so a record must not be
     * altered while stored in a hash-based collection.
     */
    public File dir;
    public final int count;

    public MediaRecord(String name, File dir, int count) {
        // Null arguments throw here, which means hashCode's null checks only come into play if dir
        // is later set to null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(dir, "dir");
        this.name = name;
        this.dir = dir;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MediaRecord) {
                MediaRecord record = (MediaRecord) other;
                if (Intrinsics.areEqual(this.name, record.name) && Intrinsics.areEqual(this.dir, record.dir) && this.count == record.count) {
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
        // Computes ((name*31)+dir)*31+count. For example, name hash 2, dir hash 0 and count 1 give
        // 62*31+1 = 1923.
        return Integer.hashCode(this.count) + (31 * (result + (dir != null ? dir.hashCode() : 0)));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Model4(name=");
        builder.append(this.name);
        builder.append(", dir=");
        builder.append(this.dir);
        builder.append(", count=");
        return builder.append(this.count).append(")").toString();
    }
}
