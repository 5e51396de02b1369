/*
 * Shows a web page in a titled screen. The title and url come from the intent extras "title" and
 * "url", and a loading dialog stays up until a page finishes. SSL errors are answered with a
 * dialog, and JavaScript and pinch zoom are enabled without the on-screen zoom buttons.
 */
package com.app.cy.mtkwatch.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;

public class WebActivity extends TitleActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void initView() {
        super.initView();
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // Shown with an empty message before loading starts; onPageFinished and onDestroy close
        // it.
        showLoadingDialog("");
        titleBar.setTitle(title);
        webView.loadUrl(url);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler sslErrorHandler, SslError e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);

                builder.setMessage(R.string.ssl_error);

                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        sslErrorHandler.cancel();

                    }

                });

                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslErrorHandler.cancel();
                    }
                });

                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the key-up of Back is consumed here; other key events return false
                        // and get the dialog's default handling.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            sslErrorHandler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }

                });

                final AlertDialog dialog = builder.create();

                dialog.show();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if no page finished before the activity went away.
        dismissLoadingDialog();
    }

    @Override
    public int loadLayout() {
        // This layout must contain titleBar, titleLine and webView, because each binding requires
        // them.
        return R.layout.activity_web;
    }
}
