/*
 * Shares a bitmap by way of a file. It is written as PNG to a fixed file in external storage, and
 * the chooser's ACTION_SEND intent carries a file Uri to it, so the receiving app reads the image
 * from disk.
 */
package com.dorranor.ultrasoundscanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyUtils {

    /**
     * Writes the bitmap as image_share.png in external storage and offers that file through a
     * share chooser. Nothing is shared if the file cannot be written.
     */
    public void shareLayout(Activity activity, Bitmap bitmap) {
        // The fixed name means each share overwrites the previous file.
        File file = new File(Environment.getExternalStorageDirectory(), "image_share.png");
        // try-with-resources closes the stream before the intent is built, so the file is complete
        // when another app opens it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("TAG", e.toString());
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
