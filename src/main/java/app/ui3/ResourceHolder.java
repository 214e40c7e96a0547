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

import bitmap.BitmapFileWriter;
import bitmap.PooledBitmap;

import cache.disk.DigestKey;

import consent.ViewBinder;

import factories.KindFactory;

import http.RawCallback;
import http.RawResponse;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import lookup.PendingLookups;

import app.image.decode.g_2;

import memory.BitmapStore;

import o3.w_2;

import pools.PoolSupplier;

import recycling.ObjectPool;

import registry.ListenerRegistry;

import retrofit2.Callback;
import retrofit2.P_2;
import retrofit2.Response;
import retrofit2.t_2;

import state.StateHolder;

import tasks.CompletionListener;
import tasks.ResultSource;
import tasks.TaskResult;

import util.BoundedCache;
import util.HexChars;

public final class ResourceHolder implements CompletionListener, RawCallback, PrioritizedEncoder
{
	public final int kind;
	public Object primary;
    public Object secondary;

	public ResourceHolder(int type)
	{
		kind = type;
		switch (type)
		{
			case 7:
				primary = new BoundedCache(0, 1000L);
				secondary = PoolSupplier.threadSafe(10, new KindFactory(21));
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

	public ResourceHolder(PendingLookups impl, ResultSource key)
	{
		kind = 5;
		primary = key;
		Objects.requireNonNull(impl);
		secondary = impl;
	}

	public ResourceHolder(Context context)
	{
		kind = 6;
		o6.x_2.h(context);
		primary = context.getResources();
		// The package name comes from the resource with this id, and it scopes the later
		// getStringByName lookups.
		secondary = ((Resources) primary).getResourcePackageName(2131951690);
	}

	public ResourceHolder(StateHolder lifecycle)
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
	public final void onRawResponse(RawResponse body)
	{
		t_2 delegate = (t_2) secondary;
		Callback values = (Callback) primary;
		Response arg;

		try
		{
			// If converting the raw body throws, the callback receives onFailure with that
			// throwable, and onResponse is never called.
			arg = delegate.c(body);
		}
		catch (Throwable t)
		{
            P_2.s(t);
			try
			{
				values.onFailure(delegate, t);
			}
			catch (Throwable e)
			{
                P_2.s(e);
				e.printStackTrace();
			}
			return;
		}

		// Exceptions thrown by the callback itself are passed to P_2.s and printed, never
		// propagated.
		try
		{
			values.onResponse(delegate, arg);
		}
		catch (Throwable e)
		{
            P_2.s(e);
			e.printStackTrace();
		}
	}

	@Override
	public final void onRawFailure(IOException error)
	{
		t_2 delegate = (t_2) secondary;
		Callback values = (Callback) primary;

		try
		{
			values.onFailure(delegate, error);
		}
		catch (Throwable e)
		{
            P_2.s(e);
			e.printStackTrace();
		}
	}

	@Override
	public final boolean encode(Object value, File file, g_2 options)
	{
		w_2 resource = (w_2) value;

		// The drawable's bitmap is wrapped with the BitmapStore, so the writer receives a
		// PooledBitmap rather than a raw Bitmap.
		Bitmap bitmap = ((BitmapDrawable) resource.get()).getBitmap();
		BitmapStore bitmapPool = (BitmapStore) primary;
		PooledBitmap bitmapResource = new PooledBitmap(bitmap, bitmapPool);

		BitmapFileWriter encoder = (BitmapFileWriter) secondary;
		return encoder.encode(bitmapResource, file, options);
	}

	@Override
	public final int getPriority(g_2 options)
	{
		return 2;
	}

	@Override
	public final void onFinished(TaskResult result)
	{
		switch (kind)
		{
			// Kind 5 removes its ResultSource key from the PendingLookups map.
			case 5:
				PendingLookups cache = (PendingLookups) secondary;
				((Map) cache.pending).remove((ResultSource) primary);
				return;
			default:
				ListenerRegistry registry = (ListenerRegistry) primary;
				ResultSource source = (ResultSource) secondary;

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
		synchronized ((BoundedCache) primary)
		{
			safeKey = (String) ((BoundedCache) primary).get(key);
		}
		if (safeKey == null)
		{
			DigestKey messageDigest = (DigestKey) ((ObjectPool) secondary).acquire();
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
				((ObjectPool) secondary).release(messageDigest);
			}
		}
		synchronized ((BoundedCache) primary)
		{
			((BoundedCache) primary).put(key, safeKey);
		}
		return safeKey;
	}
}
