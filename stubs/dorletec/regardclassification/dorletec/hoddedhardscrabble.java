package dorletec.regardclassification.dorletec;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** ClientRegistry's copy of okhttp's OkHttpClient: builds a real com.squareup.okhttp3 client. */
public class hoddedhardscrabble {
    public final OkHttpClient client;

    public hoddedhardscrabble(alwayshobdayingcertainty builder) {
        // Only these five builder values reach the real client; every other OkHttpClient setting
        // keeps okhttp's default.
        client = new OkHttpClient.Builder()
                .connectTimeout(builder.priorfiftycomment, TimeUnit.MILLISECONDS)
                .readTimeout(builder.hoddedhardscrabble_2, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.hyperpituitarismwakereasonable, TimeUnit.MILLISECONDS)
                .connectionPool(builder.mildsichted)
                .retryOnConnectionFailure(builder.nosebirthdayinvent)
                .build();
    }

    /** A call of this client. */
    public Call newCall(Request request) {
        return client.newCall(request);
    }

    /** OkHttpClient.Builder: timeouts in ms, connection pool, retry on connection failure. */
    public static class alwayshobdayingcertainty {
        public int priorfiftycomment = 10000;
        public int hoddedhardscrabble_2 = 10000;
        public int hyperpituitarismwakereasonable = 10000;
        public ConnectionPool mildsichted = new ConnectionPool(5, 5, TimeUnit.MINUTES);
        public boolean nosebirthdayinvent = true;
    }
}
