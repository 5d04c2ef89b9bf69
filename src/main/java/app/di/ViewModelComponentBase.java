package app.di;

/**
 * Declares the view model component's required interfaces.
 */
public abstract class ViewModelComponentBase implements o7.b_2.b_3, s7.a_2 {

}
