/*
 * Walks each screen of the app as a user would, under Robolectric. Screens are built with setup
 * and buttons pressed with performClick. opened() reads back the intent a screen started, checks
 * its target and builds the next screen from it. Dialogs are found through ShadowDialog, toasts
 * through ShadowToast, and backgrounds by the resource id each drawable was created from.
 */
package com.dorranor.ultrasoundscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each task of the app, started from the screen that opens it, as a user would go.
 */
@RunWith(RobolectricTestRunner.class)
public class XrayScreensTest {

    /** Starts the activity that the given screen started last, and checks that screen's class. */
    static <T extends Activity> T opened(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen is taken
        // once; the next screen is then built from that same intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup runs create, start, post-create and resume.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static int backgroundRes(View view) {
        // Robolectric records the resource id a drawable was inflated from, which lets a
        // background be matched against R.drawable values.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void launcherOpensHomeWithItsButtonsAndPrivacyPolicy() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorranor.ultrasoundscanner");
        Xray_HomeActivity home = Robolectric.buildActivity(Xray_HomeActivity.class, launch).setup().get();
        // The launcher intent from the package manager names Home, so Home is the entry point.
        assertEquals(Xray_HomeActivity.class.getName(), launch.getComponent().getClassName());

        home.findViewById(R.id.btn_privacy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Privacy Policy", ((TextView) dialog.findViewById(R.id.tv_heading)).getText().toString());
        assertEquals("https://policy.example/privacy",
                shadowOf((WebView) dialog.findViewById(R.id.dialog_webView)).getLastLoadedUrl());
        dialog.findViewById(R.id.dialog_close).performClick();
        assertFalse(dialog.isShowing());

        home.findViewById(R.id.btn_start).performClick();
        opened(home, Xray_MainActivity.class);

        // Start finished the first Home, so a new one is built for About.
        home = Robolectric.buildActivity(Xray_HomeActivity.class, launch).setup().get();
        home.findViewById(R.id.btn_about).performClick();
        opened(home, Xray_AboutActivity.class);
    }

    @Test
    public void bodyPartChoiceIsStoredAndOpensScanWithTheFailedBannerSwapped() {
        Xray_MainActivity main = Robolectric.buildActivity(Xray_MainActivity.class).setup().get();
        // Runs what the screen posted to the main thread, after which adView is hidden and
        // startAppBanner1 is shown in its place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.startAppBanner1).getVisibility());

        main.findViewById(R.id.right_hand).performClick();
        // The choice is stored under DATA in the default preferences before Scan opens.
        assertEquals("RIGHTHAND", PreferenceManager.getDefaultSharedPreferences(main).getString("DATA", ""));
        opened(main, Xray_ScanActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void scanStoresTheCameraPhotoAndOpensResult() {
        Xray_ScanActivity scan = Robolectric.buildActivity(Xray_ScanActivity.class).setup().get();
        File photoFile = new File(Environment.getExternalStorageDirectory(), "image_xray.jpg");
        // Deleted first, so the cancel check below cannot see a file from an earlier run.
        photoFile.delete();
        scan.findViewById(R.id.btn_scan).performClick();
        Intent request = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());

        // A cancelled capture comes back with no data; Scan stays open and writes nothing.
        shadowOf(scan).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertFalse(scan.isFinishing());
        assertFalse(photoFile.exists());

        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        shadowOf(scan).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The saved file keeps the 40-pixel width of the photo.
        assertEquals(40, BitmapFactory.decodeFile(photoFile.getPath()).getWidth());
        Xray_ResultActivity result = opened(scan, Xray_ResultActivity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.result)).getDrawable()).getBitmap();
        // Result shows it with width and height swapped, 20 by 40.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void resultOverlayFollowsTheStoredBodyPart() {
        // Values and overlays pair by index. Lowercase lefthand still maps to half_hand, while ARM
        // and a missing value both fall back to half_head.
        String[] data = {"FACE", "lefthand", "RIGHTHAND", "CHEST", "LEGS", "ARM", null};
        int[] overlay = {R.drawable.half_head, R.drawable.half_hand, R.drawable.half_right_hand,
                R.drawable.half_chest, R.drawable.half_leg, R.drawable.half_head, R.drawable.half_head};
        for (int i = 0; i < data.length; i++) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("DATA", data[i]).commit();
            Xray_ResultActivity result = Robolectric.buildActivity(Xray_ResultActivity.class).setup().get();
            // data[i] is the failure message, naming the value that mapped wrong.
            assertEquals(data[i], overlay[i], backgroundRes(result.findViewById(R.id.result_scan)));
        }
    }

    @Test
    public void resultSharesTheScreenshotThroughAChooser() {
        Xray_ResultActivity result = Robolectric.buildActivity(Xray_ResultActivity.class).setup().get();
        result.findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        View layout = result.findViewById(R.id.layout);
        // The shared file is a capture of the layout view, as wide as that view.
        assertEquals(layout.getWidth(), BitmapFactory.decodeFile(stream.getPath()).getWidth());
    }

    @Test
    public void scanAgainWithoutInterstitialOpensMainAndNextOpensExit() {
        Xray_ResultActivity result = Robolectric.buildActivity(Xray_ResultActivity.class).setup().get();
        // With the looper idle and no interstitial shown, Scan again opens Main directly and
        // finishes Result.
        shadowOf(Looper.getMainLooper()).idle();
        result.findViewById(R.id.scan_again).performClick();
        opened(result, Xray_MainActivity.class);
        assertTrue(result.isFinishing());

        // A fresh Result, since the first one finished.
        result = Robolectric.buildActivity(Xray_ResultActivity.class).setup().get();
        result.findViewById(R.id.next).performClick();
        Xray_ExitActivity exit = opened(result, Xray_ExitActivity.class);

        exit.findViewById(R.id.btn_exit).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void aboutOpensPreviewAndShowsTheDemo() {
        Xray_AboutActivity about = Robolectric.buildActivity(Xray_AboutActivity.class).setup().get();
        about.findViewById(R.id.btn_demo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The demo dialog's image is preview1.
        assertEquals(R.drawable.preview1, backgroundRes(dialog.findViewById(R.id.demo_image)));
        dialog.findViewById(R.id.dialog_close).performClick();
        assertFalse(dialog.isShowing());

        about.findViewById(R.id.btn_preview).performClick();
        opened(about, Xray_PreviewActivity.class);
    }

    @Test
    public void previewSwipesBetweenImagesAndStopsAtEitherEnd() {
        Xray_PreviewActivity preview = Robolectric.buildActivity(Xray_PreviewActivity.class).setup().get();
        View img = preview.findViewById(R.id.img1);
        assertEquals(R.drawable.preview1, backgroundRes(img));
        // Each row is a start and end x at y 200. 300 to 100 moves to the next image, and 100 to
        // 300 moves back. With two images, the second swipe each way finds no more and only shows
        // the toast.
        float[][] swipes = {{300, 100}, {300, 100}, {100, 300}, {100, 300}};
        int[] shown = {R.drawable.preview2, R.drawable.preview2, R.drawable.preview1, R.drawable.preview1};
        boolean[] toast = {false, true, false, true};
        for (int i = 0; i < swipes.length; i++) {
            // Reset clears the last toast, so null means this swipe showed none.
            ShadowToast.reset();
            preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, swipes[i][0], 200, 0));
            preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, swipes[i][1], 200, 0));
            assertEquals(shown[i], backgroundRes(img));
            assertEquals(toast[i] ? "No More Images To Swipe" : null, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backKeysLandWhereEachScreenSays() {
        // Each row is a screen and the screen its Back must start.
        Class<?>[][] routes = {
                {Xray_MainActivity.class, Xray_HomeActivity.class},
                {Xray_ScanActivity.class, Xray_MainActivity.class},
                {Xray_ResultActivity.class, Xray_MainActivity.class},
                {Xray_ExitActivity.class, Xray_HomeActivity.class},
                {Xray_AboutActivity.class, Xray_HomeActivity.class},
                {Xray_PreviewActivity.class, Xray_AboutActivity.class},
        };
        for (Class<?>[] route : routes) {
            // The rows are Class<?>, so the cast to an Activity class is unchecked.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) route[0]).setup().get();
            // Called directly, not through a key event.
            screen.onBackPressed();
            assertEquals(route[1].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
