/*
 * Screen reached from Home's About button. Preview replaces this screen with Xray_PreviewActivity,
 * Demo shows preview1 in a dialog over it, and Back returns to Home. Both buttons first play the
 * same fading animation, made once in onCreate.
 */
package com.dorranor.ultrasoundscanner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Opens the preview gallery or a demo image.
 */
public class Xray_AboutActivity extends AppCompatActivity {

    private AlphaAnimation buttonClickeffect;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xray_about);
        // Fades the tapped view from full opacity down to 20 percent.
        buttonClickeffect=new AlphaAnimation(1F,.2f);

        findViewById(R.id.btn_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                // CLEAR_TOP with SINGLE_TOP reuses a Preview screen already in the task and drops
                // what lies above it instead of stacking a second copy. finish then takes About
                // off the stack, and Preview's own Back starts a fresh one.
                startActivity(new Intent(getApplicationContext(),Xray_PreviewActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        findViewById(R.id.btn_demo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                // The demo dialog shows R.drawable.preview1 as its image and closes from its own
                // close button.
                new DemoDialog().LoadDemoImage(Xray_AboutActivity.this, R.drawable.preview1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen. Home has to be started explicitly because Home finished
        // itself when it opened About, so it is not waiting below.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),Xray_HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
