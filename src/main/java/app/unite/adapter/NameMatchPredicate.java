/*
 * Accepts a string when it contains the wrapped file's name, compared case-sensitively.
 * onActionItemClicked uses it to remove the saved paths of selected files.
 */
package app.unite.adapter;

import kotlin.text.StringsKt;
import java.io.File;
import java.util.function.Predicate;

public final class NameMatchPredicate<T> implements Predicate<String> {
    public final File file;
    @Override
    public final boolean test(String it) {
        String name = this.file.getName();
        return StringsKt.contains(it, name, false);
    }
    public NameMatchPredicate(File file) {
        this.file = file;
    }
}
