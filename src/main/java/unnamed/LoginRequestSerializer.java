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

/**
 * kotlinx.serialization serializer for LoginRequest with two required string elements: identifier
 * at index 0 and password at index 1. The static descriptor is built at class load and shared by
 * serialize, deserialize and getDescriptor. serialize writes both elements in index order inside
 * one structure. deserialize loops over the element indices the decoder reports and records each
 * field it sees in a bitmask, which the LoginRequest constructor receives along with the values.
 */
public final class LoginRequestSerializer implements GeneratedSerializer {
    public static final LoginRequestSerializer INSTANCE = new LoginRequestSerializer();
    private final static SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // The array order must match the descriptor's element indices; both slots use the string
        // serializer.
        KSerializer[] serializers = new KSerializer[2];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        stringSerializer = StringSerializer.INSTANCE;
        serializers[1] = stringSerializer;
        return serializers;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        LoginRequest loginRequest = (LoginRequest) value;
        // Throws NullPointerException for a null value before any structure is started.
        loginRequest.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder structuredEncoder = encoder.beginStructure(serialDescriptor);
        structuredEncoder.encodeStringElement(serialDescriptor, 0, loginRequest.identifier);
        structuredEncoder.encodeStringElement(serialDescriptor, 1, loginRequest.password);
        structuredEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder structuredDecoder = decoder.beginStructure(serialDescriptor);
        // Despite its name, this is a loop flag: it stays 1 until the decoder returns -1, the done
        // marker.
        int loginRequestFieldsIndex = 1;
        // Bit 1 marks identifier as seen and bit 2 marks password; for example, input holding only
        // password gives mask 2 and leaves username null.
        int loginRequestFieldsBitMask = 0;
        String username = null;
        String password = null;
        while (loginRequestFieldsIndex != 0) {
            int index = structuredDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                loginRequestFieldsIndex = 0;
            } else if (index == 0) {
                loginRequestFieldsBitMask = loginRequestFieldsBitMask | 1;
                username = structuredDecoder.decodeStringElement(serialDescriptor, 0);
            } else if (index == 1) {
                loginRequestFieldsBitMask = loginRequestFieldsBitMask | 2;
                password = structuredDecoder.decodeStringElement(serialDescriptor, 1);
            } else {
                // Any index beyond the two declared elements is rejected rather than skipped.
                throw new UnknownFieldException(index);
            }
        }
        structuredDecoder.endStructure(serialDescriptor);
        // A field that never appeared stays null, and its bit in the mask stays clear.
        return new LoginRequest(loginRequestFieldsBitMask, username, password);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // INSTANCE is already set here, because its initializer comes before this static block in
        // textual order.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.lorroria.auth.LoginRequest", INSTANCE, 2);
        // false marks each element as not optional.
        classDescriptor.addElement("identifier", false);
        classDescriptor.addElement("password", false);
        descriptor = classDescriptor;
    }

}
