/*
 * View-binding lookups shared by the generated bindings: a child view of a bound root, searched
 * among the root's children (and their subtrees) by id, null when absent.
 */
package consent;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBinder {

    /** Set when the rate dialog is opened from the me page's menu; cleared when Back opens it to exit. */
    public static boolean pendingRate;

    /** Apps the exit-rate dialog may promote (none until a list is supplied) and their icon directory. */
    public static java.util.List<promotion.PromoItem> promoItems;
    public static String iconStore;

    /** Part of the store referrer that names where the promotion was shown. */
    public static String referrerTag() {
        return pendingRate ? "menu" : "exit";
    }

    /** The promotion panel is off when the preference key_promotion_hidden is set. */
    public static boolean isPromotionHidden(android.content.Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getBoolean("key_promotion_hidden", false);
    }

    private ViewBinder() {
    }

    /** Finds the view with [id] below [root] (not the root itself), or null. */
    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View findView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static View findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static View findChild(int id, View root) {
        return findChildViewById(id, root);
    }

    /**
     * Remembers the VIP flag that a top-up screen was told about (the me page shows it as a
     * badge), in the app's preferences under key_vip_flag.
     */
    public static void saveSetting(android.content.Context context, boolean enabled) {
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit().putBoolean("key_vip_flag", enabled).apply();
    }

    public static void saveFlag(android.content.Context context, boolean enabled) {
        saveSetting(context, enabled);
    }
}
