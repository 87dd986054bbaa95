package shared.outline;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Set;

/**
 * Small helpers that the compiler outlined from several call sites (l.a.b.a.a): string building,
 * a string set copied into a list, and a string set written to preferences.
 */
public final class Outlines {

    private Outlines() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String appendAndBuild(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** A list of the set's strings; checked is the set as the caller saw it, which must not be null. */
    public static ArrayList<String> toArrayList(Set<String> set, Object checked) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(checked);
        return new ArrayList<>(set);
    }

    public static void putStringSet(SharedPreferences preferences, String editorName, String key, Set<String> set) {
        SharedPreferences.Editor editor = preferences.edit();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editor, editorName);
        editor.putStringSet(key, set).apply();
    }
}
