/*
 * Builds the 9:00 entry of a MaterialPopupMenu and keeps the ConfigInitializer so that the
 * attached callback can reach it.
 */
package app.billing;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Labels the item "9:00". Unlike the other times, it attaches ResetScheduleAction rather than a
 * SetTime action.
 */
public final class SetTime0900Lambda extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.ItemHolder, Unit> {
    public final ConfigInitializer owner;

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.ItemHolder item) {
        Intrinsics.checkNotNullParameter(item, "$receiver");
        item.setLabel("9:00");
        // The callback receives this lambda, which binds it to the same ConfigInitializer.
        item.setCallback(new ResetScheduleAction(this));
        return Unit.INSTANCE;
    }

    public SetTime0900Lambda(ConfigInitializer configInitializer) {
        // Arity 1, because the single argument is the popup item holder.
        super(1);
        this.owner = configInitializer;
    }
}
