/*
 * One promoted app of the exit-rate dialog's panel: its package, title and description (with the
 * description to use when no translation exists) and where its icon is fetched from.
 */
package promotion;

public final class PromoItem {
    public final String packageName;
    public final String title;
    public final String description;
    public final String descriptionDefault;
    public final String iconUrl;

    public PromoItem(String packageName, String title, String description, String descriptionDefault, String iconUrl) {
        this.packageName = packageName;
        this.title = title;
        this.description = description;
        this.descriptionDefault = descriptionDefault;
        this.iconUrl = iconUrl;
    }
}
