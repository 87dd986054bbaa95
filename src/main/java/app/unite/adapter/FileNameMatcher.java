package app.unite.adapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.io.File;
import java.util.function.Predicate;

public final class FileNameMatcher<T> implements Predicate {
    public final File y;

    @Override
    public boolean test(Object it) {
        // Elements must be Strings, and each stored path is tested against y's name only, not its
        // full path.
        String path = (String) it;
        Intrinsics.checkNotNullParameter(path, "it");
        String s = y.getName();
        Intrinsics.checkNotNullExpressionValue(s, "y.name");
        return StringsKt.contains(path, s, false);
    }

    public FileNameMatcher(File y) {
        this.y = y;
    }
}
