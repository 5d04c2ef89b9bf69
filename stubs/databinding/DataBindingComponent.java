// Stand-in for androidx.databinding.DataBindingComponent (generated data-binding runtime under a renamed package).
package databinding;

public interface DataBindingComponent {
}
