package dorletec.whollydelight.dorletec.alwayshobdayingcertainty.alwayshobdayingcertainty;

/** An internal type of a library the app carries a copy of; only named by unused helpers. */
public interface fountaintransparent extends java.io.Closeable {
    rewearseldom alwayshobdayingcertainty();

    long chemistryrenderfound(whollydelight_2 sink, long byteCount) throws java.io.IOException;
}
