/*
 * Empty base that ties the view-model component to the view-model map interface.
 */
package app.di;

public abstract class ViewModelComponentBase implements viewmodel.DelegatingViewModelFactory.ViewModelMap, dagger.hilt.internal.GeneratedComponent {

}
