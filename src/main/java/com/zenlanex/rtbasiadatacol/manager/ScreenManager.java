/*
 * Reports input and display traits of the device from the Configuration that the constructor
 * obtains once from the context's Resources. Each getter returns one int field of that object. If
 * access throws, it falls back to the field's UNDEFINED constant.
 */
package com.zenlanex.rtbasiadatacol.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zenlanex.rtbasiadatacol.DataCollection;

import java.lang.ref.WeakReference;

public class ScreenManager {
    private Configuration config;

    public ScreenManager(WeakReference<Context> context) {
        // The weak reference must still hold its Context; if it has been cleared, get() returns
        // null and construction throws.
        Resources resources = context.get().getResources();
        config = resources.getConfiguration();
    }


    /**
     * 获取设备的导航方法。
     * 如Configuration.NAVIGATION_NONAV、Configuration.NAVIGATION_TRACKBALL、Configuration.NAVIGATION_DPAD或Configuration.NAVIGATION_WHEEL。
     */
    @DataCollection(key = "navigation")
    public int getNavigation() {
        // The fallback in these getters is the UNDEFINED constant of each Configuration field, so
        // a failure cannot be told apart from an undefined value.
        try {
            return config.navigation;
        } catch (Exception e) {
            e.printStackTrace();
            return Configuration.NAVIGATION_UNDEFINED;
        }
    }

    /**
     * 获取屏幕方向
     *
     * @return Configuration.ORIENTATION_LANDSCAPE or Configuration.ORIENTATION_PORTRAIT
     */
    @DataCollection(key = "screenOrientation")
    public int getOrientation() {
        try {
            // The value is a Configuration constant, not a label; callers compare it with
            // ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
            return config.orientation;
        } catch (Exception e) {
            e.printStackTrace();
            return Configuration.ORIENTATION_UNDEFINED;
        }
    }

    /**
     * The only getter here with no DataCollection key.
     */
    public int getTouchscreen() {
        try {
            return config.touchscreen;
        } catch (Exception e) {
            e.printStackTrace();
            return Configuration.TOUCHSCREEN_UNDEFINED;
        }
    }

    @DataCollection(key = "keyboardHidden")
    public int getKeyboardHidden() {
        try {
            return config.keyboardHidden;
        } catch (Exception e) {
            e.printStackTrace();
            return Configuration.KEYBOARDHIDDEN_UNDEFINED;
        }
    }

    @DataCollection(key = "keyboard")
    public int getKeyboard() {
        try {
            return config.keyboard;
        } catch (Exception e) {
            e.printStackTrace();
            return Configuration.KEYBOARD_UNDEFINED;
        }
    }
}
