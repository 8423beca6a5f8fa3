package androidx.databinding;

/**
 * The component interface that a data-binding build generates for the app. The app declares no
 * binding adapters on instances, so it has no members.
 */
public interface DataBindingComponent {
}
