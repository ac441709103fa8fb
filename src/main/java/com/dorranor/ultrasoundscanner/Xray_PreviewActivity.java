/*
 * Lets the user swipe horizontally through the fixed drawables in imgs. onTouchEvent records the x
 * position at ACTION_DOWN and compares it with the x position at ACTION_UP. A leftward swipe moves
 * start_here forward, and any other release moves it back, within the array bounds. Each accepted
 * step advances the ImageSwitcher, sets the matching drawable as img's background and decodes it
 * into b. Back leads to Xray_AboutActivity.
 */
package com.dorranor.ultrasoundscanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

public class Xray_PreviewActivity extends AppCompatActivity {

    int x=1;
    int save_flag=1;
    /**
     * Decoded copy of the currently shown drawable, and it stays null until the first accepted
     * swipe.
     */
    Bitmap b;
    public int[] imgs = { R.drawable.preview1,
            R.drawable.preview2,
    };
    ImageSwitcher imageSwitcher;
    /**
     * Index into imgs of the picture on screen. It starts at 0, and the bounds checks in
     * onTouchEvent keep it between 0 and imgs.length - 1.
     */
    private int start_here=0;
    /**
     * Set on ACTION_DOWN and read on the following ACTION_UP.
     */
    float initialX;
    ImageView img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xray_preview);

        imageSwitcher=findViewById(R.id.imageSwitcher1);
        img = findViewById(R.id.img1);
        img.setBackgroundResource(imgs[start_here]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only touches that no child view consumes reach an activity's onTouchEvent. Move events
        // fall through the switch unhandled.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float finalX = event .getX();
                // A start x greater than the end x means the finger moved left, which advances.
                // For example, down at 300 and up at 100 moves forward. Down and up at the same x,
                // as in a plain tap, takes the backward branch.
                if (initialX > finalX)
                {
                    // With two images, forward is only possible from index 0 to 1. At index 1 a
                    // toast is shown and nothing changes.
                    if (start_here < imgs.length - 1)
                    {
                        imageSwitcher.showNext();
                        start_here=start_here+1;
                        img.setBackgroundResource(imgs[start_here]);
                        b = BitmapFactory.decodeResource(getResources(), imgs[start_here]);
                        save_flag=1;

                    } else
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_LONG).show();
                }
                else
                {
                    // At index 0 there is nothing before, so only the toast appears.
                    if (start_here > 0)
                    {
                        imageSwitcher.showPrevious();
                        start_here=start_here-1;
                        img.setBackgroundResource(imgs[start_here]);
                        b = BitmapFactory.decodeResource(getResources(), imgs[start_here]);
                        save_flag=1;
                    }
                    else
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_LONG).show();
                }
                break;
        }
        return false;
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the user to Xray_AboutActivity instead of whatever lies below in the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),Xray_AboutActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
