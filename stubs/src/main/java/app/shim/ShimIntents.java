/* STAND-IN for the Play services "HSDP" fallback intents (not served here): opens the given page. */
package app.shim;

import android.content.Intent;
import android.net.Uri;
import java.util.HashMap;

public final class ShimIntents {
    private ShimIntents() {}

    public static Intent fallbackIntent(String packageName, String url, HashMap<?, ?> extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        for (java.util.Map.Entry<?, ?> e : extras.entrySet()) intent.putExtra(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        return intent.setPackage(packageName);
    }
}
