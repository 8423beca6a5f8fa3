package app.player.callback;

/**
 * A deferred action of the player. Each implementer answers the one entry point its caller uses.
 */
public interface PlayerCallback {
    default void execute() {
    }

    default void onAction() {
    }

    default void onCompleted() {
    }

    default void onComplete() {
    }

    default void onChanged() {
    }
}
