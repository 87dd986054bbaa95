/*
 * Record for one listed recording: a display name, its File and a position number. Equality and
 * hashing cover all three fields.
 */
package app.notifications.bind;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileEntry {
    public final String name;
    public File dir;
    /**
     * Callers fill this with a running index in sorted listing order, so the third file kept gets
     * 2.
     */
    public final int count;

    public FileEntry(String name, File dir, int count) {
        this.name = name;
        this.dir = dir;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof FileEntry && Intrinsics.areEqual(this.name, ((FileEntry) other).name) && Intrinsics.areEqual(this.dir, ((FileEntry) other).dir) && this.count == ((FileEntry) other).count;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int result = (name != null ? name.hashCode() : 0) * 31;
        File dir = this.dir;
        // Computes (hash(name) * 31 + hash(dir)) * 31 + count, with a null name or dir counting as
        // 0. dir is the one mutable field, so reassigning it changes the hash.
        return (result + (dir != null ? dir.hashCode() : 0)) * 31 + Integer.hashCode(this.count);
    }

    @Override
    public String toString() {
        return "Model33(name=" + this.name + ", dir=" + this.dir + ", count=" + this.count + ")";
    }
}
