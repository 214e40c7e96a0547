/*
 * STAND-IN (shape only) for Glide's asset-path fetcher factory; settings.MultiPurposeHandler names
 * it and no app code builds one.
 */
package loaders;

import android.content.res.AssetManager;
import com.bumptech.glide.load.data.DataFetcher;

public interface EventListener {
    DataFetcher createAssetFetcher(AssetManager assetManager, String path);
}
