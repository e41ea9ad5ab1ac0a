package com.h.facade;

import android.content.Context;

/**
 * Reaches the house-ad module, which is loaded by class name, through reflection.
 */
public final class SOMaster {
    /** Class name of the house-ad module. */
    static final String MODULE = "com.h.ho.HouseAds";

    private SOMaster() {
    }

    /**
     * Calls the module's static method {@code method} taking {@code types} with {@code args}.
     * @return its result, or null when the module or the method is missing or the call throws
     */
    public static Object invoke(Context context, String method, Class[] types, Object[] args) {
        try {
            return Class.forName(MODULE).getMethod(method, types).invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
