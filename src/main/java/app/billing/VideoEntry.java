/*
 * Value object for the entries in DayVideoAdapter's list: a name, a reassignable file and a count,
 * with field-wise equality, hashing and a text form.
 */
package app.billing;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class VideoEntry {
    public final String name;
    public File file;
    public final int count;

    public VideoEntry(String name, File dir, int count) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(dir, "dir");
        this.name = name;
        // The constructor's dir argument becomes the file field.
        this.file = dir;
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VideoEntry) {
                VideoEntry other = (VideoEntry) obj;
                // Entries are equal only when name, file path and count all match.
                if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.file, other.file)) {
                    if (this.count == other.count) {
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
        File file = this.file;
        // The hash is (name hash * 31 + file hash) * 31 + count. For example, name hash 2, file
        // hash 5 and count 1 give (62 + 5) * 31 + 1 = 2078.
        return Integer.hashCode(this.count) + ((hashCode + (file != null ? file.hashCode() : 0)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Model3(name=");
        sb.append(this.name);
        sb.append(", dir=");
        sb.append(this.file);
        sb.append(", count=");
        return sb.append(this.count).append(")").toString();
    }
}
