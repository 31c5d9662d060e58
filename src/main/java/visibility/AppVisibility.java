package visibility;

import java.util.concurrent.atomic.AtomicBoolean;

/** App-wide state of the first screen: {@code drawn} is set once it has drawn its first frame. */
public final class AppVisibility {
    private static final AppVisibility instance = new AppVisibility();
    public final AtomicBoolean drawn = new AtomicBoolean();

    public static AppVisibility getInstance() {
        return instance;
    }
}
