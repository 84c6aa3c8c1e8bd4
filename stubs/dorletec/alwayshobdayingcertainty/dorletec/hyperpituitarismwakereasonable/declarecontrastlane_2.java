package dorletec.alwayshobdayingcertainty.dorletec.hyperpituitarismwakereasonable;

/** An internal type of a library the app carries a copy of; only named by unused helpers. */
public interface declarecontrastlane_2 {
}
