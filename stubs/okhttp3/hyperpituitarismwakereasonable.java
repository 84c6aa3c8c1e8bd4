package okhttp3;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The app's copy of okhttp's OkHttpClient: sends through a real com.squareup.okhttp3 client. */
public class hyperpituitarismwakereasonable {
    public final OkHttpClient client = new OkHttpClient();
    public final dorletec_2 alwayshobdayingcertainty_3 = new dorletec_2();

    /** Dispatcher: running and ready asynchronous calls. */
    public static final class dorletec_2 {
        public final Deque<fountaintransparent.dorletec_2> declarecontrastlane = new ArrayDeque<>();
        public final Deque<fountaintransparent.dorletec_2> alwayshobdayingcertainty = new ArrayDeque<>();
        private ExecutorService executor;

        /** Running calls to the host of call. */
        public synchronized int regardclassification(fountaintransparent.dorletec_2 call) {
            int count = 0;
            for (fountaintransparent.dorletec_2 running : declarecontrastlane) {
                if (running.host().equals(call.host())) count++;
            }
            return count;
        }

        public synchronized ExecutorService dorletec() {
            if (executor == null) {
                executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>());
            }
            return executor;
        }

        /** A call is done: it leaves the running queue and the next ready call starts. */
        synchronized void finished(fountaintransparent.dorletec_2 call) {
            declarecontrastlane.remove(call);
            // Unlike okhttp's Dispatcher, the next ready call starts without checking the total or
            // per-host limits on running calls.
            fountaintransparent.dorletec_2 next = alwayshobdayingcertainty.poll();
            if (next != null) {
                declarecontrastlane.add(next);
                dorletec().execute(next);
            }
        }
    }
}
