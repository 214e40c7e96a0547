/*
 * Immutable action carrying a playback speed, compared by value.
 */
package app.player;

public final class ChangeSpeed extends app.player.PlayerAction
{
   @Override
   public final boolean equals(Object other)
   {
      if(this == other)
      {
         return true;
      }
      if(!(other instanceof ChangeSpeed))
      {
         return false;
      }
      app.player.ChangeSpeed alloc = (app.player.ChangeSpeed)other;
      float other_speed = alloc.speed;

      // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, matching
      // Float.hashCode below, so equal actions always hash alike.
      if(Float.compare(speed, other_speed) == 0)
      {
         return true;
      }
      return false;
   }

   @Override
   public final int hashCode()
   {
      return Float.hashCode(speed);
   }

   @Override
   public final String toString()
   {
      String tmp_string = "ChangeSpeed(speed=" + speed + ")";
      return tmp_string;
   }

   public ChangeSpeed(float speed)
   {
      super();
      this.speed = speed;
   }

   public final float speed;
}
