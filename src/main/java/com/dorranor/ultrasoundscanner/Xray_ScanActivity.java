/*
 * Takes the scan photo. The Scan button sends ACTION_IMAGE_CAPTURE to a camera app, and its answer
 * comes back in onActivityResult. That method writes the bitmap to image_xray.jpg in external
 * storage, then replaces this screen with Xray_ResultActivity, which reads that file. A cancel or
 * a failed write leaves the user here, and Back returns to Main.
 */
package com.dorranor.ultrasoundscanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Asks the camera app for a photo and stores it as image_xray.jpg in external storage, where
 * Xray_ResultActivity reads it.
 */
public class Xray_ScanActivity extends AppCompatActivity {

    /**
     * Matched in onActivityResult, so results of any other request are ignored.
     */
    static final int REQUEST_CAMERA = 1;
    private AlphaAnimation buttonClickeffect;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xray_scan);
        buttonClickeffect=new AlphaAnimation(1F,.2f);

        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                // No EXTRA_OUTPUT is given, so the camera app returns only a small bitmap in the
                // result intent instead of writing a full-size file.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
    }

    /**
     * The camera app returns its photo as a bitmap under "data". A cancelled capture keeps this
     * screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or foreign result returns before anything is written, so a file left from an
        // earlier scan stays as it was.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        // The fixed name means each scan overwrites the last one; Result finds the photo by this
        // name.
        File file = new File(Environment.getExternalStorageDirectory(), "image_xray.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("TAG", e.toString());
            // On a write failure the error is only logged, and Result is not opened.
            return;
        }
        // Reached only after try-with-resources has closed the stream, so the file is complete
        // when Result reads it.
        startActivity(new Intent(getApplicationContext(),Xray_ResultActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back goes to Main, the body-part choice, so a new scan starts with choosing again.
        startActivity(new Intent(getApplicationContext(),Xray_MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
