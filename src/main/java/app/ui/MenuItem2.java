/*
 * Value object for a menu row: an id, a label, and an extra text that this constructor always sets
 * to empty.
 */
package app.ui;

import app.text.StringBuilderHelper;
import app.util.HashingHelper;

public final class MenuItem2 {
    
    public final int id;
    public final String label;
    public final String extra;
    
    public MenuItem2(int id, String label) {
        this.id = id;
        this.label = label;
        this.extra = "";
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MenuItem2) {
                MenuItem2 item = (MenuItem2) other;
                int otherId = item.id;
                // Two items are equal when id, label and extra all match, which fits hashCode,
                // since it mixes the same three fields.
                if (this.id == otherId && this.label.equals(item.label) && this.extra.equals(item.extra)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from a fixed seed, the same constant toString prints, and then mixes in
        // id, label and extra in that order.
        int result = HashingHelper.mixString(HashingHelper.mixInt(2131231415, Integer.hashCode(this.id) * 31, 31), 31, this.label);
        return this.extra.hashCode() + result;
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendAndBuild(new StringBuilder("MenuItem(id=").append(this.id).append(", icon=2131231415, label=").append(this.label)
                .append(", extra="), this.extra, ")");
    }

}
