// Stand-in for the AiDesk customer-service SDK (not served by any registry here): the chat screen, plain — it shows
// who is logged in and the options chosen. Declared in the app's manifest.
package aidesk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AiDeskChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("客服会话\n");
        for (String key : new String[] {"user", "options"}) {
            Bundle b = getIntent().getBundleExtra(key);
            if (b == null) continue;
            for (String k : b.keySet()) text.append(k).append(": ").append(b.get(k)).append('\n');
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
