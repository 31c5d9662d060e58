package widget;

import java.lang.reflect.Method;

/**
 * View.computeFitSystemWindows, looked up by reflection once (initialized) on API levels below 29.
 */
public final class ViewReflection {
    public static boolean initialized;
    public static Method computeMethod;

    private ViewReflection() {
    }
}
