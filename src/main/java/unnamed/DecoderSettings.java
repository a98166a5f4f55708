package unnamed;

import android.graphics.ImageDecoder;

/**
 * How the app decodes a picked photo.
 */
public final class DecoderSettings {
    private DecoderSettings() {
    }

    /** Decodes into ordinary memory, so the bitmap can be drawn on and compressed. */
    public static void apply(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
