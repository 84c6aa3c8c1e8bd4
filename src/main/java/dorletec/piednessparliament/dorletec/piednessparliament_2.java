/*
 * Thread pool from whose execute no Exception escapes: a rejection thrown by the configured
 * handler, or a null task, is printed and the task is dropped. The volatile static field makes a
 * shared pool, once assigned, visible to all threads, and the unit constant is seconds.
 */
package dorletec.piednessparliament.dorletec;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class piednessparliament_2 extends ThreadPoolExecutor {
    public static volatile piednessparliament_2 alwayshobdayingcertainty = null;

    public static final TimeUnit dorletec = TimeUnit.SECONDS;

    public piednessparliament_2(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedHandler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, rejectedHandler);
    }

    @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.Executor
    public void execute(Runnable runnable) {
        try {
            super.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
