/*
 * Holds the shared event flow and its sender; emitPlayletsChanged wraps a ellatia list in
 * NotifyUserEllatiaChanged and emits it on that flow.
 */
package app.player;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public abstract class EllatiaEvents
{
   public static final MutableSharedFlow eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
   public static final SharedFlow eventSender = FlowKt.asSharedFlow(EllatiaEvents.eventFlow);

   /** The same stream under the name the pickers' emitters use (ChangeSpeed / ChangeSubtitle). */
   public static final MutableSharedFlow events = eventFlow;

   public static Object emitPlayletsChanged(List playlets, Continuation continuation)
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
