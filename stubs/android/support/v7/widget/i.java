// Stand-in for the Android support library's AppCompat edit text (AppCompatEditText) under its
// shortened name android.support.v7.widget.i, used here because no published package holds that
// name; no network. A plain EditText.
package android.support.v7.widget;

import android.content.Context;
import android.widget.EditText;

public class i extends EditText {
    public i(Context context) {
        super(context);
    }
}
