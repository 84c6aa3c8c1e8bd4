package dorletec.alwayshobdayingcertainty.dorletec.nosebirthdayinvent.spertheshardokelip;

/** An internal type of a library the app carries a copy of; only named by unused helpers. */
public interface hoddedhardscrabble {
}
