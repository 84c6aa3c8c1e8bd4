/*
 * A Runnable that passes a JSON object to the page in the game's WebView by calling the page's
 * startGame function with it.
 */
package dorletec.dorletec.dorletec;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.qualevel.game.MainActivity;

import com.alibaba.fastjson.JSONObject;

/** Hands the start data to the web game: the page's startGame(data). */
public class WebStartGameRunnable implements Runnable {
    public final MainActivity owner;
    public final JSONObject data;

    public WebStartGameRunnable(MainActivity owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override public void run() {
        ViewGroup content = MainActivity.getActivity(owner).findViewById(android.R.id.content);
        // The WebView is assumed to be the first child of the content view; any other view there
        // makes the cast throw.
        WebView webView = (WebView) content.getChildAt(0);
        // The JSON text is inlined as the argument, so {"a":1} runs as startGame({"a":1}); the
        // null callback discards the result.
        webView.evaluateJavascript("startGame(" + data.toJSONString() + ")", null);
    }
}
