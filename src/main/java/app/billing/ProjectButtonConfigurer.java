/*
 * Configures a popup menu for a project's button through the MaterialPopupMenuBuilder receiver.
 * invoke centres the dropdown and adds one section built by a ConfigInitializer that holds this
 * object. The project and button fields are public, so code reached through that owner link can
 * use them.
 */
package app.billing;

import android.view.Gravity;
import android.widget.Button;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import com.pellelor.videographer.ListDaysProject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the receiver with one section, whose items ConfigInitializer adds.
 */
public final class ProjectButtonConfigurer extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder, Unit> {
    public final ListDaysProject project;
    public final Button button;

    public ProjectButtonConfigurer(ListDaysProject listDaysProject, Button button) {
        // Arity 1 for the single receiver argument.
        super(1);
        this.project = listDaysProject;
        this.button = button;
    }

    @Override
    public Unit invoke(MaterialPopupMenuBuilder receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.setDropdownGravity(Gravity.CENTER);
        ConfigInitializer init = new ConfigInitializer(this);
        receiver.section(init);
        return Unit.INSTANCE;
    }
}
