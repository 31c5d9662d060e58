/*
 * Builds instances for Gson-style construction by reflection. construct() switches on kind: kind
 * 27 calls the stored no-arg Constructor, and every other kind treats target as a Class and
 * allocates it through UnsafeAllocator without running a constructor. The constructor used to
 * create this object decides what target holds, so kind and target must match or the cast in
 * construct() fails.
 */
package reflective;

import com.google.gson.JsonIOException;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import jsonreflect.ReflectionUtils;

/**
 * Gson creator by reflection. Kind 27: calls the no-arg constructor held in target. Kind 26:
 * allocates the class held in target without running any constructor.
 */
public final class ReflectiveCreator implements jsonconstruct.InstanceFactory {
    public final Object target;
    public final int kind;

    public ReflectiveCreator(Constructor constructor, int kind) {
        this.target = constructor;
        this.kind = kind;
    }

    public ReflectiveCreator(Class rawType, int kind) {
        this.target = rawType;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 27: {
                Constructor constructor = (Constructor) this.target;
                try {
                    return constructor.newInstance();
                } catch (InstantiationException e) {
                    // InstantiationException is kept as the cause as it is.
                    // InvocationTargetException is unwrapped, so the exception the constructor
                    // itself threw becomes the cause.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describeConstructor(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describeConstructor(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e);
                }
            }
            // Any kind other than 27 lands here, so a Constructor target with such a kind fails
            // this Class cast.
            default: {
                Class rawType = (Class) this.target;
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(rawType);
                } catch (Exception e) {
                    // Any allocation failure, checked or unchecked, is rethrown as a
                    // JsonIOException that names the type.
                    throw new JsonIOException("Unable to create instance of " + rawType + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            }
        }
    }
}
