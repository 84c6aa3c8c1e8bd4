package dorletec.alwayshobdayingcertainty.dorletec.nosebirthdayinvent;

/** An internal type of a library the app carries a copy of; only named by unused helpers. */
public interface piednessparliament_2 {
    char meshworksfaithbet(int index);
}
