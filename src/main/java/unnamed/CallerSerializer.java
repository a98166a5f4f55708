/*
 * Reads and writes a record of three required string fields, id, name and phone, with
 * kotlinx.serialization, producing and consuming Customer objects. The descriptor built once in
 * the static block fixes each field's index, and both serialize and deserialize depend on that
 * order: 0 is id, 1 is name, 2 is phone.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class CallerSerializer implements GeneratedSerializer {
    public static final CallerSerializer INSTANCE = new CallerSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is declared above this block, so it is already set when it is handed to the
        // descriptor as its serializer.
        CallerSerializer x = INSTANCE;
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.lorroria.service.Caller", x, 3);
        // The false argument marks each element as not optional.
        classDescriptor.addElement("id", false);
        classDescriptor.addElement("name", false);
        classDescriptor.addElement("phone", false);
        descriptor = classDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor1 = descriptor;
        CompositeDecoder decoder2 = decoder.beginStructure(descriptor1);
        String id = null;
        boolean reading = true;
        // seen records which fields arrived, one bit per index: id 1, name 2, phone 4. For
        // example, input with only id and phone leaves seen = 5 and name null, and that mask goes
        // to the Customer constructor together with the values.
        int seen = 0;
        String name = null;
        String phone = null;
        while (reading) {
            // -1 is the decoder's signal that the structure is finished and ends the loop; any
            // index other than 0, 1 or 2 throws UnknownFieldException.
            int index = decoder2.decodeElementIndex(descriptor1);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }
                        phone = decoder2.decodeStringElement(descriptor1, 2);
                        seen |= 4;
                        continue;
                    }
                    name = decoder2.decodeStringElement(descriptor1, 1);
                    seen |= 2;
                    continue;
                }
                id = decoder2.decodeStringElement(descriptor1, 0);
                seen |= 1;
                continue;
            }
            reading = false;
        }
        decoder2.endStructure(descriptor1);
        return new Customer(seen, id, name, phone);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Customer caller = (Customer) obj;
        SerialDescriptor descriptor1 = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor1);
        // All three fields are written every time, in index order, with nothing skipped.
        beginStructure.encodeStringElement(descriptor1, 0, caller.id);
        beginStructure.encodeStringElement(descriptor1, 1, caller.name);
        beginStructure.encodeStringElement(descriptor1, 2, caller.phone);
        beginStructure.endStructure(descriptor1);
    }
}
