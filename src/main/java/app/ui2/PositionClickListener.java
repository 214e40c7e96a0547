/*
 * Forwards a click, with its fixed position, to the selectItem method of the owner. Type 0 means
 * the owner is a PremiumFeaturesFragment and any other value a VipDialogFragment, matching how
 * ViewHolderFactory creates these listeners.
 */
package app.ui2;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class PositionClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment owner;
    public final int position;

    public PositionClickListener(int position, int type, Fragment fragment) {
        this.type = type;
        this.owner = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                PremiumFeaturesFragment.selectItem((PremiumFeaturesFragment) this.owner, this.position);
                return;
            default:
                VipDialogFragment.selectItem((VipDialogFragment) this.owner, this.position);
                return;
        }
    }
}
