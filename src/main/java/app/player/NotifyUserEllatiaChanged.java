/*
 * Immutable event wrapping a list of playlets; EllatiaEvents.emitPlayletsChanged builds one and
 * emits it on the shared flow.
 */
package app.player;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyUserEllatiaChanged extends app.player.PlayerAction
{


   @Override
   public final boolean equals(Object other)
   {
      if(this == other)
      {
         return true;
      }
      if(!(other instanceof NotifyUserEllatiaChanged))
      {
         return false;
      }
      app.player.NotifyUserEllatiaChanged alloc = (app.player.NotifyUserEllatiaChanged)other;
      List other_list = alloc.playlets;
      // Equal when the lists match element by element, in order.
      if(Intrinsics.areEqual(playlets, other_list))
      {
         return true;
      }
      return false;
   }

   @Override
   public final int hashCode()
   {
      return playlets.hashCode();
   }

   @Override
   public final String toString()
   {
      String tmp_string = "NotifyUserEllatiaChanged(playlets=" + playlets + ")";
      return tmp_string;
   }

   public NotifyUserEllatiaChanged(List playlets)
   {
      super();
      // Stored without copying, so the event reflects later changes to the caller's list.
      this.playlets = playlets;
   }

   public final List playlets;
}
