package EldaTec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Thread-safe message queue that can be used for logging integration events.
 */
class MessageLogger {
    /**
     * Shared instance for creating timestamp text.
     */
    private static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    /**
     * The queue of messages currently held.
     */
    private Vector messages;

    /**
     * Identifies the source of the messages.
     */
    private String source;

    /**
     * The target that messages should be directed to.
     */
    private String target;

    /**
     * The subscribed tags for the current logger group.
     */
    private String[] tags;

    /**
     * The number of logger instances sharing this group.
     */
    private int refCount;

    /**
     * The background worker that writes queued messages.
     */
    private LogWriter worker;

    /**
     * The current background thread.
     */
    private Thread thread;

    /**
     * A listener notified of each message.
     */
    private LogListener listener;

    /**
     * Additional options passed to the writer used in mode 5.
     */
    private LogWriterOptions extra;

    /**
     * Prefix prepended to every message.
     */
    private String prefix;

    /**
     * The current logging mode.
     */
    private int mode;

    /**
     * Protocol passed to the log writers.
     */
    private String protocol;

    /**
     * Interval passed to the default log writer.
     */
    private long interval;

    /**
     * Encoding passed to the encoded log writer, if set.
     */
    private String encoding;

    /**
     * Level passed to the default log writer.
     */
    private int level;

    /**
     * Number of messages dropped while the queue was full.
     */
    private long droppedCount = 0;

    /**
     * Creates a basic logging instance for the specified source.
     */
    public MessageLogger(String source, String path, int mode) {
        messages = new Vector();
        this.source = source;
        target = path;
        tags = new String[0];
        interval = 0;
        refCount = 0;
        worker = null;
        thread = null;
        this.mode = mode;
    }

    /**
     * Increments the number of logger instances for this group.
     */
    public int acquire() {
        // The count is not synchronized, so concurrent acquire and release calls can lose updates.
        return ++refCount;
    }

    /**
     * Reduces the number of logger instances for this group.
     */
    public int release() {
        return --refCount;
    }

    /**
     * Sets the interval passed to the default log writer.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Sets the level passed to the default log writer.
     */
    public void setLevel(int value) {
        level = value;
    }

    /**
     * Sets the protocol passed to the log writers.
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Sets the encoding passed to the encoded log writer.
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Attaches the specified listener to the current logger.
     */
    public void setListener(LogListener listener) {
        this.listener = listener;
    }

    /**
     * Attaches additional writer options to the given logger instance.
     */
    public void setExtra(LogWriterOptions extra) {
        this.extra = extra;
    }

    /**
     * Returns the name of the source of the messages.
     */
    public String getSource() {
        return source;
    }

    /**
     * Changes the standard prefix for the current logger.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Sets a specific set of tags to the current logger.
     * Any existing tags are replaced with the new ones.
     */
    public void setTags(String list) {
        if (!StringUtil.isNullOrEmpty(list)) {
            tags = StringUtil.split(list, ';');
        } else {
            tags = new String[0];
        }
    }

    /**
     * Indicates if the logger is specifically assigned
     * to a custom path.
     */
    public boolean hasTarget() {
        return !StringUtil.isNullOrEmpty(target);
    }

    /**
     * Busy waits until the current thread (if any) is exhausted.
     */
    public void awaitThread() {
        if (thread != null) {
            // This spins without sleeping and uses a full CPU until the worker thread ends.
            while (thread.isAlive()) {
                ;
            }
        }
    }

    /**
     * Adds a new message of the specified level to the queue.
     */
    public void log(int level, String msg) {
        log(level, msg, null, true);
    }

    /**
     * Adds a new message of the specified level along with optional arguments to the queue.
     * If populate argument is set to false then the created message does not have a timestamp.
     */
    public void log(int level, String msg, String[] args, boolean populate) {
        if (msg == null) {
            return;
        }

        String value = msg;

        if ((args != null) && (args.length > 0)) {
            value = StringUtil.format(value, args);
        }

        StringBuilder builder = new StringBuilder();

        if (!StringUtil.isNullOrEmpty(prefix)) {
            builder.append(prefix);
        }

        // Modes 3 and 4 never get a timestamp. In other modes the timestamp is inserted after any
        // leading line breaks and tabs, for example "\nmsg" becomes "\n<ts>\t<level>\tmsg".
        if (populate && (mode != 3) && (mode != 4)) {
            // SimpleDateFormat is not thread-safe, so every logger formats under its lock.
            String timestamp;
            synchronized (DATE_FORMAT) {
                timestamp = DATE_FORMAT.format(new Date());
            }
            int startNdx = 0;

            // Leading line breaks and tabs stay in front of the timestamp
            for (startNdx = 0; startNdx < value.length(); ++startNdx) {
                char cur = value.charAt(startNdx);

                if ((cur == '\r') || (cur == '\n') || (cur == '\t')) {
                    builder.append(cur);
                } else {
                    break;
                }
            }

            builder.append(timestamp)
                    .append("\t")
                    .append(level)
                    .append("\t")
                    .append(value.substring(startNdx));
        } else {
            builder.append(value);
        }

        // The listener is notified even in mode 3 and even when the message is later dropped.
        if (listener != null) {
            listener.onMessage(builder.toString(), level);
        }

        // Mode 3 messages go only to the listener and are never queued.
        if (mode != 3) {
            // The queue is capped at 25000 messages. Overflow is only counted, and a summary is
            // logged before the next message that fits.
            if (messages.size() >= 25000) {
                ++droppedCount;
            } else {
                if (droppedCount > 0) {
                    String dropmessage = "Dropped " + droppedCount + " messages due to exceeding the maximum log messages size.";
                    // The count is reset before the recursive log call, so that call cannot report
                    // the drops again.
                    droppedCount = 0;
                    log(level, dropmessage);
                }
                enqueue(level, builder.toString());
            }
        }
    }

    /**
     * Forces a flush of any pending messages.
     */
    public void flush() {
        if (worker != null) {
            synchronized (messages) {
                worker.flush();
            }
        }
    }

    /**
     * Adds the current message object to the queue.
     */
    private void enqueue(int level, String msg) {
        synchronized (messages) {
            messages.add(new LogMessage(level, msg));
            // The worker is created lazily on the first enqueue, and its type is chosen once by
            // mode and then by whether an encoding is set.
            startWorker();
            notifyWaiters(messages);
        }
    }

    /**
     * Performs the necessary work to initialize the log writer (if needed).
     */
    private void startWorker() {
        if (worker == null) {
            if (mode == 2) {
                worker = new SecondaryLogWriter(protocol, target, messages);
            } else if(mode == 4){
                worker = new ListenerLogWriter(protocol,target,messages);
            } else if(mode == 5){
                worker = new OptionsLogWriter(protocol, target, messages, extra);
            } else if(!StringUtil.isNullOrEmpty(encoding)){
                worker = new EncodedLogWriter(protocol, target, encoding, messages);
            }else {
                worker = new FileLogWriter(protocol, target, interval, level, messages);
            }
        }

        // A new daemon thread is started whenever the previous one has ended, reusing the same
        // worker, so the thread does not keep the JVM alive.
        if ((thread == null) || !thread.isAlive()) {
            thread = new Thread(worker);
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * Notifies any waiting thread that a message has been enqueued.
     */
    private static void notifyWaiters(Object value) {
        // The caller must hold the monitor of value; here that is the messages lock taken in
        // enqueue.
        value.notifyAll();
    }
}
