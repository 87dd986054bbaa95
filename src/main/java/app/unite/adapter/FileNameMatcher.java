package app.unite.adapter;

import java.io.File;
import java.util.function.Predicate;

public final class FileNameMatcher<T> implements Predicate {
    public final File y;

    @Override
    public boolean test(Object it) {
        // Elements must be Strings, and each stored path is tested against y's name only, not its
        // full path.
        String path = (String) it;
        m.q.c.h.e(path, "it");
        String s = y.getName();
        m.q.c.h.d(s, "y.name");
        return m.v.d.a(path, s, false, 2);
    }

    public FileNameMatcher(File y) {
        this.y = y;
    }
}
