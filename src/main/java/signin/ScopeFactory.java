/*
 * Builder of one sign-in API client; kind tells which API it serves.
 */
package signin;

public final class ScopeFactory {
    public final int kind;

    public ScopeFactory(int kind) {
        this.kind = kind;
    }
}
