/*
 * A WebViewClient for the game's WebView whose only change is what happens once a page has loaded.
 */
package dorletec.dorletec.dorletec;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualevel.game.MainActivity;

/** The web game's client: when the page has loaded, the loading cover over it goes. */
public class GameWebViewClient extends WebViewClient {
    public final MainActivity owner;

    public GameWebViewClient(MainActivity owner) {
        this.owner = owner;
    }

    @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Every child view of the WebView is removed, and this runs for each finished page,
        // reloads included.
        view.removeAllViews();
    }
}
