package jsonconstruct;

import com.google.gson.ReflectionAccessFilter;

import java.util.List;

/**
 * Reflection access filters registered with Gson (Gson's ReflectionAccessFilterHelper).
 */
public final class FilterHelper {
    private FilterHelper() {
    }

    /**
     * With no filters registered reflection is allowed; otherwise the filters have the say, and
     * the answer stays open here.
     */
    public static ReflectionAccessFilter.FilterResult getFilterResult(List filters) {
        if (filters == null || filters.isEmpty()) {
            return ReflectionAccessFilter.FilterResult.ALLOW;
        }
        return ReflectionAccessFilter.FilterResult.INDECISIVE;
    }
}
