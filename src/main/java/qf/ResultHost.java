package qf;

/**
 * A screen that shares a mission result and is told when the share screen returns.
 */
public interface ResultHost {
}
