/*
 * Resolves each model to one shared cached instance, then returns a load result pairing that model
 * with a fetcher built with the TIMEOUT option value. a() builds a pooled key, looks the model up,
 * returns the key to the pool, and stores the model when nothing was cached. b() accepts every
 * model.
 */
package app.media.loader;

import I3.j;

import com.bumptech.glide.load.data.l_2;

import java.util.ArrayDeque;

import app.image.decode.f_2;
import app.image.decode.g_2;

import s3.m_2;
import s3.n_2;
import s3.o_2;
import s3.p_2;

public final class ModelCacheLoader implements p_2 {

    /**
     * Option looked up in a() and unboxed to an int that is passed to the fetcher.
     */
    public static final f_2 TIMEOUT =
            f_2.a(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final h.p_2 modelCache;

    public ModelCacheLoader(h.p_2 modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final o_2 a(Object obj, int i2, int i3, g_2 options) {
        s3.f_2 model = (s3.f_2) obj;
        h.p_2 holder = this.modelCache;
        if (holder != null) {
            n_2 key = n_2.a(model);
            j cache = (m_2) holder.a;
            Object cached = cache.b(key);
            // return the lookup key to the pool
            ArrayDeque pool = n_2.b;
            synchronized (pool) {
                pool.offer(key);
            }
            s3.f_2 model3 = (s3.f_2) cached;
            if (model3 == null) {
                cache.f(n_2.a(model), model);
            } else {
                model = model3;
            }
        }
        // With no cache, the incoming model is used unchanged.
        return new o_2(model, new l_2(model, ((Integer) options.c(TIMEOUT)).intValue()));
    }

    @Override
    public final boolean b(Object obj) {
        s3.f_2 model = (s3.f_2) obj;
        return true;
    }

}
