package unnamed;

public final class LoginRequestSerializer implements ClassSerializer {
    /**
     * INSTANCE is declared before the static block, so it is already set when the descriptor below
     * receives it.
     */
    public static final LoginRequestSerializer INSTANCE = new LoginRequestSerializer();
    private final static Descriptor descriptor;

    @Override
    public final Serializer[] childSerializers() {
        // Order must match descriptor element indices: 0 is identifier, 1 is password.
        Serializer[] serializers = new Serializer[2];
        StringCodec stringSerializer = StringCodec.INSTANCE;
        serializers[0] = stringSerializer;
        stringSerializer = StringCodec.INSTANCE;
        serializers[1] = stringSerializer;
        return serializers;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        LoginRequest loginRequest = (LoginRequest) value;
        // Throws NullPointerException before any output if the value is null.
        loginRequest.getClass();
        Descriptor serialDescriptor = descriptor;
        Encoder structuredEncoder = encoder.beginStructure(serialDescriptor);
        structuredEncoder.encodeStringElement(serialDescriptor, 0, loginRequest.identifier);
        structuredEncoder.encodeStringElement(serialDescriptor, 1, loginRequest.password);
        structuredEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Descriptor serialDescriptor = descriptor;
        StructuredDecoder structuredDecoder = decoder.beginStructure(serialDescriptor);
        // Nonzero while decoding continues; set to 0 once the decoder reports -1.
        int loginRequestFieldsIndex = 1;
        // Bit 0 marks that identifier was read, bit 1 that password was read; passed on to the
        // constructor.
        int loginRequestFieldsBitMask = 0;
        String username = null;
        String password = null;
        while (loginRequestFieldsIndex != 0) {
            int index = structuredDecoder.decodeElementCount(serialDescriptor);
            if (index == -1) {
                loginRequestFieldsIndex = 0;
            } else if (index == 0) {
                loginRequestFieldsBitMask = loginRequestFieldsBitMask | 1;
                // A repeated index overwrites the earlier value; the bit stays set.
                username = structuredDecoder.decodeStringElement(serialDescriptor, 0);
            } else if (index == 1) {
                loginRequestFieldsBitMask = loginRequestFieldsBitMask | 2;
                password = structuredDecoder.decodeStringElement(serialDescriptor, 1);
            } else {
                // Any index other than -1, 0 or 1 aborts decoding before endStructure is called.
                throw new UnknownIndexException(index);
            }
        }
        structuredDecoder.endStructure(serialDescriptor);
        // A field that never appeared stays null with its bit clear.
        return new LoginRequest(loginRequestFieldsBitMask, username, password);
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    static {
        ClassDescriptor classDescriptor = new ClassDescriptor("com.lorroria.auth.LoginRequest", INSTANCE, 2);
        // Element order here fixes the indices used in serialize, deserialize and
        // childSerializers.
        classDescriptor.addElement("identifier", false);
        classDescriptor.addElement("password", false);
        descriptor = classDescriptor;
    }

}
