package dorletec.whollydelight.dorletec.alwayshobdayingcertainty.alwayshobdayingcertainty;

/** An internal type of a library the app carries a copy of; only named by unused helpers. */
public abstract class declarecontrastlane_2 extends rewearseldom {
    public abstract void shouldyear();

    public abstract boolean waitproduct();

    public abstract java.io.IOException fridayreputationconcerning(java.io.IOException cause);

    public abstract void spertheshardokelip(boolean throwOnTimeout);
}
