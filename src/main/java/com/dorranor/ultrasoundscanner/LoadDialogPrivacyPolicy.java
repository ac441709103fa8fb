/*
 * Opens a titleless dialog that loads a privacy policy page into a WebView and sets a fixed
 * heading, with a close control that dismisses it. DismissDialog uses the dialog field that
 * LoadPrivacyDialog assigns, so it must only be called after that method.
 */
package com.dorranor.ultrasoundscanner;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

public class LoadDialogPrivacyPolicy {

    Dialog dialog;
    TextView tv_close,tv_heading;
    WebView webView;

    public void LoadPrivacyDialog(final Context context) {
        dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_xray_pp);
        dialog.show();
        tv_close = dialog.findViewById(R.id.dialog_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DismissDialog();
            }
        });

        webView=dialog.findViewById(R.id.dialog_webView);
        WebSettings ws = webView.getSettings();
        // A WebView runs no page scripts by default, and this turns them on for the loaded policy
        // page.
        ws.setJavaScriptEnabled(true);
        webView.loadUrl("https://policy.example/privacy");

        tv_heading=dialog.findViewById(R.id.tv_heading);
        tv_heading.setText("Privacy Policy");

    }
    public void DismissDialog() {
        dialog.dismiss();
    }
}
