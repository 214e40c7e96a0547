/*
 * View binding of a screen made of a root and one main child: the quality dialog (root layout and
 * its list) and the episode list sheet (root and its ViewPager2). kind tells the two apart.
 */
package bindings;

public final class TypedWrapper {
    public final int kind;
    /** The root view. */
    public final Object payload;
    /** The main child view: the list or the pager. */
    public final Object delegate;

    public TypedWrapper(int kind, Object payload, Object delegate) {
        this.kind = kind;
        this.payload = payload;
        this.delegate = delegate;
    }
}
