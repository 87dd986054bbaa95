/*
 * Holds one list entry, made of a display name, its File and a counter, with value equality over
 * all three fields, so two items built from the same name, path and index are equal.
 */
package app.favorite.adapter;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class FileItem {

    public final String name;
    /**
     * dir can be reassigned and feeds both equals and hashCode, so change it only while the item
     * is not in a hash-based collection.
     */
    public File dir;
    public final int count;

    public FileItem(String name, File dir, int count) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(dir, "dir");
        this.name = name;
        this.dir = dir;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof FileItem) {
            FileItem item = (FileItem) other;
            if (Intrinsics.areEqual(this.name, item.name) && Intrinsics.areEqual(this.dir, item.dir) && this.count == item.count) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int result = (name != null ? name.hashCode() : 0) * 31;
        File dir = this.dir;
        // Combines as (nameHash * 31 + dirHash) * 31 + count; for example, hashes 1 and 2 with a
        // count of 3 give (31 + 2) * 31 + 3 = 1026.
        return Integer.hashCode(this.count) + ((result + (dir != null ? dir.hashCode() : 0)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Model33(name=");
        sb.append(this.name);
        sb.append(", dir=");
        sb.append(this.dir);
        sb.append(", count=");
        return sb.append(this.count).append(")").toString();
    }
}
