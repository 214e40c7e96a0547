/*
 * Immutable notice carrying a list of ids, compared by List equality; two notices are equal only
 * when they hold equal ids in the same order.
 */
package app.player;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyHistoryRemoved extends app.player.PlayerAction
{


   @Override
   public final boolean equals(Object other)
   {
      if(this == other)
      {
         return true;
      }
      if(!(other instanceof NotifyHistoryRemoved))
      {
         return false;
      }
      app.player.NotifyHistoryRemoved alloc = (app.player.NotifyHistoryRemoved)other;
      List other_list = alloc.ids;
      if(Intrinsics.areEqual(ids, other_list))
      {
         return true;
      }
      return false;
   }

   @Override
   public final int hashCode()
   {
      // List.hashCode depends on element order, consistent with the ordered equality above.
      return ids.hashCode();
   }

   @Override
   public final String toString()
   {
      String tmp_string = "NotifyHistoryRemoved(ids=" + ids + ")";
      return tmp_string;
   }

   public NotifyHistoryRemoved(List ids)
   {
      super();
      // The caller's list is stored as given, so later changes to it show up in equals and
      // hashCode.
      this.ids = ids;
   }

   public final List ids;
}
