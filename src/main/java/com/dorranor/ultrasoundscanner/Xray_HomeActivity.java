/*
 * First screen of the app. It puts an app wall into the app_wall container and loads the General
 * start list, shown with the tag G; taps on that wall are reported under the CGeneralAppWall tab.
 * Start and About each replace Home with their own screen, so Home leaves the back stack, while
 * Privacy Policy opens a dialog over it. With no onBackPressed override, Back just finishes Home.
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
 * The launcher: Start, About and Privacy Policy buttons over the start app wall.
 */
public class Xray_HomeActivity extends AppCompatActivity {

    CategoryAppWall categoryAppWall;
    private AlphaAnimation buttonClickeffect;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xray_home);
        buttonClickeffect=new AlphaAnimation(1F,.2f);

        // The wall's views must exist before a Get* call fills them.
        categoryAppWall=new CategoryAppWall();
        LinearLayout appWall=findViewById(R.id.app_wall);
        appWall.addView(categoryAppWall.layout_recycle(this));
        // The tag G is set as soon as this is called; the list itself arrives later on the main
        // thread.
        categoryAppWall.GetGeneralStart(this);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                // Start opens Xray_MainActivity, the body-part choice. finish takes Home off the
                // stack, and Main's own Back starts a new Home.
                startActivity(new Intent(getApplicationContext(),Xray_MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        findViewById(R.id.btn_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                startActivity(new Intent(getApplicationContext(),Xray_AboutActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                // The dialog has the heading Privacy Policy, loads the policy page in a WebView,
                // and closes from its own close button.
                new LoadDialogPrivacyPolicy().LoadPrivacyDialog(Xray_HomeActivity.this);
            }
        });
    }
}
