/*
 * STAND-IN (shape only) for a package-private class of the Material Components library: R8
 * merged that library's own click lambdas into app.player.ui.ClickHandler, and only that branch
 * names this type. No app code builds that branch.
 * Date picker: the header toggle (s).
 */
package com.google.android.material.datepicker;

public abstract class k_2 {
    public abstract Object s();
}
