// Stand-in for the rewarded ad that the boost page shows while a free credit is checked (no ad
// network here): a dialog that shows the ad until it is dismissed.
package ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class RewardAd extends Dialog {
    public RewardAd(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText("Reklam");
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
    }
}
