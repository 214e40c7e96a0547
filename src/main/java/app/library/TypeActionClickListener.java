/*
 * Click listener for LibraryFragment2. Variant 0 starts a TabLoader for the fragment's tab. Any
 * other variant hides the button in binding.b, marks the view model initialized and starts an
 * EpisodeSelectionFilter. Both coroutines run on the view model's scope.
 */
package app.library;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Y_2;

public final class TypeActionClickListener implements View.OnClickListener {
    public final int variant;
    public final LibraryFragment2 fragment;

    public TypeActionClickListener(LibraryFragment2 libraryFragment2, int variant) {
        this.variant = variant;
        this.fragment = libraryFragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                LibraryFragment2 libraryFragment2 = this.fragment;
                LibraryViewModel viewModel = libraryFragment2.getViewModel();
                TabType tabType = this.fragment.tabType;
                // tabType is read when the click happens. If it is null, o9.j.j is called with
                // "type" and throw null follows, so no coroutine is launched.
                if (tabType != null) {
                    y9.z_2.s(Y_2.g(viewModel), null, new TabLoader(null, tabType, viewModel), 3);
                    break;
                } else {
                    o9.j.j("type");
                    throw null;
                }
            default:
                LibraryFragment2 libraryFragment22 = this.fragment;
                M5.n_2 fragmentBinding = libraryFragment22.binding;
                o9.j.b(fragmentBinding);
                ((AppCompatButton) fragmentBinding.b).setVisibility(8);
                // The flag is set before the launch, so it is already true when the filter
                // coroutine runs.
                this.fragment.getViewModel().initialized = true;
                LibraryViewModel viewModel2 = this.fragment.getViewModel();
                TabType tabType2 = this.fragment.tabType;
                if (tabType2 != null) {
                    y9.z_2.s(Y_2.g(viewModel2), null, new EpisodeSelectionFilter(null, tabType2, viewModel2), 3);
                    break;
                } else {
                    o9.j.j("type");
                    throw null;
                }
        }
    }
}
