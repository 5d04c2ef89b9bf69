package databinding;

/** The component a generated binding may be given; the bindings here are built without one. */
public interface DataBindingComponent {
}
