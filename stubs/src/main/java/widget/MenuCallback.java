/*
 * STAND-IN (shape only) for AppCompat's Toolbar item-click listener; settings.MultiPurposeHandler
 * names it and no app code builds one.
 */
package widget;

public interface MenuCallback {
}
