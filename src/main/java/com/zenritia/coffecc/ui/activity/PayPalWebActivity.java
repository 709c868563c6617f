/*
 * Hosts a bundled HTML payment page in a WebView and turns its outcome into an activity result for
 * the caller. initData loads the asset page and, once it has finished loading, passes the price
 * extra to the page's initData script function. The page reports back through the paypalObj
 * bridge: 201 with order_id and create_time on approval, 202 on cancel, 203 on failure. Leaving
 * through the back key or the title bar's left button asks for confirmation and returns 202.
 */
package com.zenritia.coffecc.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dialog.MessageDialog;
import app.dialog.MessageDialogListener;

import com.hjq.base.BaseDialog;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;

public class PayPalWebActivity extends MyActivity {

    public WebView webView;

    /**
     * Back presses that reach the activity never move through web history. They only offer to
     * cancel, and on confirm they finish with result 202.
     */
    @Override
    public void onBackPressed() {
        new MessageDialog(this)
                .setTitle("Tip")
                .setMessage("Are you sure to cancel the payment?")
                .setConfirmText(getString(R.string.common_confirm))
                .setCancelText(getString(R.string.common_cancel))
                .setListener(new MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Uses the same code as the page's cancel call, so the caller sees a
                        // single cancel result.
                        setResult(202);
                        finish();
                    }
                }).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_pal_web;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webview);
        // JavaScript must be enabled for the bridge and for the javascript: call made in
        // onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The page calls the bridge methods through the global name paypalObj.
        webView.addJavascriptInterface(new PayPalJsBridge(), "paypalObj");
        // The title bar's left button repeats the back-press confirmation and result.
        getTitleBar().setOnTitleBarListener(new com.hjq.bar.OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                new MessageDialog(PayPalWebActivity.this)
                        .setTitle("Tip")
                        .setMessage("Are you sure to cancel the payment?")
                        .setConfirmText(getString(R.string.common_confirm))
                        .setCancelText(getString(R.string.common_cancel))
                        .setListener(new MessageDialogListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                setResult(202);
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    @Override
    public void initData() {
        // Defaults to 0 when the caller passed no price.
        double price=getIntent().getDoubleExtra("price",0);
        webView.loadUrl("file:///android_asset/index.html");
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down event is handled, so goBack runs once per press. Returning
                // false in every other case lets back fall through to onBackPressed.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A loading dialog opens on each page start, including history navigations.
                showMessageDialog(getResources().getString(R.string.common_loading));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Posted so the script runs after this callback returns. For example, price 12.5
                // gives javascript:initData('12.5'), and a missing price gives initData('0.0').
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:initData('" + price + "')");
                    }
                });
                dismissWaitDialog();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load.
                handler.cancel();
            }
        });
    }


    /**
     * Android calls these methods from page JavaScript on a WebView background thread, not the UI
     * thread. Each one sets a result and finishes the activity.
     */
    public class PayPalJsBridge {

        @JavascriptInterface
        public void onApproveSuccess(String orderId,String createTime) {
            Intent intent = new Intent();
            intent.putExtra("order_id", orderId);
            intent.putExtra("create_time", createTime);
            // 201 carries the order id and creation time that the page passed in.
            setResult(201, intent);
            finish();
        }

        @JavascriptInterface
        public void onApproveCancel() {
            setResult(202);
            finish();
        }

        @JavascriptInterface
        public void onApproveFailue() {
            setResult(203);
            finish();
        }
    }

}
