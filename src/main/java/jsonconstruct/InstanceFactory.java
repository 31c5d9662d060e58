package jsonconstruct;

import com.google.gson.internal.ObjectConstructor;

/**
 * Makes a new, empty instance of one type for Gson (Gson's ObjectConstructor); construct() is
 * called once per value read.
 */
public interface InstanceFactory extends ObjectConstructor {
}
