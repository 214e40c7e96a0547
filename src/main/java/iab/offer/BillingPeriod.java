/*
 * Base for fixed billing periods that orders them only by their day count, so shorter periods sort
 * first.
 */
package iab.offer;

public abstract class BillingPeriod implements Comparable<BillingPeriod> {
    public final int days;

    public BillingPeriod(int i) {
        this.days = i;
    }

    @Override
    public final int compareTo(BillingPeriod billingPeriod) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPeriod, "other");
        return kotlin.jvm.internal.Intrinsics.compare(this.days, billingPeriod.days);
    }
}
