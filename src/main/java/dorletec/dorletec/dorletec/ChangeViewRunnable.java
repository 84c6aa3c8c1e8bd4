/*
 * A Runnable that flips the owning activity's orientation by reading the current configuration and
 * requesting the opposite one.
 */
package dorletec.dorletec.dorletec;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.qualevel.game.MainActivity;

/** 切换横竖屏: landscape becomes portrait, anything else landscape. */
public class ChangeViewRunnable implements Runnable {
    public final MainActivity owner;

    public ChangeViewRunnable(MainActivity owner) {
        this.owner = owner;
    }

    @Override public void run() {
        MainActivity activity = MainActivity.getActivity(owner);
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // A fixed orientation is requested rather than a sensor-driven one, and each run toggles
        // once, so two runs bring back the starting orientation.
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
