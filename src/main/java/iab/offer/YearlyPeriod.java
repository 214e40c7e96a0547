/*
 * Yearly billing period with one shared instance of 360 days, so it sorts after the other periods
 * here. All instances are equal and share one fixed hash.
 */
package iab.offer;

public final class YearlyPeriod extends BillingPeriod {
    public static final YearlyPeriod INSTANCE = new YearlyPeriod(360);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof YearlyPeriod)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -791953507;
    }

    @Override
    public final String toString() {
        return "Yearly";
    }

    public YearlyPeriod(int i) {
        super(i);
    }
}
