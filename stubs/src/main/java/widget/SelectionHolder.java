/*
 * STAND-IN (shape only) for AppCompat's ActionMenuView item-click listener;
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package widget;

public interface SelectionHolder {
}
