/*
 * The styled attributes of TickRadioButton, in the order it reads them: 0 the unchecked color,
 * 1 the tick drawable, 2 the checked color.
 */
package tick;

import com.fenvaro.ellatia.R;

public final class TickStyleable {
    public static final int[] ATTRS = R.styleable.TickRadioButton;

    private TickStyleable() {
    }
}
