/*
 * Lets the fragment's ViewModel come from its activity. ownerIndex 0 returns the activity's store,
 * 1 its default creation extras, and any other value its default factory. Each call uses
 * requireActivity, so it must run while the fragment is attached.
 */
package app.episodes.ui;

public final class ActivityOwnerSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int ownerIndex;
    public final EpisodeGridFragment owner;

    public ActivityOwnerSupplier(EpisodeGridFragment episodeGridFragment, int i2) {
        super(0);
        this.ownerIndex = i2;
        this.owner = episodeGridFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.ownerIndex) {
            case 0:
                return this.owner.requireActivity().getViewModelStore();
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }

}
