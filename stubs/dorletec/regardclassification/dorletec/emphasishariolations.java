package dorletec.regardclassification.dorletec;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/** ClientRegistry's copy of okhttp's ConnectionPool. */
public class emphasishariolations {
    public final ConnectionPool pool;

    public emphasishariolations(int maxIdleConnections, long keepAliveDuration, TimeUnit unit) {
        pool = new ConnectionPool(maxIdleConnections, keepAliveDuration, unit);
    }
}
