/*
 * Quarterly billing period with one shared instance of 90 days. Every QuarterlyPeriod equals every
 * other, and hashCode returns a fixed constant to match that equality.
 */
package iab.offer;

public final class QuarterlyPeriod extends BillingPeriod {
    public static final QuarterlyPeriod INSTANCE = new QuarterlyPeriod(90);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuarterlyPeriod)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1429736634;
    }

    @Override
    public final String toString() {
        return "Quarterly";
    }

    public QuarterlyPeriod(int i) {
        super(i);
    }
}
