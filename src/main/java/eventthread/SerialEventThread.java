/*
 * Runs tasks one after another on a single thread that is created on demand and dropped when idle.
 * execute runs a task at once when called on that thread; otherwise enqueue submits it under a
 * class-wide lock that guards the executor, the current thread and a pending-task count.
 */
package eventthread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Simple thread utility methods.
 */
public final class SerialEventThread extends Thread {

  public static final Logger logger = Logger.getLogger(SerialEventThread.class.getName());

  public static final EventThreadFactory threadFactory = new EventThreadFactory();

  public static ExecutorService executor;

  public static final class EventThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
      // Recording the new thread lets execute recognise calls made from it.
      currentThread = new SerialEventThread(runnable);
      currentThread.setName("EventThread");
      currentThread.setDaemon(Thread.currentThread().isDaemon());
      return currentThread;
    }
  }

  public static SerialEventThread currentThread;

  public static int activeTaskCount = 0;

  public SerialEventThread(Runnable runnable) {
    super(runnable);
  }

  public static void execute(Runnable runnable) {
    // Running inline keeps a task issued from the event thread from waiting behind the task that
    // issued it.
    if (Thread.currentThread() == currentThread) {
      runnable.run();
    } else {
      enqueue(runnable);
    }
  }


  public static void enqueue(final Runnable runnable) {
    Executor executor;
    synchronized (SerialEventThread.class) {
      // Counting before submission means a finishing task can't see zero while this one is
      // pending: enqueue two tasks and the count is 2; the first finish leaves 1 and keeps the
      // executor, and the second drops it to 0.
      activeTaskCount++;
      if (SerialEventThread.executor == null) {
        SerialEventThread.executor = Executors.newSingleThreadExecutor(threadFactory);
      }
      executor = SerialEventThread.executor;
    }
    executor.execute(new Runnable() {
      @Override
      public final void run() {
        try {
          runnable.run();
        } catch (Throwable exception) {
          logger.log(Level.SEVERE, "Task threw exception", exception);
          throw exception;
        } finally {
          // The executor and its thread are dropped once no queued task remains.
          synchronized (SerialEventThread.class) {
            if (--activeTaskCount == 0) {
              SerialEventThread.executor.shutdown();
              SerialEventThread.executor = null;
              currentThread = null;
            }
          }
        }
      }
    });
  }

}
