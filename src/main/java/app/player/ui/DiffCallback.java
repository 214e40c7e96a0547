/*
 * Supplies list diffing rules for several adapters, with kind choosing the element type and
 * comparison used. Method b decides whether two entries are the same element, comparing ids for
 * playlets, episodes and list items; method a decides whether their displayed contents match, by
 * full equality or by selected fields. Kind 1 uses equals for both, so any field change on a
 * language entry is treated as a different element.
 */
package app.player.ui;

import app.language.LanguageEntry;

import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Ellatia;

public final class DiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    /**
     * Picks the element type for both methods; anything above 6 compares Episodes.
     */
    public final int kind;

    public DiffCallback(int i) {
        super();
        this.kind = i;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ListItem) obj).equals((ListItem) obj2);
            case 1:
                return ((LanguageEntry) obj).equals((LanguageEntry) obj2);
            // Checks only the fields these rows show: title, cover URL, ongoing flag,
            // introduction, tags and rank, so a change to any other field triggers no rebind.
            case 2:
                Ellatia ellatia = (Ellatia) obj;
                Ellatia ellatia2 = (Ellatia) obj2;
                return kotlin.jvm.internal.Intrinsics.areEqual(ellatia.getTitle(), ellatia2.getTitle()) && kotlin.jvm.internal.Intrinsics.areEqual(ellatia.getCoverUrl(), ellatia2.getCoverUrl()) && ellatia.isOngoing() == ellatia2.isOngoing() && kotlin.jvm.internal.Intrinsics.areEqual(ellatia.getIntroduction(), ellatia2.getIntroduction()) && kotlin.jvm.internal.Intrinsics.areEqual(ellatia.getTags(), ellatia2.getTags()) && ellatia.getRank() == ellatia2.getRank();
            // A narrower check than case 2, comparing title, cover URL and ongoing flag only, so a
            // changed introduction or rank leaves rows of this kind unchanged.
            case 3:
                Ellatia ellatia3 = (Ellatia) obj;
                Ellatia ellatia4 = (Ellatia) obj2;
                return kotlin.jvm.internal.Intrinsics.areEqual(ellatia3.getTitle(), ellatia4.getTitle()) && kotlin.jvm.internal.Intrinsics.areEqual(ellatia3.getCoverUrl(), ellatia4.getCoverUrl()) && ellatia3.isOngoing() == ellatia4.isOngoing();
            case 4:
                return ((Ellatia) obj).equals((Ellatia) obj2);
            case 5:
                return ((Ellatia) obj).equals((Ellatia) obj2);
            case 6:
                return ((Ellatia) obj).equals((Ellatia) obj2);
            default:
                return ((Episodes) obj).equals((Episodes) obj2);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ListItem) obj).id.equals(((ListItem) obj2).id);
            case 1:
                return ((LanguageEntry) obj).equals((LanguageEntry) obj2);
            case 2:
                return kotlin.jvm.internal.Intrinsics.areEqual(((Ellatia) obj).getId(), ((Ellatia) obj2).getId());
            case 3:
                return kotlin.jvm.internal.Intrinsics.areEqual(((Ellatia) obj).getId(), ((Ellatia) obj2).getId());
            case 4:
                return kotlin.jvm.internal.Intrinsics.areEqual(((Ellatia) obj).getId(), ((Ellatia) obj2).getId());
            case 5:
                return kotlin.jvm.internal.Intrinsics.areEqual(((Ellatia) obj).getId(), ((Ellatia) obj2).getId());
            case 6:
                return kotlin.jvm.internal.Intrinsics.areEqual(((Ellatia) obj).getId(), ((Ellatia) obj2).getId());
            default:
                return kotlin.jvm.internal.Intrinsics.areEqual(((Episodes) obj).getId(), ((Episodes) obj2).getId());
        }
    }
}
