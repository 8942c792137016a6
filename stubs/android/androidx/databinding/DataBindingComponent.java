// Stand-in for androidx.databinding:databinding-runtime (not served here): own code written from the app's
// generated binding classes. The component that carries instance binding adapters; this app has none.
package androidx.databinding;

public interface DataBindingComponent {
}
