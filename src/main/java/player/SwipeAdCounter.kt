/*
 * Counts page swipes of the featured feed between two swipe-ad checks.
 */
package player

class SwipeAdCounter {
    var count = 0
}
