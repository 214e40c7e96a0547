/*
 * Coroutine body that, run with a CoroutineScope, starts four collector coroutines for the same
 * fragment, one per home list. create copies the fragment into a fresh instance holding the given
 * scope. invoke builds that instance and runs its invokeSuspend once, so each call works on its
 * own scope.
 */
package app.home2;

import Z8.Unit;
import d9.Continuation;
import f9.SuspendLambda;
import n9.Function2;
import y9.CoroutineScope;
import y9.z_2;

public final class ObserverLauncher extends SuspendLambda implements Function2 {
   /**
    * Holds the value passed to create; invokeSuspend casts it back to CoroutineScope, so it must
    * be set before invokeSuspend runs.
    */
   public Object scope;
   public final HomeFragment fragment;

   public ObserverLauncher(HomeFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ObserverLauncher launcher = new ObserverLauncher(this.fragment, continuation);
      launcher.scope = value;
      return launcher;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      ObserverLauncher launcher = (ObserverLauncher)this.create((CoroutineScope)value, (Continuation)continuation);
      Unit unit = Unit.a;
      launcher.invokeSuspend(unit);
      return unit;
   }

   // Starts one collector coroutine per home list
   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineScope scope = (CoroutineScope)this.scope;
      qa.b_2.C(result);
      HomeFragment fragment = this.fragment;
      // All four collectors are passed the same scope, so they share its lifetime.
      z_2.s(scope, null, new PrimaryListCollector(fragment, null), 3);
      z_2.s(scope, null, new SecondaryListCollector(fragment, null), 3);
      z_2.s(scope, null, new TertiaryListCollector(fragment, null), 3);
      z_2.s(scope, null, new RankingListCollector(fragment, null), 3);
      return Unit.a;
   }
}
