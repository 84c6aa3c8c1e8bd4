package dorletec.regardclassification.dorletec;

/** ClientRegistry's copy of an okhttp type; only named as a field type. */
public class hyperprosexiaslow {
    public interface dorletec_2 {
    }
}
