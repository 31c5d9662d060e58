package binding;

import results.ResultConsumer;

/** Hands its item to a consumer (DispatchTask kind 16). */
public interface ItemBinder {
    void bind(ResultConsumer consumer);
}
