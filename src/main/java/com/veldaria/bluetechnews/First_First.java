/*
 * Launch screen that chooses the first screen to show. When a country is stored (non-empty and not
 * the text "null"), it opens Screen_Dashboard if a network is available and otherwise only shows a
 * toast. Without a country, it opens Screen_Country_Select.
 */
package com.veldaria.bluetechnews;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

public class First_First extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getInstance(First_First.this);
        String str_country = sharedPreferenceManager.getValueFromPref(SharedPreferenceManager.KEY_COUNTRY);

        if (!TextUtils.isEmpty(str_country) && !(str_country.equals(null))&& !str_country.equals("null")) {

            if (!TextUtils.isEmpty(str_country) || !(str_country.equals(null)) || !str_country.equals("null")) {

                if (!isNetworkAvailable()) {
                    Toast.makeText(this, "Please Check Your Internet Connection....", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(First_First.this, Screen_Dashboard.class);
                    // interstitialAdsForAdmob is still null here, because loadInterstitialAd runs
                    // only at the end of onCreate, so this path starts the dashboard directly.
                    if (interstitialAdsForAdmob != null && interstitialAdsForAdmob.isLoaded()) {
                        interstitialAdsForAdmob.showInterstitial(intent, 1, true, false);
                    } else {
                        startActivity(intent);
                        // Finishing removes the launch screen, so Back from the next screen does
                        // not return here.
                        finish();
                    }
                }
            }

        } else {
            Intent intent = new Intent(First_First.this, Screen_Country_Select.class);
            if (interstitialAdsForAdmob != null && interstitialAdsForAdmob.isLoaded()) {
                interstitialAdsForAdmob.showInterstitial(intent, 1, true, false);
            } else {
                startActivity(intent);
                finish();
            }
        }
        // Runs after any navigation above, even when finish() has already been called.
        loadInterstitialAd(R.string.interstitial_ad);
    }

    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // True whenever an active network is reported; its connection state is not checked.
        return activeNetworkInfo != null;
    }
}
