/*
 * Immutable record of one project folder: its name, its directory and a count, with equality and
 * hashing over all three fields.
 */
package app.projects;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectFolder {

    public final String name;
    public final File dir;
    /**
     * ProjectListRefresher fills this with the folder's index in the unsorted directory listing.
     */
    public final int count;

    public ProjectFolder(@NotNull String name, @NotNull File dir, int count) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(dir, "dir");
        this.name = name;
        this.dir = dir;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProjectFolder) {
                var entry = (ProjectFolder)other;
                if (Intrinsics.areEqual(this.name, entry.name) && Intrinsics.areEqual(this.dir, entry.dir) && this.count == entry.count) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    @Override
    public final int hashCode() {
        String name = this.name;
        // Combines as (name * 31 + dir) * 31 + count, so hashes 1 and 2 with count 3 give (31 + 2)
        // * 31 + 3 = 1026. Equals compares the same three fields, which keeps the two consistent.
        int result = (name != null ? name.hashCode() : 0) * 31;
        File dir = this.dir;
        result = (result + (dir != null ? dir.hashCode() : 0)) * 31;
        int count = this.count;
        return result + Integer.hashCode(count);
    }


    @Override
    public final String toString() {
        return "Model4(name=" + this.name + ", dir=" + this.dir + ", count=" + this.count + ")";
    }
}
