/*
 * Immutable menu entry holding an id, an icon, a label and a required extra string; equals,
 * hashCode and toString all use these four fields.
 */
package app.ui4;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItem2 {
    public final int id;
    public final int icon;
    public final String label;
    public final String extra;

    public MenuItem2(int id, int icon, String label, String extra) {
        // Only extra is checked for null here; label is not checked.
        Intrinsics.checkNotNullParameter(extra, "extra");
        this.id = id;
        this.icon = icon;
        this.label = label;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two items are equal only when id, icon, label and extra all match; an item is always
            // equal to itself.
            return (obj instanceof MenuItem2) && this.id == ((MenuItem2) obj).id && this.icon == ((MenuItem2) obj).icon && Intrinsics.areEqual(this.label, ((MenuItem2) obj).label) && Intrinsics.areEqual(this.extra, ((MenuItem2) obj).extra);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds id, icon and label with multiplier 31 and then adds extra's hash. It uses
        // the same four fields as equals, so equal items hash alike.
        return this.extra.hashCode() + (((Integer.hashCode(this.id) * 31 + this.icon) * 31) + (this.label == null ? 0 : this.label.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MenuItem(id=");
        sb.append(this.id);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", extra=");
        sb.append(this.extra);
        sb.append(")");
        return sb.toString();
    }
}
