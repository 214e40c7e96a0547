/*
 * Multi-role holder in which kind and the chosen constructor decide what primary and secondary
 * hold. Kind 7 turns cache keys into hex digest strings, using a bounded cache and a pool of
 * digest objects. Kind 5 and the default branch of onFinished drop a finished ResultSource from a
 * pending map or from a listener registry. Kind 6 reads strings by name from a package's
 * resources. Other roles adapt raw HTTP callbacks to a Retrofit Callback, encode drawables through
 * a bitmap writer, and check a product spec before building it.
 */
package app.ui3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.image.decode.CacheKey;
import app.image.decode.PrioritizedEncoder;

import billing.ProductSpec;

import app.image.decode.FileEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import cache.disk.DigestKey;

import consent.ViewBinder;

import com.bumptech.glide.util.pool.FactoryPools;

import http.ParsingCall;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Objects;

import lookup.PendingLookups;

import app.image.decode.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;

import androidx.core.util.Pools;

import registry.ListenerRegistry;

import retrofit2.Call;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.bumptech.glide.util.LruCache;
import util.HexChars;

public final class ResourceHolder implements OnCompleteListener, Callback, PrioritizedEncoder
{
	public final int kind;
	public Object primary;
    /** Kind 1 (a loading panel's binding): the root layout and the animation, under their binding names. */
    public Object root, container, animationView, animation;
    public Object secondary;

	public ResourceHolder(int type)
	{
		kind = type;
		switch (type)
		{
			case 7:
				primary = new LruCache(1000L);
				secondary = FactoryPools.threadSafe(10, () -> {
					try {
						return new DigestKey(MessageDigest.getInstance("SHA-256"));
					} catch (NoSuchAlgorithmException e) {
						throw new RuntimeException(e);
					}
				});
				return;
			default:
				return;
		}
	}

	public ResourceHolder(int type, Object primary, Object secondary)
	{
		this.kind = type;
		this.primary = primary;
		this.secondary = secondary;
		if (type == 1)
		{
			// View binding of a loading panel: the root layout and its animation.
			root = container = primary;
			animationView = animation = secondary;
		}
	}

	/**
	 * The arguments are stored in reverse order: obj1 becomes secondary and obj2 becomes primary.
	 */
	public ResourceHolder(Object obj1, Object obj2, int index, boolean ft)
	{
		kind = index;
		primary = obj2;
		secondary = obj1;
	}

	public ResourceHolder(PendingLookups impl, TaskCompletionSource key)
	{
		kind = 5;
		primary = key;
		Objects.requireNonNull(impl);
		secondary = impl;
	}

	public ResourceHolder(Context context)
	{
		kind = 6;
		Objects.requireNonNull(context);
		primary = context.getResources();
		// The package name comes from the resource with this id, and it scopes the later
		// getStringByName lookups.
		secondary = ((Resources) primary).getResourcePackageName(2131951690);
	}

	public ResourceHolder(Lifecycle lifecycle)
	{
		kind = 4;
		secondary = lifecycle;
	}

	//region view bindings

	public static ResourceHolder bind(View view)
	{
		// The animation view is required. If it is missing, the exception names its resource;
		// otherwise the result is a kind 1 holder of the root layout and the animation.
		LottieAnimationView loadingAnim = (LottieAnimationView) ViewBinder.findChildViewById(2131362415, view);
		if (loadingAnim == null)
		{
			String missingId = view.getResources().getResourceName(2131362415);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		return new ResourceHolder(1, (ConstraintLayout) view, loadingAnim);
	}

	//endregion

	@Override
	public final void onResponse(okhttp3.Call call, Response body)
	{
		ParsingCall delegate = (ParsingCall) secondary;
		retrofit2.Callback values = (retrofit2.Callback) primary;
		retrofit2.Response arg;

		try
		{
			// If converting the raw body throws, the callback receives onFailure with that
			// throwable, and onResponse is never called.
			arg = delegate.parse(body);
		}
		catch (Throwable t)
		{
            ParsingCall.throwIfFatal(t);
			try
			{
				values.onFailure(delegate, t);
			}
			catch (Throwable e)
			{
                ParsingCall.throwIfFatal(e);
				e.printStackTrace();
			}
			return;
		}

		// Exceptions thrown by the callback itself are passed to ParsingCall.throwIfFatal and printed, never
		// propagated.
		try
		{
			values.onResponse(delegate, arg);
		}
		catch (Throwable e)
		{
            ParsingCall.throwIfFatal(e);
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(okhttp3.Call call, IOException error)
	{
		ParsingCall delegate = (ParsingCall) secondary;
		retrofit2.Callback values = (retrofit2.Callback) primary;

		try
		{
			values.onFailure(delegate, error);
		}
		catch (Throwable e)
		{
            ParsingCall.throwIfFatal(e);
			e.printStackTrace();
		}
	}

	@Override
	public final boolean encode(Object value, File file, Options options)
	{
		Resource resource = (Resource) value;

		// The drawable's bitmap is wrapped with the BitmapStore, so the writer receives a
		// PooledBitmap rather than a raw Bitmap.
		Bitmap bitmap = ((BitmapDrawable) resource.get()).getBitmap();
		BitmapPool bitmapPool = (BitmapPool) primary;
		BitmapResource bitmapResource = new BitmapResource(bitmap, bitmapPool);

		FileEncoder encoder = (FileEncoder) secondary;
		return encoder.encode(bitmapResource, file, options);
	}

	@Override
	public final int getPriority(Options options)
	{
		return 2;
	}

	@Override
	public final void onComplete(Task result)
	{
		switch (kind)
		{
			// Kind 5 removes its ResultSource key from the PendingLookups map.
			case 5:
				PendingLookups cache = (PendingLookups) secondary;
				((Map) cache.pending).remove((TaskCompletionSource) primary);
				return;
			default:
				ListenerRegistry registry = (ListenerRegistry) primary;
				TaskCompletionSource source = (TaskCompletionSource) secondary;

				synchronized (registry.lock)
				{
					registry.sources.remove(source);
				}
				return;
		}
	}

	public String getStringByName(String name)
	{
		Resources res = (Resources) primary;
		Object obj = secondary;

		String pkgName = (String) obj;
		int id = res.getIdentifier(name, "string", pkgName);
		// getIdentifier returns 0 when the package has no string of that name, and that case is
		// reported as null.
		if (id == 0)
		{
			return null;
		}
		else
		{
			String string = res.getString(id);

			return string;
		}
	}


	/**
	 * The checks run in a fixed order: a "first_party" type is rejected first, then a null product
	 * id, then a null type. With both id and type null, the message is about the product id,
	 * because "first_party".equals(null) is false.
	 */
	public final ProductSpec build()
	{
		String productType = (String) this.secondary;
		
		if ("first_party".equals(productType))
		{
            String str = "Serialized doc id must be provided for first party products.";
            throw new IllegalArgumentException(str);
		}
		else if((String)primary==null)
        {
            throw new IllegalArgumentException("Product id must be provided.");
        }
		else if(productType==null)
		{
			throw new IllegalArgumentException("Product type must be provided.");
		}
		return new ProductSpec(this);
	}

	public final String hashKey(CacheKey key)
	{
		String safeKey;
		// Each cache read and write holds the cache's monitor, but the digest is computed outside
		// it. Two threads missing on the same key may therefore both compute it.
		synchronized ((LruCache) primary)
		{
			safeKey = (String) ((LruCache) primary).get(key);
		}
		if (safeKey == null)
		{
			DigestKey messageDigest = (DigestKey) ((Pools.Pool) secondary).acquire();
			try
			{
				key.updateDigest(messageDigest.digest);
				byte[] digest = messageDigest.digest.digest();
				char[] charsCopy = HexChars.DIGEST_CHARS;
				// DIGEST_CHARS is a single shared buffer, so filling it and copying it into the
				// String must both happen under its monitor.
				synchronized (charsCopy)
				{
					for (int i = 0; i < digest.length; i++)
					{
						int b = digest[i];
						int index = i * 2;
						// Each byte becomes two hex digits. For the byte -85, (b & 255) >>> 4
						// gives 10 and b & 15 gives 11. Without the mask, the sign-extended value
						// would shift to an index far past the table.
						charsCopy[index] = HexChars.HEX_DIGITS[(b & 255) >>> 4];
						charsCopy[index + 1] = HexChars.HEX_DIGITS[b & 15];
					}
					safeKey = new String(charsCopy);
				}
			}
			finally
			{
				((Pools.Pool) secondary).release(messageDigest);
			}
		}
		synchronized ((LruCache) primary)
		{
			((LruCache) primary).put(key, safeKey);
		}
		return safeKey;
	}
}
