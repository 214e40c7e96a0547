/*
 * STAND-IN (shape only) for Glide's local-Uri fetcher factory; settings.MultiPurposeHandler names
 * it and no app code builds one.
 */
package app.image.decode;

import android.net.Uri;
import com.bumptech.glide.load.data.DataFetcher;

public interface ImageDecoder {
    DataFetcher createUriFetcher(Uri uri);
}
