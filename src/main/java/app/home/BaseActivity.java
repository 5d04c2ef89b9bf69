/*
 * Base activity that wires dependency injection around a lazily created ActivityComponentManager.
 * That manager supplies the generated component, which injects this activity once as a
 * HomeActivity, and an entry point on it supplies the data for the default ViewModel factory.
 * onCreate takes a SavedStateHolder from a retained ViewModel and fills in its creation extras if
 * they are unset; onDestroy clears them again.
 */
package app.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import listeners.ContextAvailableHandler;
import managers.ActivityComponentManager;
import managers.RetainedComponentManager;
import managers.SavedStateHolder;
import viewmodel.DelegatingViewModelFactory;
import viewmodel.ViewModelFactoryWrapper;

import java.util.Objects;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the double-checked lock in componentManager publishes a fully built manager
     * to other threads; componentLock guards its creation.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseActivity() {
        addOnContextAvailableListener(new ContextAvailableHandler(this, 1));
    }

    /** 委托 ActivityComponentManager 获取组件 */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** 双重检查加锁，延迟创建 ActivityComponentManager */
    public final ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    /** getDefaultViewModelProviderFactory 委托给 DelegatingViewModelFactory */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegateFactory = super.getDefaultViewModelProviderFactory();
        // 获取 ViewModelFactoryWrapper 的 EntryPoint，提供注入的组件数据
        ViewModelFactoryWrapper.Components components = EntryPoints.get(
                this, ViewModelFactoryWrapper.EntryPoint.class).getComponents();
        // Wraps the framework default factory, which must be non-null, together with the keys and
        // component builder taken from the entry point.
        return new DelegatingViewModelFactory(
                components.keys,
                Objects.requireNonNull(delegateFactory),
                components.componentBuilder);
    }

    /**
     * The injected flag turns later calls into no-ops, and it is set before injecting, so a
     * failing inject is not retried. The cast means that any subclass other than HomeActivity
     * fails with ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).inject((HomeActivity) this);
        }
    }

    public SavedStateHolder savedStateHolder;

    /** 调用 super.onCreate 后取出 SavedStateHolder */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取 SavedStateHolder，未设置 extras 时填入默认 extras
        savedStateHolder = RetainedComponentManager.createViewModelProvider(componentManager().retainedManager.owner, componentManager().retainedManager.context).get(RetainedComponentManager.RetainedViewModel.class).savedStateHolder;
        if (savedStateHolder.extras == null) {
            CreationExtras defaultExtras = getDefaultViewModelCreationExtras();
            // Throws IllegalStateException with this message when the holder does not accept
            // extras, which leaves extras unset.
            Preconditions.checkState(savedStateHolder.acceptsExtras, "setExtras should only be called for an Activity that extends ComponentActivity");
            savedStateHolder.extras = defaultExtras;
        }
    }

    /** 销毁时清空 SavedStateHolder 的 extras */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before onCreate has assigned the holder.
        if (savedStateHolder != null) {
            savedStateHolder.extras = null;
        }
    }
}
