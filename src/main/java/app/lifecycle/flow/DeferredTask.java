/*
 * A Function0 that combines many small deferred actions in one class. The kind selects the action,
 * and the payload is cast to whatever that kind needs, so a payload of the wrong type fails with
 * ClassCastException when invoked. The kinds range from ad and quality-dialog callbacks to
 * building media data source factories, opening the app database and SQLite helpers, and producing
 * a random id string. Most actions return Unit.INSTANCE; factory-style kinds return the object
 * they build.
 */
package app.lifecycle.flow;

import app.billing.BillingApi;
import app.dialogs.DismissClickListener;
import app.episodes.ui.EpisodeGridFragment;
import app.quality.ui.QualityDialog;
import app.reward.RewardsViewModel;
import app.search.SearchDaoImpl;
import app.search.SearchFragment;
import media.player.CacheKeyFactory;
import media.player.CachingDataSourceFactory;
import media.player.DrmCachingFactory;
import H2.PendingRunnable;
import o2.OwnerHolder;
import o2.OwnerObserver;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.media3.fenvaro.tellato.TellaToController;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.db.AppDatabase;
import com.fenvaro.ellatia.db.AppDatabase_Impl;
import com.fenvaro.ellatia.entity.VideoSource;
import com.fenvaro.ellatia.ui.featured.FeaturedFragment;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import x8.g0_2;


public final class DeferredTask implements Function0 {
    public final int kind;
    /**
     * Its type depends on kind, for example a PlayFragment for kind 0 and a Callable for kind 9.
     */
    public final Object payload;

    public DeferredTask(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                final PlayFragment playFragment = (PlayFragment) this.payload;
                View view = playFragment.getView();
                if (view != null) {
                    // Posting to the view's queue defers the resume to the UI thread until after
                    // this callback returns; with no view, the resume is dropped.
                    view.post(new SwipeAdTask(playFragment, 2));
                }
                return Unit.INSTANCE;
            case 1:
                QualityDialog qualityDialog = (QualityDialog) this.payload;
                VideoSource videoSource = qualityDialog.selectedSource;
                if (videoSource != null) {
                    // Clearing the selection before applying it makes the choice one-shot: a
                    // second invoke finds null and does nothing.
                    qualityDialog.selectedSource = null;
                    qualityDialog.selectQuality(videoSource);
                }
                return Unit.INSTANCE;
            case 2:
                ((RewardsViewModel) this.payload).watchAdsClaim();
                return Unit.INSTANCE;
            case 3:
                return TellaToController.computeLazyValue((TellaToController) this.payload);
            case 4:
                // Builds the data source chain in steps: a network factory on the HTTP client; a
                // cache factory given the upstream factory, that network factory and
                // CacheKeyFactory.instance; that cache factory wrapped in DrmCachingFactory with
                // the key cache and metrics reporter; and finally a factory bound to the context.
                okhttp3.OkHttpClient client = ((CachingDataSourceFactory) this.payload).okHttpClient;
                androidx.media3.datasource.okhttp.OkHttpDataSource.Factory networkFactory = new androidx.media3.datasource.okhttp.OkHttpDataSource.Factory(client);
                androidx.media3.datasource.cache.CacheDataSource.Factory cacheFactory = new androidx.media3.datasource.cache.CacheDataSource.Factory();
                cacheFactory.setCache(((CachingDataSourceFactory) this.payload).upstreamFactory);
                cacheFactory.setUpstreamDataSourceFactory(networkFactory);
                cacheFactory.setCacheKeyFactory(CacheKeyFactory.instance);
                cacheFactory.setFlags(2);
                CachingDataSourceFactory cachingDataSourceFactory = (CachingDataSourceFactory) this.payload;
                DrmCachingFactory drmCachingFactory = new DrmCachingFactory(cacheFactory, cachingDataSourceFactory.keyCache, cachingDataSourceFactory.metricsReporter);
                Context context = ((CachingDataSourceFactory) this.payload).context;
                return new androidx.media3.datasource.DefaultDataSource.Factory(context, drmCachingFactory);
            case 5:
                SearchFragment searchFragment = (SearchFragment) this.payload;
                Object lock = AppDatabase.lock;
                Context requireContext = searchFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // Lazily creates the shared AppDatabase named app_database, building it under
                // AppDatabase.lock and storing it in AppDatabase.instance. The application context
                // is used so the database does not keep the fragment's context.
                AppDatabase appDatabase = AppDatabase.instance;
                if (appDatabase == null) {
                    synchronized (lock) {
                        Context applicationContext = requireContext.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        androidx.room.RoomDatabase.Builder<AppDatabase> databaseBuilder = androidx.room.Room.databaseBuilder(applicationContext, AppDatabase.class, "app_database");
                        databaseBuilder.fallbackToDestructiveMigration();
                        appDatabase = databaseBuilder.build();
                        AppDatabase.instance = appDatabase;
                    }
                }
                return appDatabase.searchDao();
            case 6:
                return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) this.payload);
            case 7:
                ((FeaturedFragment) this.payload).maybeShowSwipeAd();
                return Unit.INSTANCE;
            case 8:
                return new SearchDaoImpl((AppDatabase_Impl) this.payload);
            case 9:
                try {
                    // Function0.invoke cannot declare checked exceptions, so any exception from
                    // the Callable is rethrown as is instead of being wrapped.
                    return ((Callable) this.payload).call();
                } catch (Exception e) {
                    throw rethrow(e);
                }
            case 10:
                ((PendingRunnable) this.payload).run();
                return Unit.INSTANCE;
            case 11:
                return ((h2.SharedQueryStatement) this.payload).createQueryStatement();
            case 12:
                // Passes SQLite's special in-memory database name.
                return ((f4.d_2) this.payload).f(":memory:");
            case 13:
                androidx.lifecycle.LifecycleOwner owner = (OwnerHolder) this.payload;
                // Registers an OwnerObserver built from the same holder on that holder's
                // lifecycle.
                owner.getLifecycle().addObserver(new OwnerObserver(0, owner));
                return Unit.INSTANCE;
            case 14:
                s2.h_2 config = (s2.h_2) this.payload;
                SQLiteOpenHelper helper = null;
                // If config.b is null or config.d is false, config.b is used as given. Otherwise
                // the file is placed in the app's no-backup directory and its absolute path is
                // passed instead, so a name cache.db becomes noBackupFilesDir/cache.db.
                if (config.b == null || !config.d) {
                    h.p_2 callback = new h.p_2(17);
                    String name = config.b;
                    Context context2 = config.a;
                    boolean configFlag = config.e;
                    helper = new s2.g_2(context2, name, callback, config.c, configFlag);
                } else {
                    Context context3 = config.a;
                    Intrinsics.checkNotNullParameter(context3, "context");
                    File noBackupFilesDir = context3.getNoBackupFilesDir();
                    Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "getNoBackupFilesDir(...)");
                    File file = new File(noBackupFilesDir, config.b);
                    helper = new s2.g_2(config.a, file.getAbsolutePath(), new h.p_2(17), config.c, config.e);
                }
                // Write-ahead logging is set from config.g on either branch before the helper is
                // returned.
                helper.setWriteAheadLoggingEnabled(config.g);
                return helper;
            case 15:
                EpisodeGridFragment episodeGridFragment = (EpisodeGridFragment) this.payload;
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(episodeGridFragment.requireContext(), 2132017451);
                dialogBuilder.setTitle(R.string.about_contact);
                dialogBuilder.setMessage(R.string.telegram_channel_url);
                androidx.appcompat.app.AlertDialog dialog = dialogBuilder.setPositiveButton(R.string.ok, new DismissClickListener(3)).create();
                dialog.show();
                // The text view reached through the dialog may be null, in which case its colour
                // is left unchanged.
                TextView textView = dialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setTextColor(episodeGridFragment.requireContext().getColor(R.color.theme_color));
                }
                Window window = dialog.getWindow();
                if (window != null) {
                    // Width is 80 percent of the screen width and height wraps content (-2); for
                    // example, a screen 1080 px wide gives 864.
                    window.setLayout((int) (episodeGridFragment.getResources().getDisplayMetrics().widthPixels * 0.8d), -2);
                }
                return Unit.INSTANCE;
            default:
                g0_2 target = (g0_2) this.payload;
                // getClass() here only forces a NullPointerException on a null payload. The id
                // itself is a fresh random UUID string unrelated to the payload.
                target.getClass();
                UUID randomUUID = UUID.randomUUID();
                Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID(...)");
                String uuid = randomUUID.toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                return uuid;
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original exception is thrown without a throws clause at compile time. The return type
        // lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
