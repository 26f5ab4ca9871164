/*
 * Base activity that loads an interstitial ad through InterstitialAdsCustom and shows a
 * non-cancelable "Please wait..." dialog while it loads. Subclasses call loadInterstitialAd with a
 * string resource id. The listener closes the dialog when the ad loads or fails. When the ad is
 * closed, it starts any intent passed back and can finish the activity. Static fields hold debug
 * and server settings that other classes read.
 */
package com.veldaria.bluetechnews;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.veldaria.bluetechnews.winsofttech.InterstitialAdsCustom;

public class BaseActivity extends Activity {

    public static boolean IS_DEBUG = false;
    // the servers' addresses, settings that default to the real ones
    public static String NEWS_API = System.getProperty("bluetechnews.news_api", "https://newsapi.org");
    public static String APPS_HOST = System.getProperty("bluetechnews.apps_host", "http://apps-host.example");
    public InterstitialAdsCustom interstitialAdsForAdmob;
    ProgressDialog progressDialog;
    /**
     * False by default, so the dialog is built but not shown unless a subclass sets this to true
     * before calling loadInterstitialAd.
     */
    boolean needToDisplayAdLoader = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void loadInterstitialAd(int adStringId) {

        // A new dialog replaces the field on each call, so the listener below always dismisses the
        // latest one.
        progressDialog = new ProgressDialog(BaseActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        if (needToDisplayAdLoader) {
            progressDialog.show();// Display Progress Dialog
        }

        interstitialAdsForAdmob = new InterstitialAdsCustom();
        interstitialAdsForAdmob.loadAdmobInterstitialAd(BaseActivity.this, true, false, adStringId, new InterstitialAdsCustom.InterStitialListner() {
            @Override
            public void onAdLoaded() {
                // Dismissing is harmless when the dialog was never shown, so both load outcomes
                // can call it unconditionally.
                progressDialog.dismiss();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                progressDialog.dismiss();
            }

            @Override
            public void onAdCloseAndRedirect(Intent intent, int requestCode, boolean needToFinishAct, Activity activity) {
                //the intent is null when the ad is just closed, otherwise it redirects to some other screen
                if (intent != null) {
                    activity.startActivity(intent);
                }
                if (needToFinishAct) {
                    activity.finish();
                }
            }
        });
    }
}
