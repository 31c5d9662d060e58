package spec;

/** Description of a piece of background work; {@code name} identifies it in logs. */
public final class WorkSpec {
    public String name;
}
