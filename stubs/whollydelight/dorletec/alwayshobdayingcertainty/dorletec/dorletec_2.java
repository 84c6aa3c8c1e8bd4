package whollydelight.dorletec.alwayshobdayingcertainty.dorletec;

/** An internal type of a library the app carries a copy of; only named by unused helpers. */
public interface dorletec_2 {
    void put(String key, String value);
}
