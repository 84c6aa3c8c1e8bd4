package dorletec.alwayshobdayingcertainty.dorletec.blanketinvitation;

/** An internal type of a library the app carries a copy of; only named by unused helpers. */
public interface tropicalclarendonsemperor {
}
