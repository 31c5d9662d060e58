package proto;

/** An enum value with its own protobuf number. */
public interface ProtoEnum {
    int number();
}
