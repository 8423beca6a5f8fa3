/*
 * Static logging facade: all public methods funnel into two write overloads that check enabled and
 * silent, turn the input into text, and print it at one priority under the shared tag. The Object
 * overload prints a Throwable as its stack trace and anything else through String.valueOf; the
 * format overload falls back to the pattern plus the raw arguments when formatting fails. caller
 * walks the current thread's stack to name the first frame outside this class. The many method
 * names map onto four priorities: debug, info, warn and error.
 */
package logging;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * The app's log. Every call writes one line through android.util.Log under {@link #tag}, while
 * {@link #enabled} is set and {@link #silent} is not. A Throwable message is written with its stack
 * trace. Calls with arguments take the message as a String.format pattern; a Throwable as the last
 * argument also adds its stack trace.
 */
public class Logger {

    /**
     * Public and mutable, so a change applies to every line written after it.
     */
    public static String tag = "videoplayer";

    public static boolean enabled = true;

    /** Set from the debug screen to stop all output. */
    public static boolean silent = false;

    protected Logger() {
    }

    /**
     * Both flags are checked before any text is built, so no stack trace is rendered while output
     * is off; a null message prints as null.
     */
    private static void write(int priority, Object message) {
        if (!enabled || silent) {
            return;
        }
        String text;
        if (message instanceof Throwable) {
            text = Log.getStackTraceString((Throwable) message);
        } else {
            text = String.valueOf(message);
        }
        Log.println(priority, tag, text);
    }

    private static void write(int priority, String format, Object... args) {
        if (!enabled || silent) {
            return;
        }
        String text;
        // With no arguments the pattern is printed as it stands, so logFuncInfo("done 100%")
        // reaches here with an empty array and prints without going through String.format.
        if (args == null || args.length == 0) {
            text = String.valueOf(format);
        } else {
            try {
                text = String.format(format, args);
            } catch (IllegalFormatException | NullPointerException e) {
                text = format + " " + Arrays.toString(args);
            }
            // Runs after formatting, whether it worked or not, so a trailing Throwable can fill a
            // %s and also add its trace; a Throwable in any other position adds no trace.
            Object last = args[args.length - 1];
            if (last instanceof Throwable) {
                text = text + "\n" + Log.getStackTraceString((Throwable) last);
            }
        }
        Log.println(priority, tag, text);
    }

    /** The class, method and line that called into this logger. */
    private static String caller() {
        // Skips the runtime and Thread frames that getStackTrace reports first, and every frame
        // whose class name starts with this class's name, which covers its nested classes; returns
        // an empty string if no frame is left.
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            String name = element.getClassName();
            if (!name.equals("dalvik.system.VMStack") && !name.equals(Thread.class.getName())
                    && !name.startsWith(Logger.class.getName())) {
                // Gives text such as com.example.Foo.bar(Foo.java:42).
                return element.getClassName() + "." + element.getMethodName()
                        + "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
            }
        }
        return "";
    }

    // debug

    public static void a(Object message) {
        write(Log.DEBUG, message);
    }

    public static void a(String format, Object... args) {
        write(Log.DEBUG, format, args);
    }

    public static void d(Object message) {
        write(Log.DEBUG, message);
    }

    public static void d(String format, Object... args) {
        write(Log.DEBUG, format, args);
    }

    public static void debug(Object message) {
        write(Log.DEBUG, message);
    }

    public static void debug(String format, Object... args) {
        write(Log.DEBUG, format, args);
    }

    public static void debugFormat(String format, Object... args) {
        write(Log.DEBUG, format, args);
    }

    public static void debugException(Object throwable) {
        write(Log.DEBUG, throwable);
    }

    public static void logDebug(Object message) {
        write(Log.DEBUG, message);
    }

    public static void logDebug(String format, Object... args) {
        write(Log.DEBUG, format, args);
    }

    /**
     * Prints only where it was called from, at debug priority.
     */
    public static void log() {
        write(Log.DEBUG, caller());
    }

    public static void log(Object message) {
        write(Log.DEBUG, message);
    }

    public static void logf(Object message) {
        write(Log.DEBUG, message);
    }

    public static void logf(String format, Object... args) {
        write(Log.DEBUG, format, args);
    }

    public static void logFormat(Object message) {
        write(Log.DEBUG, message);
    }

    public static void logFormat(String format, Object... args) {
        write(Log.DEBUG, format, args);
    }

    public static void logWithArgs(String format, Object... args) {
        write(Log.DEBUG, format, args);
    }

    /**
     * The caller text becomes part of the pattern, so with arguments it passes through
     * String.format together with the rest.
     */
    public static void logFuncInfo(String format, Object... args) {
        write(Log.DEBUG, caller() + " " + format, args);
    }

    public static void logMessage(Object message) {
        write(Log.DEBUG, message);
    }

    public static void logMessages(Object message) {
        write(Log.DEBUG, message);
    }

    public static void trace() {
        write(Log.DEBUG, caller());
    }

    public static void logCaller() {
        write(Log.DEBUG, caller());
    }

    // info

    public static void i(Object message) {
        write(Log.INFO, message);
    }

    public static void info(Object message) {
        write(Log.INFO, message);
    }

    public static void info(String format, Object... args) {
        write(Log.INFO, format, args);
    }

    public static void logInfo(Object message) {
        write(Log.INFO, message);
    }

    public static void logInfo(String format, Object... args) {
        write(Log.INFO, format, args);
    }

    // warning

    public static void warn(Object message) {
        write(Log.WARN, message);
    }

    public static void warning(Object message) {
        write(Log.WARN, message);
    }

    public static void logWarning(Object message) {
        write(Log.WARN, message);
    }

    // error

    public static void c(Object throwable) {
        write(Log.ERROR, throwable);
    }

    public static void e(Object message) {
        write(Log.ERROR, message);
    }

    public static void e(String format, Object... args) {
        write(Log.ERROR, format, args);
    }

    /** Logs the arguments one after another. */
    public static void e(Object... args) {
        // Reached when the first argument is not a String, since e(String, Object...) is the more
        // specific match for a String first argument: e(1, 2) prints [1, 2]. The joined text goes
        // to the Object overload, so a Throwable here appears through its toString, not as a stack
        // trace; a null array prints null.
        write(Log.ERROR, args == null ? null : Arrays.toString(args));
    }

    public static void error(Object message) {
        write(Log.ERROR, message);
    }

    public static void error(String format, Object... args) {
        write(Log.ERROR, format, args);
    }

    public static void exception(Object throwable) {
        write(Log.ERROR, throwable);
    }

    public static void logError(Object message) {
        write(Log.ERROR, message);
    }

    public static void logException(Object throwable) {
        write(Log.ERROR, throwable);
    }

    public static void logThrowable(Object throwable) {
        write(Log.ERROR, throwable);
    }

    public static void printException(Object throwable) {
        write(Log.ERROR, throwable);
    }

    public static void printStackTrace(Object throwable) {
        write(Log.ERROR, throwable);
    }

    public static void printThrowable(Object throwable) {
        write(Log.ERROR, throwable);
    }

    public static void setLoggingThrowable(Object throwable) {
        write(Log.ERROR, throwable);
    }

    /** Logs the throwable to the device log, which is this app's log file. */
    public static void logToFile(Object throwable) {
        write(Log.ERROR, throwable);
    }
}
