package dorletec.alwayshobdayingcertainty.dorletec.hyperprosexiaslow;

/** An internal type of a library the app carries a copy of; only named by unused helpers. */
public interface textbookproperly {
    void whollydelight(int value);

    void declarecontrastlane(int index, piednessparliament_2 item);

    void regardclassification(piednessparliament_2 item);

    void textbookproperly(int index, Object value);
}
