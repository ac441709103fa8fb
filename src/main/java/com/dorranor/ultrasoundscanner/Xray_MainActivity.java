/*
 * Presents a body-part picker with five buttons. Each button stores its choice under the default
 * shared preference key "DATA", opens Xray_ScanActivity and finishes this screen.
 * Xray_ResultActivity later reads that key to pick its overlay image. A banner slot shows an AdMob
 * banner when one loads and falls back to a StartApp banner when it fails. Back leads to
 * Xray_HomeActivity.
 */
package com.dorranor.ultrasoundscanner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Xray_MainActivity extends AppCompatActivity {

    AdView mAdView;
    Banner banner;
    MyUtils myUtils=new MyUtils();
    /**
     * Fades a tapped button from full opacity to 20% as press feedback, and the same instance is
     * reused by every button.
     */
    private AlphaAnimation buttonClickeffect;
    SharedPreferences preferences;
    /**
     * One editor is shared by all five click handlers. Each handler follows its putString with
     * apply(), which writes the change asynchronously before the next screen opens.
     */
    SharedPreferences.Editor editor;
    InterstitialAd mInterstitialAd2;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView, so it is set up before the layout's
        // StartApp banner is inflated.
        StartAppSDK.init(Xray_MainActivity.this, "YOUR_STARTAPP_APP_ID", false);
        // Stops the StartApp SDK from showing its splash ad on this launch.
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_xray_main);
        buttonClickeffect=new AlphaAnimation(1F,.2f);
        preferences= PreferenceManager.getDefaultSharedPreferences(Xray_MainActivity.this);
        editor=preferences.edit();
        BannerAds();
        findViewById(R.id.btn_face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                // The stored token must match the strings Xray_ResultActivity compares against. It
                // compares case-insensitively, so "face" would match too.
                editor.putString("DATA","FACE");
                editor.apply();
                // CLEAR_TOP with SINGLE_TOP reuses an existing Xray_ScanActivity in the task
                // through onNewIntent instead of stacking a new copy. The following finish()
                // removes this picker from the back stack.
                startActivity(new Intent(getApplicationContext(),Xray_ScanActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        findViewById(R.id.left_hand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(buttonClickeffect);
                // Left and right hand are stored as separate tokens because the result screen
                // shows a different overlay for each.
                editor.putString("DATA","LEFTHAND");
                editor.apply();
                startActivity(new Intent(getApplicationContext(),Xray_ScanActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        findViewById(R.id.right_hand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                editor.putString("DATA","RIGHTHAND");
                editor.apply();
                startActivity(new Intent(getApplicationContext(),Xray_ScanActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        findViewById(R.id.btn_chest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                editor.putString("DATA","CHEST");
                editor.apply();
                startActivity(new Intent(getApplicationContext(),Xray_ScanActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        findViewById(R.id.btn_legs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                editor.putString("DATA","LEGS");
                editor.apply();
                startActivity(new Intent(getApplicationContext(),Xray_ScanActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    /**
     * The AdMob view and the StartApp banner share one slot, and only one of them is visible at a
     * time. Both are hidden with INVISIBLE rather than GONE, so the slot keeps its size whichever
     * banner is shown.
     */
    private void BannerAds(){

        banner = findViewById(R.id.startAppBanner1);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // An AdMob banner loaded, so the StartApp fallback is hidden.
                banner.setVisibility(View.INVISIBLE);
                mAdView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int i) {
                // The AdMob load failed, so its empty view is hidden and the StartApp banner is
                // shown in its place.
                mAdView.setVisibility(View.INVISIBLE);
                banner.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdOpened() {

            }
            @Override
            public void onAdLeftApplication() {

            }
            @Override
            public void onAdClosed() {

            }
        });
    }
    /**
     * super.onBackPressed finishes this activity, and the explicit start then sends the user to
     * Xray_HomeActivity instead of whatever lies below in the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),Xray_HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
