/*
 * Holds a ScopeFactory that the static initialiser builds once, when the class is first loaded.
 */
package app.auth;

import signin.ScopeFactory;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {

    public static final ScopeFactory scopes;

    static {
        ScopeFactory scopeFactory = new ScopeFactory(3);
        scopes = scopeFactory;
        new Scope("profile");
        new Scope("email");
    }
}
