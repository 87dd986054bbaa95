/*
 * Holds a folder's name, its directory and a count, and compares instances by all three fields.
 * equals, hashCode and toString all use the same three fields, so instances with equal name, dir
 * and count act alike as map keys or set entries.
 */
package app.billing;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FolderInfo {
    public final int count;
    public final File dir;
    public final String name;

    public FolderInfo(String name, File dir, int count) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(dir, "dir");
        this.name = name;
        this.dir = dir;
        this.count = count;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FolderInfo) {
                FolderInfo folderInfo = (FolderInfo) obj;
                if (!Intrinsics.areEqual(this.name, folderInfo.name) || !Intrinsics.areEqual(this.dir, folderInfo.dir) || this.count != folderInfo.count) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.name;
        int i = 0;
        // Combines the fields as (nameHash * 31 + dirHash) * 31 + count. For example, name hash 2,
        // dir hash 3 and count 4 give (62 + 3) * 31 + 4 = 2019.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        File file = this.dir;
        if (file != null) {
            i = file.hashCode();
        }
        return Integer.hashCode(this.count) + ((hashCode + i) * 31);
    }

    public String toString() {
        // The printed label is "Model", not the class name.
        StringBuilder sb = new StringBuilder("Model(name=");
        sb.append(this.name);
        sb.append(", dir=");
        sb.append(this.dir);
        sb.append(", count=");
        return sb.append(this.count).append(")").toString();
    }
}
