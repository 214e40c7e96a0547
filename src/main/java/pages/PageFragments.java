/*
 * The pages the me page opens over the main screen: page 1 is the login page shown when signing
 * in did not succeed.
 */
package pages;

import androidx.fragment.app.Fragment;

import app.account.LoginFragment;

public final class PageFragments {
    private PageFragments() {
    }

    public static Fragment newInstance(int page) {
        return LoginFragment.newInstance(page);
    }
}
