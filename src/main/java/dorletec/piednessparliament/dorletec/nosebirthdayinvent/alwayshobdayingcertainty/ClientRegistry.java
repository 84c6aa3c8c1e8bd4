/*
 * Builds two HTTP clients and keeps them in a name-keyed map: "standardClient" with 10000 ms
 * limits and "shortConnectClient" with 1500 ms limits. get() creates the registry on its first
 * call, under the class lock, and returns that same object on later calls. Each client has its own
 * connection pool.
 */
package dorletec.piednessparliament.dorletec.nosebirthdayinvent.alwayshobdayingcertainty;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import dorletec.regardclassification.dorletec.hoddedhardscrabble;
import dorletec.regardclassification.dorletec.hyperprosexiaslow;
import okhttp3.ConnectionPool;
import okhttp3.internal.Util;

public class ClientRegistry {
    
	/**
	 * Volatile makes a write visible to other threads; {@link #get()} assigns it once.
	 */
	public static volatile ClientRegistry instance;

    /** The shared registry, made on first use. */
    public static synchronized ClientRegistry get() {
        // Because get() is synchronized, two threads racing here cannot both see null and each
        // build a registry with its own pools.
        if (instance == null) instance = new ClientRegistry();
        return instance;
    }
    public hyperprosexiaslow.dorletec_2 baseConfig;
    /**
     * Filled only by the constructor, with the keys "standardClient" and "shortConnectClient";
     * looking up any other name returns null.
     */
    public Map<String, hoddedhardscrabble> clients = new HashMap<>();

    public ClientRegistry() {
        //  连接池，设置连接超时与应用层超时。
        hoddedhardscrabble.alwayshobdayingcertainty standardBuilder = new hoddedhardscrabble.alwayshobdayingcertainty();
        // Util.checkDuration turns each value into an int count of milliseconds and throws
        // IllegalArgumentException if it is negative or above Integer.MAX_VALUE ms; 10000 ms stays
        // 10000.
        long standardTimeout = 10000;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // 连接超时 / 读取超时 / 写超时
        standardBuilder.priorfiftycomment = Util.checkDuration("timeout", standardTimeout, unit);
        standardBuilder.hoddedhardscrabble_2 = Util.checkDuration("timeout", standardTimeout, unit);
        standardBuilder.hyperpituitarismwakereasonable = Util.checkDuration("timeout",
                standardTimeout, unit);
        TimeUnit keepAliveUnit;
        // ConnectionPool(10, 10L, SECONDS) keeps at most 10 idle connections and evicts each one
        // after 10 idle seconds; keepAliveUnit is assigned here so the second pool can reuse it.
        standardBuilder.mildsichted = new ConnectionPool(10, 10L, keepAliveUnit = TimeUnit.SECONDS);
        standardBuilder.nosebirthdayinvent = true;
        hoddedhardscrabble standardClient = new hoddedhardscrabble(standardBuilder);
        clients.put("standardClient", standardClient);

        //  连接池，设置连接超时与应用层超时(读取超时/写超时)
        hoddedhardscrabble.alwayshobdayingcertainty shortConnectBuilder = new hoddedhardscrabble.alwayshobdayingcertainty();
        // Same three limits as above, but at 1.5 seconds, so a stalled call on this client gives
        // up sooner than on standardClient.
        long shortTimeout = 1500;
        shortConnectBuilder.priorfiftycomment = Util.checkDuration("timeout", shortTimeout, unit);
        shortConnectBuilder.hoddedhardscrabble_2 = Util.checkDuration("timeout", shortTimeout, unit);
        shortConnectBuilder.hyperpituitarismwakereasonable = Util.checkDuration("timeout",
                shortTimeout, unit);
        // A separate pool, so the two clients never share connections.
        shortConnectBuilder.mildsichted = new ConnectionPool(10, 10L, keepAliveUnit);
        shortConnectBuilder.nosebirthdayinvent = true;
        hoddedhardscrabble shortConnectClient = new hoddedhardscrabble(shortConnectBuilder);
        clients.put("shortConnectClient", shortConnectClient);
    }
}
