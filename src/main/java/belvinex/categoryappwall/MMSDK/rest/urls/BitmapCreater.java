/*
 * Turns Base64 text back into a Bitmap: the text is decoded to bytes, which BitmapFactory reads as
 * an image, giving null when the bytes are no image it can read.
 */
package belvinex.categoryappwall.MMSDK.rest.urls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapCreater {

    /**
     * Decodes an image held as Base64 text, such as MyUrls.loading.
     */
    public static Bitmap images(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
