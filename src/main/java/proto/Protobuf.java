package proto;

/** The protobuf settings of a field, stored in its descriptor under Protobuf.class. */
public interface Protobuf {
}
