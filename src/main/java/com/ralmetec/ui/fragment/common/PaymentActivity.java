/*
 * Shows a web payment page in a WebView, loading the URL passed in the "redirectUrl" extra, and
 * reports the result to the calling activity. MyWebClient watches each navigation and finishes
 * with result code 2000 and a STATUS extra once the path ends in "success" or "error". It hands
 * other non-web schemes to external apps. onCreate shows a loading dialog before loading, and the
 * client dismisses it when a page finishes or fails.
 */
package com.ralmetec.ui.fragment.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ralmetec.R;

public class PaymentActivity extends Activity {
    /**
     * Null when the starting intent has no extras.
     */
    private String redirectUrl;
    /**
     * Created in onCreate before the first load, so the client callbacks can use it.
     */
    private ProgressDialog mProgreesDialog;
    private WebView myWebView = null;
    /**
     * Decides which navigations stay in the WebView and turns outcome URLs into an activity
     * result.
     */
    class MyWebClient extends WebViewClient
    {

        public MyWebClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            Log.e("shouldOverrideUrl","shouldOverrideUrl="+url);
            String outcome = Uri.parse(url).getLastPathSegment();
            if("success".equals(outcome)){
                String status ="success";
                Intent output = new Intent();
                output.putExtra("STATUS", status);
                // Both outcomes use result code 2000, so the caller must read STATUS to tell them
                // apart.
                setResult(2000, output);
                finish();
                return true;
            }else if("error".equals(outcome)){
                String status ="error";
                Intent output = new Intent();
                output.putExtra("STATUS", status);
                setResult(2000, output);
                finish();
                return true;
            }
            // Schemes other than http and https go to whichever app handles them through
            // ACTION_VIEW.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Log.e("shouldOverrideUrl","shouldOverrideUrl other=");
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception ee) {
                    Log.e("shouldOverrideUrl","shouldOverrideUrl Exception="+ ee);
                    Toast.makeText(getApplicationContext(), "Bitcoin Wallet Applications are not found.Please install at least any one.", Toast.LENGTH_LONG).show();
                }
                return true;
            }
            // Returning false lets the WebView load ordinary web pages itself.
            return false;
        }
        @Override
        public void onReceivedError (WebView view, int errorCode, String description, String failingUrl)
        {
            // The isShowing check stops a second dismiss when both an error and a finished page
            // arrive.
            if(mProgreesDialog.isShowing())mProgreesDialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("url", "onPageStarted url: " + url);
            return;
        }

        @Override
        public void onPageFinished (WebView view, String url) {


            super.onPageFinished(view, url);
            // Clears the cache after every finished page, not just the first.
            view.clearCache(true);

            if(mProgreesDialog.isShowing())mProgreesDialog.dismiss();

            Log.e("url", "onPageFinished url: " + url);
            return;

        }

        @Override
        public void onLoadResource (WebView view, String url) {

            super.onLoadResource(view, url);
            return;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_payment);

        Bundle extras = getIntent().getExtras();
        // Launching without extras leaves redirectUrl null, and that null is what loadUrl
        // receives.
        if(extras == null) {
            redirectUrl = null;
        } else {
            redirectUrl = extras.getString("redirectUrl");
        }

        Log.e("PaymentActivity","PaymentActivity onCreate redirectUrl="+ redirectUrl);
        myWebView = this.findViewById(R.id.webView);
        WebSettings wbWebSettings = myWebView.getSettings();
        wbWebSettings.setJavaScriptEnabled(true);
        myWebView.clearHistory();
        myWebView.clearFormData();
        myWebView.clearCache(true);
        wbWebSettings.setSupportZoom(false);
        wbWebSettings.setAllowFileAccess(true);
        wbWebSettings.setAllowContentAccess(true);
        Log.e("main_page_url", "redirectUrl="+redirectUrl);
        // Shown before loading so it appears while the first page loads.
        mProgreesDialog = ProgressDialog.show(PaymentActivity.this, "", "Loading...");
        myWebView.loadUrl(redirectUrl);
        myWebView.setWebViewClient(new MyWebClient());
    }

}
