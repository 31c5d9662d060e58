package core;

/**
 * Base type of the task that AppOpenAdManager keeps as its dispatcher when the app comes to the
 * foreground; callers only hold it.
 */
public abstract class Dispatcher {
}
