/*
 * Writes a value to a ProtoWriter, reads one back from a DataStore, and exposes its
 * FieldDescriptor.
 */
package schema.errors;

import proto.ProtoWriter;

import store.DataStore;

import descriptor.FieldDescriptor;

public interface FieldCodec {
    void writeTo(ProtoWriter protoWriter, Object obj);

    Object readFrom(DataStore dataStore);

    FieldDescriptor getDescriptor();
}
