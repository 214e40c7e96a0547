/*
 * Monthly billing period with one shared instance of 30 days. Any MonthlyPeriod equals any other,
 * and hashCode returns a fixed constant so that rule stays consistent.
 */
package iab.offer;

public final class MonthlyPeriod extends BillingPeriod {
    public static final MonthlyPeriod INSTANCE = new MonthlyPeriod(30);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MonthlyPeriod)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -542511782;
    }

    @Override
    public final String toString() {
        return "Monthly";
    }

    public MonthlyPeriod(int i) {
        super(i);
    }
}
