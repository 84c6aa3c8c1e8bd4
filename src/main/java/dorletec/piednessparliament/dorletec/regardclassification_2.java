/*
 * Thread factory that places every thread in the thread group of whoever constructed it and
 * numbers threads from 1 with an atomic counter.
 */
package dorletec.piednessparliament.dorletec;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class regardclassification_2 implements ThreadFactory {

    public final ThreadGroup dorletec;

    public AtomicInteger alwayshobdayingcertainty = new AtomicInteger(0);

    public regardclassification_2() {
        this.dorletec = Thread.currentThread().getThreadGroup();
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        // The third thread is named with the full class name plus "'s thread 3"; stack size 0 lets
        // the VM choose, and daemon status follows the thread calling newThread.
        Thread thread = new Thread(this.dorletec, runnable, regardclassification_2.class.getName() + "'s thread " + this.alwayshobdayingcertainty.incrementAndGet(), 0L);
        // New threads otherwise inherit the creating thread's priority.
        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        return thread;
    }
}
