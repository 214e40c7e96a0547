/*
 * STAND-IN (shape only) for Play Billing's ProxyBillingActivityV2, whose result receiver is private
 * in the served jar; settings.MultiPurposeHandler names it and no app code builds one.
 */
package results;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver resultReceiver;
}
