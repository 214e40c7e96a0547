/*
 * Fallback billing period with one shared instance of 1 day, so it sorts before every other
 * period. All UnknownPeriod objects are equal and share one fixed hash.
 */
package iab.offer;

public final class UnknownPeriod extends BillingPeriod {
    public static final UnknownPeriod INSTANCE = new UnknownPeriod(1);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnknownPeriod)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1000644152;
    }

    @Override
    public final String toString() {
        return "UnknownPeriod";
    }

    public UnknownPeriod(int i) {
        super(i);
    }
}
