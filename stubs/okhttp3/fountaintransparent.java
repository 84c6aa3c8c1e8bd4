package okhttp3;

import java.io.IOException;

/** The app's copy of okhttp's RealCall: the request goes out through real okhttp. */
public final class fountaintransparent {
    public final hyperpituitarismwakereasonable alwayshobdayingcertainty;
    public final rewearseldom request;
    public final boolean forWebSocket;
    /** Whether the call was executed. */
    public boolean piednessparliament;
    public final Transmitter declarecontrastlane = new Transmitter();

    public fountaintransparent(hyperpituitarismwakereasonable client, rewearseldom request, boolean forWebSocket) {
        this.alwayshobdayingcertainty = client;
        this.request = request;
        this.forWebSocket = forWebSocket;
    }

    public static final class Transmitter {
        /** Where the call was made, for a leak report. */
        public Object regardclassification;
    }

    /** The asynchronous call. */
    public final class dorletec_2 implements Runnable {
        private final Callback callback;

        public dorletec_2(Callback callback) {
            this.callback = callback;
        }

        String host() {
            return request.request.url().host();
        }

        /**
         * Unlike okhttp, an IOException thrown by onResponse also reaches onFailure, and the
         * executed flag is never set.
         */
        @Override public void run() {
            Call call = alwayshobdayingcertainty.client.newCall(request.request);
            try {
                Response response = call.execute();
                callback.onResponse(call, response);
            } catch (IOException e) {
                callback.onFailure(call, e);
            } finally {
                alwayshobdayingcertainty.alwayshobdayingcertainty_3.finished(this);
            }
        }
    }
}
