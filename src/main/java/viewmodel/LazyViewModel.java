/*
 * A fragment's view model resolved on first use: androidx.lifecycle.ViewModelLazy under the name
 * the library screens use (class, store producer, factory producer, extras producer).
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class LazyViewModel implements Lazy<ViewModel> {
    private final ViewModelLazy<ViewModel> delegate;

    public LazyViewModel(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        this.delegate = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public ViewModel getValue() {
        return delegate.getValue();
    }

    @Override
    public boolean isInitialized() {
        return delegate.isInitialized();
    }
}
