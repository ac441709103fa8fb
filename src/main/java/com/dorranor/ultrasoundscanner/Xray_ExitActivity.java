/*
 * Last screen, reached from Result's Next button. It builds an app wall in the app_wall container
 * and asks it for the General exit list, whose taps are reported under the CEGeneralAppWall tab.
 * Exit closes the whole app, and Back goes to Home instead.
 */
package com.dorranor.ultrasoundscanner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import belvinex.categoryappwall.MMSDK.AppWall.CategoryAppWall;

/**
 * The exit app wall with an Exit button that closes the app.
 */
public class Xray_ExitActivity extends AppCompatActivity {

    CategoryAppWall categoryAppWall;
    private AlphaAnimation buttonClickeffect;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xray_exit);
        buttonClickeffect=new AlphaAnimation(1F,.2f);

        categoryAppWall=new CategoryAppWall();
        LinearLayout appWall=findViewById(R.id.app_wall);
        // layout_recycle builds the wall's views and must run before GetGeneralExit, which fills
        // them once the answer arrives.
        appWall.addView(categoryAppWall.layout_recycle(this));
        categoryAppWall.GetGeneralExit(this);

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                // finishAffinity finishes this activity and every activity below it with the same
                // affinity, so the app closes instead of showing an earlier screen.
                finishAffinity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back is routed to Home with the same reuse flags the other screens use, not to whatever
        // screen lies below.
        startActivity(new Intent(getApplicationContext(),Xray_HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
