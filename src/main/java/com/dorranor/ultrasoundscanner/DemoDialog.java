/*
 * Shows a titleless dialog whose content view carries one picture as its background and a close
 * control that dismisses it. LoadDemoImage must run before DismissDialog, because the dialog field
 * is only assigned there.
 */
package com.dorranor.ultrasoundscanner;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class DemoDialog {

    Dialog dialog;
    TextView tv_close;
    ImageView demo_image;

    public void LoadDemoImage(final Context context, int image) {
        dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_demo);
        dialog.show();
        tv_close = dialog.findViewById(R.id.dialog_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DismissDialog();
            }
        });
        demo_image = dialog.findViewById(R.id.demo_image);
        // The image argument is a drawable resource id. It is set as the view background, so it
        // fills the view bounds.
        demo_image.setBackgroundResource(image);
    }
    public void DismissDialog() {
        dialog.dismiss();
    }
}
