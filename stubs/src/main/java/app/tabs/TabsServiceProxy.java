/* STAND-IN for the Custom Tabs service proxy (androidx.browser, not served here): no service, no message. */
package app.tabs;

import android.os.Bundle;
import android.os.RemoteException;
import app.tabs.session.TabsCallback;

public class TabsServiceProxy implements TabsService {
    public int postMessage(TabsCallback callback, String message, Bundle extras) throws RemoteException {
        throw new RemoteException("no custom tabs service");
    }
}
