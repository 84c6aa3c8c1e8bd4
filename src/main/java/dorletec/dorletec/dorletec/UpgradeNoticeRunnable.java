/*
 * A Runnable that shows a one-button alert dialog with a given message over the owning activity.
 */
package dorletec.dorletec.dorletec;

import android.app.AlertDialog;

import com.qualevel.game.MainActivity;
import com.xinxin.hhxsjhffb.R;

/** Shows the notice that the client must be upgraded. */
public class UpgradeNoticeRunnable implements Runnable {
    public final MainActivity owner;
    public final String message;

    public UpgradeNoticeRunnable(MainActivity owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override public void run() {
        // The OK button gets no listener, so pressing it only dismisses the dialog; building and
        // showing it needs the UI thread.
        new AlertDialog.Builder(MainActivity.getActivity(owner))
                .setTitle(R.string.alert)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
