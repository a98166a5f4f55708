/*
 * Producer that converts its stored string on invoke: mode 0 goes through Codec.convert, and every
 * other mode value returns ButtonLabels.label instead.
 */
package unnamed;

public final class StringConversionTask implements Producer {
    public final byte mode;
    public final String input;

    public StringConversionTask(String str, byte b) {
        this.mode = b;
        this.input = str;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        String str = this.input;
        switch (b) {
            case 0:
                return Codec.convert(str);
            default:
                return ButtonLabels.label(str);
        }
    }
}
