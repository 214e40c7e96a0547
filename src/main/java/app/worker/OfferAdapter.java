/*
 * The VIP offer list's adapter as the shared click and holder code sees it: the fragment that
 * shows the offers; its rows are OfferViewHolders (ActionDispatcher branch 11 builds them).
 */
package app.worker;

import androidx.fragment.app.Fragment;

public class OfferAdapter {
    public final Fragment fragment;

    public OfferAdapter(Fragment fragment) {
        this.fragment = fragment;
    }
}
