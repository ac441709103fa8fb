/*
 * Shows a scan result built from two sources. An overlay drawable is chosen from the "DATA"
 * preference written by Xray_MainActivity, and a photo is read from image_xray.jpg at the external
 * storage root and rotated 90 degrees. Share captures the whole layout as a bitmap and hands it to
 * MyUtils.shareLayout. Scan again shows a loaded AdMob interstitial, whose close handler returns
 * to Xray_MainActivity. If none is loaded, it goes there directly and shows a StartApp ad. Next
 * goes to Xray_ExitActivity, and back returns to Xray_MainActivity.
 */
package com.dorranor.ultrasoundscanner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;

public class Xray_ResultActivity extends AppCompatActivity {

    AdView mAdView;
    RelativeLayout layout;
    Bitmap b1;
    ImageView result_scan;
    ImageView imageView;
    /**
     * Created and loading from AdMobFull1, which onCreate calls before any click handler can run,
     * so the scan_again handler always finds it assigned.
     */
    InterstitialAd mInterstitialAd;
    Banner banner;
    MyUtils utils=new MyUtils();
    private AlphaAnimation buttonClickeffect;
    SharedPreferences preferences;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_xray_result);

        // The interstitial request starts first, giving it the most time to finish before the user
        // taps Scan again.
        AdMobFull1();
        BannerAds();
        preferences= PreferenceManager.getDefaultSharedPreferences(Xray_ResultActivity.this);

        imageView=findViewById(R.id.result);
        result_scan=findViewById(R.id.result_scan);
        layout=findViewById(R.id.layout);

        // The default "" means a missing key matches no branch and falls to the else case.
        // Matching ignores case, so "lefthand" selects the left-hand overlay as well.
        if (preferences.getString("DATA","").equalsIgnoreCase("FACE")){
            result_scan.setBackgroundResource(R.drawable.half_head);
        }else if (preferences.getString("DATA","").equalsIgnoreCase("LEFTHAND")){
            result_scan.setBackgroundResource(R.drawable.half_hand);
        }else if (preferences.getString("DATA","").equalsIgnoreCase("CHEST")){
            result_scan.setBackgroundResource(R.drawable.half_chest);
        }else if (preferences.getString("DATA","").equalsIgnoreCase("LEGS")){
            result_scan.setBackgroundResource(R.drawable.half_leg);
        }else if (preferences.getString("DATA","").equalsIgnoreCase("RIGHTHAND")){
            result_scan.setBackgroundResource(R.drawable.half_right_hand);
        }else {
            result_scan.setBackgroundResource(R.drawable.half_head);
        }

        File sdcard = Environment.getExternalStorageDirectory();
        // decodeFile returns null when the file is absent or cannot be decoded. In that case the
        // image view is left as the layout defines it.
        b1 = BitmapFactory.decodeFile(sdcard + "/image_xray.jpg");
        if (b1 != null) {
            Matrix matrix = new Matrix();
            // The rotation swaps the dimensions, so a 640x480 photo becomes 480x640. createBitmap
            // returns a new bitmap, and the true flag filters it while transforming.
            matrix.postRotate(90);
            b1 = Bitmap.createBitmap(b1, 0, 0, b1.getWidth(), b1.getHeight(), matrix, true);
            imageView.setImageBitmap(b1);
        }

        buttonClickeffect=new AlphaAnimation(1F,.2f);

        //Share Screenshot
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                screenshot();
            }
        });

        //Scan Again
        findViewById(R.id.scan_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                // isLoaded is false while the request is still pending or after it failed. In that
                // case this branch navigates on its own. Otherwise navigation waits for onAdClosed
                // in AdMobFull1.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(getApplicationContext(),Xray_MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    // The StartApp interstitial is shown after the new activity is started and
                    // before this one finishes.
                    StartAppAd.showAd(Xray_ResultActivity.this);
                    finish();
                }
            }
        });

        //Next
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                startActivity(new Intent(getApplicationContext(),Xray_ExitActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),Xray_MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    /**
     * Shares one slot between the two banners as in Xray_MainActivity. Here the StartApp banner is
     * removed with GONE on AdMob success, so its space collapses. On failure the AdMob view only
     * goes INVISIBLE and keeps its space.
     */
    private void BannerAds(){

        banner = findViewById(R.id.startAppBanner1);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                banner.setVisibility(View.GONE);
                mAdView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int i) {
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

    private void AdMobFull1(){
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from the adMobFull1 string resource.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.adMobFull1));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            // Performs the same navigation as the no-ad branch of Scan again, so the user reaches
            // Xray_MainActivity once the interstitial is dismissed.
            @Override
            public void onAdClosed() {
                startActivity(new Intent(getApplicationContext(),Xray_MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    /**
     * Captures the whole result layout, overlay, photo and buttons included, as one bitmap for
     * sharing.
     */
    private void screenshot() {

        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache(true);
        // The cache is copied before it is disabled, because disabling the drawing cache destroys
        // the bitmap that getDrawingCache returned.
        Bitmap b = Bitmap.createBitmap(layout.getDrawingCache());
        layout.setDrawingCacheEnabled(false);
        utils.shareLayout(Xray_ResultActivity.this,b);
    }

}
