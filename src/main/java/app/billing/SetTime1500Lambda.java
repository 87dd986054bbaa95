/*
 * Item builder for the 15:00 popup entry. Called with the menu item holder, it sets the label and
 * the callback and returns Unit.
 */
package app.billing;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Labels the item "15:00" and attaches SetTime1500Action, bound to this lambda.
 */
public final class SetTime1500Lambda extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.ItemHolder, Unit> {
    public final ConfigInitializer owner;

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.ItemHolder item) {
        Intrinsics.checkNotNullParameter(item, "$receiver");
        item.setLabel("15:00");
        item.setCallback(new SetTime1500Action(this));
        return Unit.INSTANCE;
    }

    public SetTime1500Lambda(ConfigInitializer configInitializer) {
        // Arity 1 for the item holder; the ConfigInitializer stays reachable to the action through
        // this lambda.
        super(1);
        this.owner = configInitializer;
    }
}
