package flow;

import coroutine.ResumeHandle;
import suspension.SuspendState;
import transform.ValueMapper;

/**
 * Collector of a mapped flow (kind 2): passes each value through the mapper and emits the result
 * downstream.
 */
public final class MappingCollector implements ValueCollector {
    public final ValueCollector downstream;
    public final ValueMapper mapper;
    public final int kind;

    public MappingCollector(ValueCollector downstream, ValueMapper mapper, int kind) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, ResumeHandle continuation) {
        Object mapped = mapper.map(value, continuation);
        if (mapped == SuspendState.COROUTINE_SUSPENDED) {
            return mapped;
        }
        return downstream.emit(mapped, continuation);
    }
}
