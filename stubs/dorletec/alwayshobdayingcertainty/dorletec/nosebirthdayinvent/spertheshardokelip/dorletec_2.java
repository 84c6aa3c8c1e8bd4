package dorletec.alwayshobdayingcertainty.dorletec.nosebirthdayinvent.spertheshardokelip;

/** An internal type of a library the app carries a copy of; only named by unused helpers. */
public interface dorletec_2 {
    interface dorletec_3 {
        Object whollydelight(String key);

        Object piednessparliament(dorletec.alwayshobdayingcertainty.dorletec.hyperpituitarismwakereasonable.declarecontrastlane_2 key);
    }
}
