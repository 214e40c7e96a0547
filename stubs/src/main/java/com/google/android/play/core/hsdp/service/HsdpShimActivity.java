/* STAND-IN for the Play services "HSDP" shim activity (not served here): its two state fields. */
package com.google.android.play.core.hsdp.service;

import android.app.Activity;

public class HsdpShimActivity extends Activity {
    /** The pending request. */
    public Object a;
    /** Whether the service's UI has been shown. */
    public boolean b;
}
