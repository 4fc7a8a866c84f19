package base;

/**
 * Common type of the app's panels.
 */
public abstract class BasePanel {
}
