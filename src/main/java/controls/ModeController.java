package controls;

import modes.Mode;

/**
 * Told which mode to use from now on.
 */
public interface ModeController {
    void setMode(Mode mode);
}
