/*
 * Matches stored path strings that contain a given file's name; the delete action uses it to drop
 * the entries of selected files.
 */
package app.favorite.adapter;

import java.io.File;
import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NameMatchPredicate<T> implements Predicate {
    public final File file;

    public NameMatchPredicate(File file) {
        this.file = file;
    }

    @Override
    public boolean test(Object obj) {
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        String name = this.file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "y.name");
        // Case-sensitive substring test, so the entry /m/v/12.mp4 matches a file named 12.mp4.
        return StringsKt.contains(it, name, false);
    }
}
