/*
 * Immutable pair of a type and its PrioritizedEncoder, which TimeIndex.getProvider matches against
 * requested classes.
 */
package app.data;

import app.image.decode.PrioritizedEncoder;

public final class ProviderEntry {
    
    public final Class type;
    public final PrioritizedEncoder provider;
    
    public ProviderEntry(Class type, PrioritizedEncoder prioritizedEncoder) {
        this.type = type;
        this.provider = prioritizedEncoder;
    }

}
