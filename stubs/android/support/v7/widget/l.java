// Stand-in for the Android support library's AppCompat image view (AppCompatImageView) under its
// shortened name android.support.v7.widget.l, used here because no published package holds that
// name; no network. A plain ImageView.
package android.support.v7.widget;

import android.content.Context;
import android.widget.ImageView;

public class l extends ImageView {
    public l(Context context) {
        super(context);
    }
}
