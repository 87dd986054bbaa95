package app.billing;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

public final class CallbackStub implements AppBarConfiguration.OnNavigateUpListener {
    public final Function0 function;

    /**
     * Kotlin's wrapper of a () -> Boolean as the fallback of AppBarConfiguration: navigating up asks
     * the function.
     */
    public CallbackStub(Function0 function) {
        this.function = function;
    }

    @Override
    public final boolean onNavigateUp() {
        return (Boolean) function.invoke();
    }
}
