/*
 * Holds the shared event flow and its sender; emitPlayletsChanged wraps a ellatia list in
 * NotifyUserEllatiaChanged and emits it on that flow.
 */
package app.player;

import B9.M_2;
import B9.T_2;
import B9.U_2;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public abstract class EllatiaEvents
{
   public static final T_2 eventFlow = U_2.b(7);
   public static final M_2 eventSender = new M_2(EllatiaEvents.eventFlow);

   public static Object emitPlayletsChanged(List playlets, f9.c_2 continuation)
   {
      NotifyUserEllatiaChanged holder = new NotifyUserEllatiaChanged(playlets);
      Object result = eventFlow.emit(holder, continuation);

      // The suspension marker is passed back so the caller's coroutine suspends; any other result
      // means the emit finished, and Unit is returned.
      if(result == CoroutineSingletons.COROUTINE_SUSPENDED)
      {
         return result;
      }

      return Unit.INSTANCE;
   }

}
