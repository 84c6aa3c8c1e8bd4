package dorletec.alwayshobdayingcertainty.dorletec.hyperprosexiaslow;

/** An internal type of a library the app carries a copy of; only named by unused helpers. */
public interface piednessparliament_2 {
}
