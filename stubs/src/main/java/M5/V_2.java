/*
 * STAND-IN (shape only) for the Mobile Ads SDK's app-event listener binder interface (the SDK is
 * not served here), read by app.ads.nativead.AppEventParcel.
 */
package M5;

import android.os.IInterface;

public interface V_2 extends IInterface {
}
