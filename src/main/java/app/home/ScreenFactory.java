/*
 * The screens shown over the main screen once the account has changed: screen 1 is the login
 * page, where the user signs in again.
 */
package app.home;

import androidx.fragment.app.Fragment;

import app.account.LoginFragment;

public final class ScreenFactory {
    private ScreenFactory() {
    }

    public static Fragment create(int screen) {
        return LoginFragment.newInstance(screen);
    }
}
