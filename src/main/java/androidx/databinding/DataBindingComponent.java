package androidx.databinding;

/**
 * The component handed to the binding classes (the data-binding compiler writes this interface in
 * an Android build, with a getter per class holding instance binding adapters; this app has none).
 */
public interface DataBindingComponent {
}
