package whollydelight.dorletec.dorletec;

/** An internal type of a library the app carries a copy of; only named by unused helpers. */
public interface dorletec_2 {
}
