/*
 * Shows a web page under the title bar, taking the page title and address from the "title" and
 * "url" intent extras. initView calls loadUrl once: it shows a loading dialog, sets the title,
 * starts the load and configures the WebView. The WebViewClient set at the end closes the loading
 * dialog when a page finishes. On an SSL certificate error it shows a dialog whose buttons and
 * Back key all cancel the load.
 */
package com.app.cy.mtkwatch.main.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity;

import npLog.nopointer.core.NpLog;

public class WebActivity extends TitleActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int loadLayout() {
        // The layout must contain a view with id webView, because the generated binding looks it
        // up as a required view.
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();

        loadUrl();
    }

    void loadUrl() {
        // getStringExtra returns null for a missing key, and neither value is checked before use.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        NpLog.log("url = " + url);

        // The dialog stays up until onPageFinished in the client below dismisses it.
        showLoadingDialog("");
        titleBar.setTitle(title);

        webView.loadUrl(url);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // Built-in zoom enables pinch gestures, and setDisplayZoomControls(false) hides only the
        // on-screen zoom buttons.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setDisplayZoomControls(false);

        // onPageFinished is reached only through this client, so without it the loading dialog
        // opened above would never close.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler sslErrorHandler, SslError error) {
                // tell the user of the SSL error; the page is not loaded over an unchecked connection
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(WebActivity.this);
                builder.setMessage(R.string.ssl_error);
                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button cancels the handler just as the negative one does,
                        // so neither choice lets the page continue.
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
                        // Acting only on ACTION_UP handles one Back press once rather than on both
                        // key-down and key-up; returning true consumes it.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            sslErrorHandler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final android.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // WebViewClient callbacks arrive on the UI thread, where runOnUiThread runs the
                // Runnable at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }
}
