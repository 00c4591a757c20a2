/*
 * Shows a splash screen for five seconds while an interstitial ad loads, then hands off to
 * MainActivity. onCreate starts the ad load and the countdown. When the countdown ends,
 * showInterstitial either shows the ad, whose close callback then calls startApp, or calls
 * startApp directly if no ad is ready. startApp finishes this activity, so pressing back from
 * MainActivity does not return to the splash.
 */
package com.pelvifen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melbevio.animemangacamera.R;
import com.pelvifen.Utils.Log;

public class LoadingAppActivity extends Activity {

    private CountDownTimer mCountDownTimer;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apploading);
        Log.i("LOAD", "onCreate");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_inter));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Only the close event is handled, so when an ad is shown, MainActivity opens only after
        // the user dismisses it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.i("LOAD", "onAdClosed");
                startApp();
            }
        });

        //5 sec delay, then show the ad or start MainActivity.
        createTimer(5 * 1000);

    }

    @Override
    protected void onDestroy() {
        // A splash left before the countdown ends must not open MainActivity afterwards.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void showInterstitial() {
        Log.i("LOAD", "onShowInter");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Readiness is checked once, when the countdown ends; an ad that finishes loading later is
        // never shown, because the app has already started.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            Log.i("LOAD", "if show");
        } else {
            Log.i("LOAD", "else show");
            startApp();
        }
    }

    /**
     * Start next activity
     */
    protected void startApp() {
        Log.i("LOAD", "onStart");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Create timer
     *
     * @param milliseconds
     */
    private void createTimer(long milliseconds) {
        Log.i("LOAD", "createTimer");
        // Cancelling a previous timer first means only the newest countdown can reach onFinish.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // With the 5000 ms from onCreate and a 50 ms interval, onTick fires about 100 times before
        // onFinish; the ticks only log.
        mCountDownTimer = new CountDownTimer(milliseconds, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.i("LOAD", "onTick " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                Log.i("LOAD", "onFinish");
                showInterstitial();
            }
        };
        mCountDownTimer.start();
    }
}
