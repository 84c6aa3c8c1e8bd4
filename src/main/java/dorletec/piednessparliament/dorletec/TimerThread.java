/*
 * Background looper thread keeping a rough seconds counter: once its looper is ready it posts one
 * message for 2 s later, and every handled message adds 15 to elapsed and reposts itself 15 s
 * later.
 */
package dorletec.piednessparliament.dorletec;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public class TimerThread extends HandlerThread implements Handler.Callback {
  /**
   * Stays null until onLooperPrepared runs on the started thread.
   */
  public Handler handler;
  public long elapsed = 0;

  public TimerThread(String name) {
    super(name);
  }

  @Override public boolean handleMessage(Message message) {
    // The first tick arrives at 2 s yet still adds 15, so elapsed reads 15 at 2 s and 30 at 17 s.
    elapsed += 15;
    handler.sendEmptyMessageDelayed(2, TimeUnit.SECONDS.toMillis(15));
    return true;
  }

  @Override public void onLooperPrepared() {
    handler = new Handler(Looper.myLooper(), this);
    handler.sendEmptyMessageDelayed(2, TimeUnit.SECONDS.toMillis(2));
  }
}
