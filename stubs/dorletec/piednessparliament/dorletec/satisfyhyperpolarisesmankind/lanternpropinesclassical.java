package dorletec.piednessparliament.dorletec.satisfyhyperpolarisesmankind;

/** The app's copy of Gson's JsonParseException. */
public class lanternpropinesclassical extends RuntimeException {
    public lanternpropinesclassical(Throwable cause) {
        super(cause);
    }
}
