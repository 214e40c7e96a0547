/*
 * Immutable action carrying a non-null Subtitle; equality and hash both follow the subtitle's own
 * equals and hashCode.
 */
package app.player;

import com.fenvaro.ellatia.entity.Subtitle;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeSubtitle extends app.player.PlayerAction
{

   @Override
   public final boolean equals(Object other)
   {
      if(this == other)
      {
         return true;
      }
      if(!(other instanceof ChangeSubtitle))
      {
         return false;
      }
      app.player.ChangeSubtitle alloc = (app.player.ChangeSubtitle)other;
      Subtitle other_subtitle = alloc.subtitle;
      // areEqual is null-safe, though the constructor already guarantees a non-null subtitle.
      if(Intrinsics.areEqual(subtitle, other_subtitle))
      {
         return true;
      }
      return false;
   }

   @Override
   public final int hashCode()
   {
      return subtitle.hashCode();
   }

   @Override
   public final String toString()
   {
      String tmp_string = "ChangeSubtitle(subtitle=" + subtitle + ")";
      return tmp_string;
   }

   public ChangeSubtitle(Subtitle subtitle)
   {
      super();
      // Throws on null, which hashCode relies on.
      Intrinsics.checkNotNullParameter(subtitle, "subtitle");
      this.subtitle = subtitle;
   }

   public final Subtitle subtitle;
}
