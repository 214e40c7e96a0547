/*
 * Writes a value to a ProtoWriter, reads one back from a DataStore, and exposes its
 * FieldDescriptor.
 */
package schema.errors;

import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface FieldCodec {
    void writeTo(Encoder protoWriter, Object obj);

    Object readFrom(Decoder dataStore);

    SerialDescriptor getDescriptor();
}
