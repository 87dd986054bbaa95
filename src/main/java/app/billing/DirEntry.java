/*
 * Value object holding a name, a directory and a count, with field-wise equality, hashing and a
 * text form; all three fields are final.
 */
package app.billing;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DirEntry {
    public final String name;
    public final File dir;
    public final int count;

    public DirEntry(String name, File dir, int count) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(dir, "dir");
        this.name = name;
        this.dir = dir;
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DirEntry) {
                DirEntry other = (DirEntry) obj;
                // Entries are equal only when name, dir and count all match, and File equality
                // compares abstract paths, not contents.
                if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.dir, other.dir)) {
                    if ((this.count == other.count ? 1 : 0) != 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.name;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        File file = this.dir;
        // The hash is (name hash * 31 + dir hash) * 31 + count. For example, name hash 1, dir hash
        // 2 and count 3 give (31 + 2) * 31 + 3 = 1026.
        return Integer.hashCode(this.count) + ((hashCode + (file != null ? file.hashCode() : 0)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Model2(name=");
        sb.append(this.name);
        sb.append(", dir=");
        sb.append(this.dir);
        sb.append(", count=");
        return sb.append(this.count).append(")").toString();
    }
}
