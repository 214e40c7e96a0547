/*
 * Posted by FeaturedInfoDialog once its pager has an adapter: opens the tab the sheet was asked
 * for, without animation.
 */
package app.ellatia.dialog;

public final class DialogRunnable implements Runnable {
    public final int kind;
    public final FeaturedInfoDialog dialog;

    public DialogRunnable(int kind, FeaturedInfoDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        AppInstance binding = dialog.binding;
        if (binding != null) binding.viewPager.setCurrentItem(dialog.index, false);
    }
}
