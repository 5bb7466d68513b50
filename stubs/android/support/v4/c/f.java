// Stand-in for the old Android support library (support-v4): android.support.v4.util.LruCache.
// A size-bounded cache handing on to android.util.LruCache.
package android.support.v4.c;

import android.util.LruCache;

public class f {

    private final LruCache<Object, Object> cache;

    public f(int maxSize) {
        // No remove, evictAll or create hook here, unlike the library cache.
        cache = new LruCache<Object, Object>(maxSize) {
            @Override
            protected int sizeOf(Object key, Object value) {
                return b(value);
            }
        };
    }

    /** Size of one entry, in the same unit as maxSize; 1 by default. */
    protected int b(Object value) {
        return 1;
    }

    /** The cached value for key, or null. */
    public final Object a(Object key) {
        return cache.get(key);
    }

    /** Stores value under key; returns the previous value, or null. */
    public final Object a(Object key, Object value) {
        return cache.put(key, value);
    }
}
