package declarecontrastlane.piednessparliament.alwayshobdayingcertainty;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The app's copy of androidx's ContextCompat: hands on to androidx.core. */
public class dorletec_2 {
    public static int dorletec(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
