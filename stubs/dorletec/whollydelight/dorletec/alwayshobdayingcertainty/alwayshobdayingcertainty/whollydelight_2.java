package dorletec.whollydelight.dorletec.alwayshobdayingcertainty.alwayshobdayingcertainty;

/** An internal type of a library the app carries a copy of; only named by unused helpers. */
public interface whollydelight_2 {
}
