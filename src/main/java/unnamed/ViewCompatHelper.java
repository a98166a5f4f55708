package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.view.ViewStructure;

public abstract class ViewCompatHelper {
    /**
     * Thin wrappers over Android view and bitmap calls. createBitmap makes a mutable bitmap in a
     * given color space. The other two helpers mark a view as important for autofill and give a
     * ViewStructure the text-password input type, 129, which is TYPE_CLASS_TEXT with the password
     * variation.
     */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, ColorSpace colorspace) {
        return Bitmap.createBitmap(null, width, height, config, true, colorspace);
    }

    public static void setAutofillImportant(Owner composeView) {
        composeView.setImportantForAutofill(1);
    }

    public static void setPasswordInputType(ViewStructure viewStructure) {
        viewStructure.setInputType(129);
    }
}
