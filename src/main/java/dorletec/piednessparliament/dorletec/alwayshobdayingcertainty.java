/*
 * Settings object whose constructor copies the five values of the nested holder once, so later
 * edits to the holder do not reach it; the uncaught-exception handler reads the string, both ints
 * and the callback from here.
 */
package dorletec.piednessparliament.dorletec;

public class alwayshobdayingcertainty {
    public boolean dorletec;
    public int alwayshobdayingcertainty;
    public String regardclassification;
    /* Callback told about an uncaught exception. */
    public ExceptionHandler whollydelight;
    /* Extra seconds to wait after the callback before the process is killed. */
    public int declarecontrastlane;

    public static class dorletec_2 {
        public int alwayshobdayingcertainty;

        public int declarecontrastlane;

        public String regardclassification;

        public boolean dorletec;

        public ExceptionHandler whollydelight;
    }

    /**
     * A null config throws NullPointerException on the first read.
     */
    public alwayshobdayingcertainty(dorletec_2 config) {
        this.dorletec = config.dorletec;
        this.alwayshobdayingcertainty = config.alwayshobdayingcertainty;
        this.regardclassification = config.regardclassification;
        this.whollydelight = config.whollydelight;
        this.declarecontrastlane = config.declarecontrastlane;
    }
}
