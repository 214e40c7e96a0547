/*
 * STAND-IN (shape only) for an ads SDK JSON body writer: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package R5;

import android.util.JsonWriter;

import java.io.IOException;

public interface f_2 {
    void g(JsonWriter writer) throws IOException;
}
