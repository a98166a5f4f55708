/*
 * Sets a downscaled target size from the image header before the full decode, and rejects headers
 * whose pixel count is zero or above the limit.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class ImageSizeLimiter implements ImageDecoder.OnHeaderDecodedListener {
   // Scales the longer side down to at most 1600 px; rejects empty or oversized images
   @Override
   public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
      // Width and height are widened to long before multiplying, so very large dimensions cannot
      // overflow int.
      long pixels = (long) info.getSize().getWidth() * (long) info.getSize().getHeight();
      if (1L <= pixels && pixels < 100000001L) {
         // A 4000x3000 image gives scale 0.4 and a target of 1600x1200, while 800x600 keeps scale
         // 1.0 and is never enlarged.
         double scale = Math.min(1.0D, 1600.0D / (double) Math.max(info.getSize().getWidth(), info.getSize().getHeight()));
         // Math.max(1, ...) keeps very thin images valid: 8000x3 scales by 0.2 to 1600x0.6, which
         // truncates to 0 and is raised to 1.
         decoder.setTargetSize(Math.max(1, (int) ((double) info.getSize().getWidth() * scale)), Math.max(1, (int) ((double) info.getSize().getHeight() * scale)));
         DecoderSettings.apply(decoder);
      } else {
         Check.fail("Ukuran foto terlalu besar.");
      }
   }
}
