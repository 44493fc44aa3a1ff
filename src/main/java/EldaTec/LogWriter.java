package EldaTec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Background worker that drains a MessageLogger's queue. Its thread writes what is queued, waits
 * up to the interval for more, then ends; the logger starts a new thread on the next message.
 * Draining and writing both hold the queue's lock, so flush() and the thread never reorder lines.
 */
abstract class LogWriter implements Runnable {
    /** Path of the log file; without one the messages are dropped. */
    protected final String target;

    /** Milliseconds the thread waits for more messages before it ends; 0 ends it at once. */
    protected final long interval;

    /**
     * Shared with the logger. Its monitor guards both the queue and the file, and wait() releases
     * it so messages can still be queued.
     */
    private final Vector messages;

    protected LogWriter(String target, long interval, Vector messages) {
        this.target = target;
        this.interval = interval;
        this.messages = messages;
    }

    public void run() {
        synchronized (messages) {
            try {
                while (true) {
                    // wait can return early on a notify or spuriously; the loop checks again, so
                    // an early wake only drains sooner.
                    if (messages.isEmpty() && interval > 0) {
                        messages.wait(interval);
                    }
                    if (messages.isEmpty()) {
                        // A message queued while this thread is ending waits for the next one or
                        // for flush(), since the logger sees the thread still alive.
                        return;
                    }
                    flush();
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag for whoever owns the thread. Anything still queued
                // waits for the next thread or flush().
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Writes and removes every queued message.
     */
    public void flush() {
        synchronized (messages) {
            if (messages.isEmpty()) {
                return;
            }
            // The queue is copied and cleared before the target check, so it empties even when
            // there is no file or the write fails.
            List<LogMessage> batch = new ArrayList<LogMessage>();
            for (Object m : messages) {
                batch.add((LogMessage) m);
            }
            messages.clear();
            if (StringUtil.isNullOrEmpty(target)) {
                return;
            }
            try {
                write(batch);
            } catch (IOException e) {
                // A log that cannot be written must not fail the driver's work; the batch is lost.
            }
        }
    }

    /**
     * Writes one batch of messages, oldest first.
     */
    protected abstract void write(List<LogMessage> batch) throws IOException;
}
