/*
 * Navigate-up listener that ignores its constructor argument and always reports navigating up as
 * not handled.
 */
package app.billing;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

public final class CallbackStub implements AppBarConfiguration.OnNavigateUpListener {
    public CallbackStub(Function0 function) {
    }

    @Override
    public final boolean onNavigateUp() {
        return false;
    }
}
