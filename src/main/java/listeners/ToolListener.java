package listeners;

/**
 * The editor as the receiver of picks from its online background list.
 */
public interface ToolListener {
}
