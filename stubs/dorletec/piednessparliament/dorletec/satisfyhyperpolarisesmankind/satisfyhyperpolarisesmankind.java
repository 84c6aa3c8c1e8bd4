package dorletec.piednessparliament.dorletec.satisfyhyperpolarisesmankind;

import java.io.IOException;

/** The app's copy of Gson's JsonIOException. */
public class satisfyhyperpolarisesmankind extends lanternpropinesclassical {
    public satisfyhyperpolarisesmankind(IOException cause) {
        super(cause);
    }
}
