package regardclassification.giantsibshipsteenager.alwayshobdayingcertainty;

/** An internal type of a library the app carries a copy of; only named by unused helpers. */
public abstract class piednessparliament_2 {
    public static void regardclassification(String key, String value) {
    }
}
