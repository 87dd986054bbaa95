package app.billing;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Labels the builder "15:00" and attaches SetTime1500Action, bound to this lambda.
 */
public final class SetTime1500Lambda extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.ItemHolder, Unit> {
    public final ConfigInitializer this$0;

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.ItemHolder builder) {
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.setLabel("15:00");
        builder.setCallback(new SetTime1500Action(this));
        return Unit.INSTANCE;
    }

    public SetTime1500Lambda(ConfigInitializer configInitializer) {
        super(1);
        this.this$0 = configInitializer;
    }
}
