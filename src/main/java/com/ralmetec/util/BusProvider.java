/*
 * Creates one Otto Bus when the class loads and hands that same instance to every caller; the
 * private constructor allows no instances.
 */
package com.ralmetec.util;

import com.squareup.otto.Bus;

/**
 * The one event bus of the app: screens post the fragments to show, the host activities handle them.
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
