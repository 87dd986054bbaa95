package app.projects;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Сортирует проекты от последнего изменённого к более старым
 */
public final class ModifiedTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        // The arguments are swapped, so a later lastModified sorts first. Both items must be
        // ProjectFolder, otherwise the cast throws.
        return ComparisonsKt.compareValues(((ProjectFolder)o2).dir.lastModified(), ((ProjectFolder)o1).dir.lastModified());
    }
}
