/*
 * Coroutine body that, run with a CoroutineScope, starts four collector coroutines for the same
 * fragment, one per home list. create copies the fragment into a fresh instance holding the given
 * scope. invoke builds that instance and runs its invokeSuspend once, so each call works on its
 * own scope.
 */
package app.home2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ObserverLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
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
      Unit unit = Unit.INSTANCE;
      launcher.invokeSuspend(unit);
      return unit;
   }

   // Starts one collector coroutine per home list
   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineScope scope = (CoroutineScope)this.scope;
      ResultKt.throwOnFailure(result);
      HomeFragment fragment = this.fragment;
      // All four collectors are passed the same scope, so they share its lifetime.
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> PrimaryListCollectorKt.primaryListCollector(fragment, (Continuation) c));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> SecondaryListCollectorKt.secondaryListCollector(fragment, (Continuation) c));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> TertiaryListCollectorKt.tertiaryListCollector(fragment, (Continuation) c));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> RankingListCollectorKt.rankingListCollector(fragment, (Continuation) c));
      return Unit.INSTANCE;
   }
}
