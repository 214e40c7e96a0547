/*
 * Supplies activity-level objects for the fragment, chosen by kind: 0 and 3 give the activity's
 * ViewModelStore, 1 and any value above 3 its default creation extras, and 2 the result of x().
 */
package app.home2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreLambda extends Lambda implements Function0 {
   public final int kind;
   public final HomeFragment fragment;

   public ActivityStoreLambda(HomeFragment fragment, int index) {
      super(0);
      this.kind = index;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // these lambdas may run only while it is attached.
            return this.fragment.requireActivity().getViewModelStore();
         case 1:
            return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
         case 2:
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 3:
            return this.fragment.requireActivity().getViewModelStore();
         default:
            return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
      }
   }
}
