package callables;

/** Takes the result of a Callable, or the exception it threw (DispatchTask kind 12). */
public interface ResultSetter {
    void setResult(Object result);

    void setException(Exception exception);
}
