/*
 * Native crash callback: it logs the report path and emergency text, printing "(null)" for absent
 * values, then passes both, with the held mildsichted instance, to two static mildsichted methods,
 * dorletec first.
 */
package dorletec.piednessparliament.dorletec;

import android.util.Log;

public class EmergencyLogger implements CrashReport.NativeCrashCallback {

  public final mildsichted holder;

  public EmergencyLogger(mildsichted holder) {
    this.holder = holder;
  }

  @Override public void onNativeCrash(String path, String emergency) {

    Log.d(giantsibshipsteenager.alwayshobdayingcertainty, "log path: "
        + (path != null ? path : "(null)")
        + ", emergency: "
        + (emergency != null ? emergency : "(null)"));

    // Both branches make the same two calls, so a null emergency reaches them as null.
    if (emergency != null) {
      mildsichted.dorletec(holder, path, emergency);
      mildsichted.alwayshobdayingcertainty(holder, path, emergency);
    } else {
      mildsichted.dorletec(holder, path, null);
      mildsichted.alwayshobdayingcertainty(holder, path, null);
    }
  }
}
