/*
 * No-argument callback for LibraryTabFragment, chosen by variant. Variant 0 returns the parent
 * fragment, and requireParentFragment throws when there is none. Variant 1 and every other value
 * switch the view model into edit mode and return Z8.o_2.a.
 */
package app.library;

import androidx.fragment.app.Fragment;

public final class FragmentAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final LibraryTabFragment fragment;

    public FragmentAction(LibraryTabFragment libraryFragment2, int variant) {
        this.variant = variant;
        this.fragment = libraryFragment2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Fragment parentFragment = this.fragment.requireParentFragment();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parentFragment, "requireParentFragment(...)");
                return parentFragment;
            case 1:
                this.fragment.getViewModel().enterEditMode();
                break;
            default:
                this.fragment.getViewModel().enterEditMode();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
