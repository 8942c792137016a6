// Stand-in for androidx.databinding:adapters (not served here): own code. The "android:text" adapter the
// generated bindings call: sets the text only when it differs, so a cursor isn't reset for nothing.
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (text != null && text.toString().equals(old.toString())) return;
        view.setText(text);
    }
}
