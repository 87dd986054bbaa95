/*
 * Item builder for the 12:00 popup entry. Invoked with the item holder as receiver, it sets the
 * label and the callback and returns Unit.
 */
package app.billing;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Labels the item "12:00" and attaches SetTime1200Action, which reaches the activity through
 * this lambda.
 */
public final class SetTime1200Lambda extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.ItemHolder, Unit> {
    public final ConfigInitializer owner;

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.ItemHolder item) {
        Intrinsics.checkNotNullParameter(item, "$receiver");
        item.setLabel("12:00");
        item.setCallback(new SetTime1200Action(this));
        return Unit.INSTANCE;
    }

    public SetTime1200Lambda(ConfigInitializer configInitializer) {
        // Arity 1 for the item holder argument; the ConfigInitializer is kept so the action can
        // reach it.
        super(1);
        this.owner = configInitializer;
    }
}
