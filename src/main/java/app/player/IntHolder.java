/*
 * Mutable box for one int, so a value can change through a shared reference.
 */
package app.player;

public final class IntHolder
{
   public int value;
}
