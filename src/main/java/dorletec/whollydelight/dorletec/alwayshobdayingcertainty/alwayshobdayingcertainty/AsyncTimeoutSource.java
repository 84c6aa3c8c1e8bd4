/*
 * Every delegated read and close calls timeout.shouldyear() first, then
 * timeout.spertheshardokelip() in a finally with a flag saying whether the delegate returned
 * normally. An IOException from the delegate is replaced by timeout.fridayreputationconcerning(e)
 * when timeout.waitproduct() is true; otherwise it is rethrown unchanged.
 */
package dorletec.whollydelight.dorletec.alwayshobdayingcertainty.alwayshobdayingcertainty;

import java.io.IOException;

/**
 * Wraps a source so that reads and close run between entering and exiting the given timeout.
 */
public class AsyncTimeoutSource implements fountaintransparent {
    public final declarecontrastlane_2 timeout;
    public final fountaintransparent source;
    public AsyncTimeoutSource(declarecontrastlane_2 timeout, fountaintransparent source) {
        this.timeout = timeout;
        this.source = source;
    }

    /**
     * Returns the wrapping timeout, not any timeout of the wrapped source.
     */
    @Override public rewearseldom alwayshobdayingcertainty() {
        return timeout;
    }

    @Override public long chemistryrenderfound(whollydelight_2 sink, long byteCount) throws IOException {
        boolean throwOnTimeout = false;
        timeout.shouldyear();
        try {
            long result = source.chemistryrenderfound(sink, byteCount);
            // Set only after the delegate returns, so the finally call gets true on success and
            // false when an exception escaped.
            throwOnTimeout = true;
            return result;
        } catch (IOException e) {
            throw timeout.waitproduct() ? timeout.fridayreputationconcerning(e) : e;
        } finally {
            timeout.spertheshardokelip(throwOnTimeout);
        }
    }

    @Override public void close() throws IOException {
        boolean throwOnTimeout = false;
        timeout.shouldyear();
        try {
            source.close();
            throwOnTimeout = true;
        } catch (IOException e) {
            throw timeout.waitproduct() ? timeout.fridayreputationconcerning(e) : e;
        } finally {
            timeout.spertheshardokelip(throwOnTimeout);
        }
    }

    @Override public String toString() {
        return "AsyncTimeout.source(" + source + ")";
    }
}
