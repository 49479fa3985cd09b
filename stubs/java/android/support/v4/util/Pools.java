/*
 * Stand-in for android.support.v4.util.Pools (support-v4 newer than the r7 served here), which
 * Fresco 0.12 uses: a fixed-size object pool, SimplePool, and its thread-safe form
 * SynchronizedPool.
 */
package android.support.v4.util;

public final class Pools {

    private Pools() {
    }

    /**
     * Keeps up to maxPoolSize released objects for reuse.
     */
    public static class SimplePool<T> {
        private final Object[] mPool;
        private int mPoolSize;

        public SimplePool(int maxPoolSize) {
            mPool = new Object[maxPoolSize];
        }

        /**
         * A pooled object, or null when the pool is empty.
         */
        @SuppressWarnings("unchecked")
        public T acquire() {
            if (mPoolSize == 0) {
                return null;
            }
            int last = mPoolSize - 1;
            T instance = (T) mPool[last];
            mPool[last] = null;
            mPoolSize--;
            return instance;
        }

        /**
         * Puts instance back into the pool; false when the pool is full.
         */
        public boolean release(T instance) {
            // The library throws when instance is already pooled; here a duplicate is stored
            // again.
            if (mPoolSize < mPool.length) {
                mPool[mPoolSize] = instance;
                mPoolSize++;
                return true;
            }
            return false;
        }
    }

    /**
     * A SimplePool whose acquire and release may be called from several threads.
     */
    public static class SynchronizedPool<T> extends SimplePool<T> {
        private final Object mLock = new Object();

        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public T acquire() {
            synchronized (mLock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(T element) {
            synchronized (mLock) {
                return super.release(element);
            }
        }
    }
}
