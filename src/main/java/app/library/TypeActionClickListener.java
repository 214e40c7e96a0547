/*
 * Click listener for LibraryTabFragment. Variant 0 starts a TabLoader for the fragment's tab. Any
 * other variant hides the button in binding.b, marks the view model initialized and starts an
 * EpisodeSelectionFilter. Both coroutines run on the view model's scope.
 */
package app.library;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelKt;

import launcher.CoroutineLauncher;

public final class TypeActionClickListener implements View.OnClickListener {
    public final int variant;
    public final LibraryTabFragment fragment;

    public TypeActionClickListener(LibraryTabFragment libraryFragment2, int variant) {
        this.variant = variant;
        this.fragment = libraryFragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                LibraryTabFragment libraryFragment2 = this.fragment;
                CollectionViewModel viewModel = libraryFragment2.getViewModel();
                TabType tabType = this.fragment.tabType;
                // tabType is read when the click happens. If it is null, o9.j.j is called with
                // "type" and throw null follows, so no coroutine is launched.
                if (tabType != null) {
                    CoroutineLauncher.launchJob(ViewModelKt.getViewModelScope(viewModel), null, new TabLoadJob(tabType, viewModel), 3);
                    break;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("type");
                    throw null;
                }
            default:
                LibraryTabFragment libraryFragment22 = this.fragment;
                bindings.LibraryBinding fragmentBinding = libraryFragment22.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(fragmentBinding);
                ((AppCompatButton) fragmentBinding.selectionButton).setVisibility(8);
                // The flag is set before the launch, so it is already true when the filter
                // coroutine runs.
                this.fragment.getViewModel().initialized = true;
                CollectionViewModel viewModel2 = this.fragment.getViewModel();
                TabType tabType2 = this.fragment.tabType;
                if (tabType2 != null) {
                    CoroutineLauncher.launchJob(ViewModelKt.getViewModelScope(viewModel2), null, new DeleteSelectionJob(tabType2, viewModel2), 3);
                    break;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("type");
                    throw null;
                }
        }
    }
}
