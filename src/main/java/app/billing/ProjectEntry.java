/*
 * Value object for a project entry holding a name, a directory and a count, with field-wise
 * equality, hashing and a text form. Unlike name and count, dir can be reassigned.
 */
package app.billing;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectEntry {
    public final String name;
    public File dir;
    public final int count;

    public ProjectEntry(String name, File dir, int count) {
        Intrinsics.checkNotNullParameter(name, "name");
        // A null name or dir is rejected here with an exception, before any field is set.
        Intrinsics.checkNotNullParameter(dir, "dir");
        this.name = name;
        this.dir = dir;
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProjectEntry) {
                ProjectEntry other = (ProjectEntry) obj;
                // All three fields must match, and directories are compared as abstract paths.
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
        // The hash is (name hash * 31 + dir hash) * 31 + count. Reassigning dir changes this
        // value, so an entry used as a hash key should keep its dir.
        return Integer.hashCode(this.count) + ((hashCode + (file != null ? file.hashCode() : 0)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Model5(name=");
        sb.append(this.name);
        sb.append(", dir=");
        sb.append(this.dir);
        sb.append(", count=");
        return sb.append(this.count).append(")").toString();
    }
}
