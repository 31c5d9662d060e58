package results;

/** Takes what an ItemBinder hands over. */
public interface ResultConsumer {
}
