/*
 * Wraps one AdMob interstitial ad so a screen change can wait for the ad to be dismissed.
 * loadAdmobInterstitialAd must run first: it creates the ad, binds SDK events to the caller's
 * listener and, if display is wanted, starts a load. showInterstitial records the pending
 * navigation (intent, operation id, finish flag) and either shows the ad or, when none is ready,
 * redirects at once. Both paths end in redirectToScreen, which hands the stored navigation to the
 * listener, optionally starts the next load and then clears the pending state.
 */
package com.veldaria.bluetechnews.winsofttech;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.veldaria.bluetechnews.BaseActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class InterstitialAdsCustom {
    private String adKey;

    public interface InterStitialListner {
        void onAdOpened();

        void onAdLoaded();

        void onAdCloseAndRedirect(Intent intent, int operationId, boolean needToFinishAct, Activity act);

        void onAdClosed();

        void onAdFailedToLoad(int errorCode);
    }

    public interface InterStitialAdCloseListner {
        void onAdClosed();
    }

    private boolean needToShowAdEveryTime;
    private InterstitialAd mInterstitialAd;
    private Intent redirectIntent;
    /**
     * Minus one marks "no pending operation"; redirectToScreen restores it after each redirect.
     */
    private int operationId = -1;
    private InterStitialAdCloseListner listnerAdClose;
    private InterStitialListner listner;
    private boolean needToDisplayAd;
    private Activity act;
    boolean needToLoadAd;

    public void loadAdmobInterstitialAd(Activity act, boolean needToDisplayAd, boolean needToShowAdEveryTime, int adStringId, InterStitialListner callBack) {
        this.needToDisplayAd = needToDisplayAd;
        this.act = act;
        listner = callBack;

        this.needToShowAdEveryTime = needToShowAdEveryTime;
        mInterstitialAd = new InterstitialAd(act);
        adKey = act.getString(adStringId);
        mInterstitialAd.setAdUnitId(adKey);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listner.onAdLoaded();
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                listner.onAdOpened();

                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                // Closing the ad is routed through the same redirect as the no-ad path, so the
                // caller's navigation runs once the ad is dismissed.
                redirectToScreen();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listner.onAdFailedToLoad(errorCode);

                super.onAdFailedToLoad(errorCode);
            }
        });


        // Without this flag no request is sent here, so isLoaded stays false and showInterstitial
        // redirects immediately.
        if (needToDisplayAd) {

            loadAd();
        }


    }

    public void setAdCloseListner(InterStitialAdCloseListner callBack) {
        listnerAdClose = callBack;
    }

    private void loadAd() {

        // Skips a new request while one is in flight or a loaded ad is still unshown, so repeated
        // calls do not stack requests.
        if (mInterstitialAd.isLoading() || mInterstitialAd.isLoaded()) {
            //do nothing
        } else {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            if (BaseActivity.IS_DEBUG) {
                //test device ids
                String android_id = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
                // AdMob identifies a test device by the uppercase MD5 hex of its ANDROID_ID, so
                // the current device is registered that way alongside the fixed IDs.
                String deviceId = md5(android_id).toUpperCase();
                adRequestBuilder.addTestDevice(deviceId);
                adRequestBuilder.addTestDevice("8ACD322CAC4F1054D64D0222C94D64FA");
                adRequestBuilder.addTestDevice("9939A917E99BD6D89677D149761ABB2D");

            }
            AdRequest adRequest = adRequestBuilder.build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    public void showInterstitial(Intent nxtIntent, int operationId, boolean needToLoadAd, boolean needToFinishAct) {
        this.redirectIntent = nxtIntent;
        this.operationId = operationId;
        this.needToLoadAd = needToLoadAd;
        this.needToFinishAct = needToFinishAct;

        // When no ad is ready, the stored navigation still runs straight away, so the user is
        // never held on the current screen.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            redirectToScreen();
        }
    }

    boolean needToFinishAct = false;

    public boolean isLoaded() {
        return (mInterstitialAd != null && mInterstitialAd.isLoaded());
    }

    private void redirectToScreen() {
        listner.onAdCloseAndRedirect(redirectIntent, operationId, needToFinishAct, act);
        if (listnerAdClose != null) {
            listnerAdClose.onAdClosed();
        }

        // Preloads the next ad only when the caller asked for it, after the listeners have handled
        // this redirect.
        if (needToLoadAd) {

            loadAd();
        }

        //set default values
        needToLoadAd = false;
        redirectIntent = null;
        operationId = -1;
        needToFinishAct = false;
    }


    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
