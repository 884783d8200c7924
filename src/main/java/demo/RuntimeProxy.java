/*
 * Implements the engine's runtime proxy interface with a constructor that ignores the activity it
 * is given.
 */
package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The host side that MainActivity hands the engine; the engine asks nothing of it yet.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {

    public RuntimeProxy(Activity activity) {
    }
}
