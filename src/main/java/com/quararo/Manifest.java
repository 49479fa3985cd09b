package com.quararo;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Generated from the manifest; the value has to match the declared permission name.
     */
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.quararo.permission.MIPUSH_RECEIVE";
    }
}
