package jsonreflect;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;

import jsonrecords.RecordSupport;

/**
 * Reflection helpers for Gson's instance creators (Gson's ReflectionHelper).
 */
public final class ReflectionUtils {
    public static final RecordSupport SHARED_HELPER = new RecordSupport();

    private ReflectionUtils() {
    }

    /** Names a constructor as "Declaring#Declaring(ParamTypes)". */
    public static String describeConstructor(Constructor constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }

    /**
     * A pointer to Gson's troubleshooting guide when access was refused by the module system,
     * otherwise "".
     */
    public static String troubleshootingSuffix(Exception e) {
        if (e.getClass().getName().equals("java.lang.reflect.InaccessibleObjectException")) {
            return "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#reflection-inaccessible";
        }
        return "";
    }
}
