/*
 * View model factory of the screens (kind 0: the language list, 1: the account screens, 2 and 3:
 * the others): every view model it serves has a no-argument constructor.
 */
package app.player.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + modelClass.getName(), e);
        }
    }
}
