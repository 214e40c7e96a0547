/*
 * Returns one of three activity objects chosen by kind: kind 0 gives x(), kind 1 the
 * ViewModelStore, and any other kind the default creation extras.
 */
package app.main;

import com.fenvaro.ellatia.ui.main.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivityProvider extends Lambda implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityProvider(MainActivity mainActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = mainActivity;
    }


    @Override
    public final Object invoke() {
        // kind never changes after construction, so each instance always returns the same sort of
        // object.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
