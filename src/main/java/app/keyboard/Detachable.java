package app.keyboard;

/**
 * Something attached to a view or activity that can be let go of again.
 */
public interface Detachable {
    void release();
}
