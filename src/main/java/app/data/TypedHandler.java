/*
 * Immutable triple that binds an interface type and an implementation type to the ResourceDecoder
 * handling them; it has no behavior of its own.
 */
package app.data;

import app.image.decode.ResourceDecoder;

public final class TypedHandler {
    
    public final Class interfaceType;
    public final Class implType;
    public final ResourceDecoder handler;
    
    public TypedHandler(Class interfaceType, Class implType, ResourceDecoder resourceDecoder) {
        this.interfaceType = interfaceType;
        this.implType = implType;
        this.handler = resourceDecoder;
    }

}
