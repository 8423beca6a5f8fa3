package logging;

/**
 * The same log as {@link Logger}, under the second name that many callers import.
 */
public class Logger2 extends Logger {

    private Logger2() {
    }
}
