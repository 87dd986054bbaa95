package app.unite.adapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.io.File;
import java.util.function.Predicate;

public final class FileNameMatcher<T> implements Predicate {
    public final File file;

    @Override
    public boolean test(Object it) {
        // Elements must be Strings, and each stored path is tested against file's name only, not its
        // full path.
        String path = (String) it;
        Intrinsics.checkNotNullParameter(path, "it");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "y.name");
        return StringsKt.contains(path, name, false);
    }

    public FileNameMatcher(File file) {
        this.file = file;
    }
}
