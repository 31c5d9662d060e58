package jsontype;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * A Java type together with its raw class (Gson's TypeToken).
 */
public final class TypeReference {
    public final TypeToken token;

    public TypeReference(TypeToken token) {
        this.token = token;
    }

    public static TypeReference get(Type type) {
        return new TypeReference(TypeToken.get(type));
    }

    public Type getType() {
        return token.getType();
    }

    public Class getRawType() {
        return token.getRawType();
    }
}
