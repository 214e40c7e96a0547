/*
 * Weekly billing period with one shared instance of 7 days. Every WeeklyPeriod equals every other,
 * and a fixed hash constant keeps hashing consistent with that.
 */
package iab.offer;

public final class WeeklyPeriod extends BillingPeriod {
    public static final WeeklyPeriod INSTANCE = new WeeklyPeriod(7);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeeklyPeriod)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -849099372;
    }

    @Override
    public final String toString() {
        return "Weekly";
    }

    public WeeklyPeriod(int i) {
        super(i);
    }
}
