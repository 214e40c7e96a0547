/*
 * State of the top-up sheet's daily watch-ads card. The order matters: ActionClickListener
 * branches on the ordinal (0 loading, 1 error, 2 done for today, 3 an ad may be watched).
 */
package app.coin;

public enum SelectionAdapter {
    LOADING,
    ERROR,
    DONE,
    Idle
}
