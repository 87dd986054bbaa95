/*
 * Fills one popup menu item, labelling it 00:00 and setting a TimeMidnightAction built with this
 * config as its click callback. The action reaches the button and project through this config's
 * owner chain.
 */
package app.billing;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimeSlotMidnightConfig extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.ItemHolder, Unit> {
    public final ConfigInitializer owner;

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.ItemHolder item) {
        Intrinsics.checkNotNullParameter(item, "$receiver");
        item.setLabel("00:00");
        // A new action is created each time the item is built, and it runs only when the item is
        // clicked.
        item.setCallback(new TimeMidnightAction(this));
        return Unit.INSTANCE;
    }

    public TimeSlotMidnightConfig(ConfigInitializer configInitializer) {
        super(1);
        this.owner = configInitializer;
    }
}
