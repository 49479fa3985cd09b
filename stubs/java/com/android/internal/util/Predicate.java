/*
 * Stand-in for the framework's hidden com.android.internal.util.Predicate, which Fresco 0.12's
 * memory caches use and which SDK 35 no longer has: a test on one value.
 */
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
