/*
 * Returns one of three activity objects chosen by kind: kind 0 gives x(), kind 1 the
 * ViewModelStore, and any other kind the default creation extras.
 */
package app.main;

import com.fenvaro.ellatia.ui.main.MainActivity;

import n9.a_2;

import o9.k_2;

public final class MainActivityProvider extends k_2 implements a_2 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityProvider(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        super(0);
    }


    @Override
    public final Object invoke() {
        // kind never changes after construction, so each instance always returns the same sort of
        // object.
        switch (this.kind) {
            case 0:
                return this.activity.x();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
