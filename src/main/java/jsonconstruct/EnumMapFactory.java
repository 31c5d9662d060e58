package jsonconstruct;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;

/**
 * Makes an empty EnumMap for a parameterized EnumMap type; the key type must be an enum class.
 */
public final class EnumMapFactory implements InstanceFactory {
    public final Type type;

    public EnumMapFactory(Type type) {
        this.type = type;
    }

    @Override
    public Object construct() {
        if (type instanceof ParameterizedType) {
            Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (keyType instanceof Class) {
                return new EnumMap((Class) keyType);
            }
        }
        throw new JsonIOException("Invalid EnumMap type: " + type.toString());
    }
}
