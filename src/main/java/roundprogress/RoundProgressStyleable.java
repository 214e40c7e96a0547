/*
 * The styled attributes of OptimizedRoundProgressbar, in the order its TypedArray reads them:
 * index 0 the arc's centre colour, index 1 its edge colour.
 */
package roundprogress;

import com.fenvaro.ellatia.R;

public final class RoundProgressStyleable {
    public static final int[] ATTRS = R.styleable.OptimizedRoundProgressbar;

    private RoundProgressStyleable() {
    }
}
