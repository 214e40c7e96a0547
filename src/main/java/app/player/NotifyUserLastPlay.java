/*
 * Immutable notice carrying a ellatia and an isFromFeatured flag; two notices are equal when both
 * fields match.
 */
package app.player;

import com.fenvaro.ellatia.entity.Ellatia;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyUserLastPlay extends app.player.PlayerAction
{


   @Override
   public final boolean equals(Object other)
   {
      if(this == other)
      {
         return true;
      }
      if(!(other instanceof NotifyUserLastPlay))
      {
         return false;
      }
      app.player.NotifyUserLastPlay alloc = (app.player.NotifyUserLastPlay)other;
      Ellatia other_ellatia = alloc.ellatia;
      // Both fields must match, so a featured notice and a non-featured notice for the same
      // ellatia differ.
      if(Intrinsics.areEqual(ellatia, other_ellatia))
      {
         boolean featured = isFromFeatured;
         if(featured == alloc.isFromFeatured)
         {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode()
   {
      int tmp_ellatia = ellatia.hashCode();
      int tmp_value = tmp_ellatia * 31;
      // For example, ellatia hash 4 with isFromFeatured false gives 4 * 31 + 1237 = 1361.
      return Boolean.hashCode(isFromFeatured) + tmp_value;
   }

   @Override
   public final String toString()
   {
      String tmp_string = "NotifyUserLastPlay(ellatia=" + ellatia + ", isFromFeatured=" + isFromFeatured + ")";
      return tmp_string;
   }

   public NotifyUserLastPlay(Ellatia ellatia, boolean isFeatured)
   {
      super();
      this.ellatia = ellatia;
      isFromFeatured = isFeatured;
   }
   public final Ellatia ellatia;

   public final boolean isFromFeatured;
   }
