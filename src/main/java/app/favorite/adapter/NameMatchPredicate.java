package app.favorite.adapter;

import java.io.File;
import java.util.function.Predicate;

/**
 * Tests a stored entry string against the file's bare name, not its full path. Elements must be
 * Strings.
 */
public final class NameMatchPredicate<T> implements Predicate {
    public final File file;

    public NameMatchPredicate(File file) {
        this.file = file;
    }

    @Override
    public boolean test(Object obj) {
        String it = (String) obj;
        m.q.c.h.e(it, "it");
        String name = this.file.getName();
        m.q.c.h.d(name, "y.name");
        return m.v.d.a(it, name, false, 2);
    }
}
