/*
 * Builds the single section of the project popup menu. invoke adds eight items in a fixed order,
 * which is the order they appear in the section, and passes this object to each item builder.
 * Through owner, those builders can reach the ProjectButtonConfigurer, and through it the project
 * and the button.
 */
package app.billing;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigInitializer extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.SectionHolder, Unit> {
    public final ProjectButtonConfigurer owner;

    public ConfigInitializer(ProjectButtonConfigurer owner) {
        // Arity 1 matches Function1, so the Kotlin runtime treats this as a one-argument lambda.
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.SectionHolder receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.item(new SetTime0900Lambda(this));
        receiver.item(new SetTime1200Lambda(this));
        receiver.item(new SetTime1500Lambda(this));
        receiver.item(new SetTime1800Lambda(this));
        receiver.item(new TimeSlot21Config(this));
        receiver.item(new TimeSlotMidnightConfig(this));
        receiver.item(new TimeSlot03Config(this));
        receiver.item(new TimeSlot06Config(this));
        return Unit.INSTANCE;
    }
}
