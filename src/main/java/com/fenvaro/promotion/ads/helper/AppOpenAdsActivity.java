/*
 * Hosts an app-open ad full screen. Nothing in the app starts it; the ad manager only keeps app-open ads off it.
 */
package com.fenvaro.promotion.ads.helper;

import androidx.appcompat.app.AppCompatActivity;

public class AppOpenAdsActivity extends AppCompatActivity {
}
