/*
 * The language list's part of app.player.ui.ActionDispatcher. That class is an R8 merge of many
 * screens' one-argument callbacks; branch 0, the one the language list builds, lives here under
 * the same number, so the language screen does not wait for every other screen that class
 * reaches. Branch 0: a language row was picked: the code goes into the view model's flow, is
 * saved (with the flags the me page reads when it opens next), and becomes the app locale.
 */
package app.player.ui.language;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import app.player.ui.HistoryFragment;
import app.player.ui.LanguageViewModel;
import app.player.ui.ListItem;
import app.player.ui.LocaleHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import net.veltanix.AppPrefs;

public final class ActionDispatcher implements Function1 {
    public final int branch;
    public final Object target;

    public ActionDispatcher(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public Object invoke(Object obj) {
        return a(obj);
    }

    public Object dispatch(Object obj) {
        return a(obj);
    }

    public Object a(Object obj) {
        HistoryFragment historyFragment = (HistoryFragment) this.target;
        ListItem listItem = (ListItem) obj;
        Intrinsics.checkNotNullParameter(listItem, "item");
        LanguageViewModel languageViewModel = (LanguageViewModel) historyFragment.viewModel.getValue();
        String code = listItem.code;
        languageViewModel.flow.setValue(code);
        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
        prefs.edit().putBoolean("key_skip_device_binding", true).apply();
        prefs.edit().putBoolean("key_language_switching", true).apply();
        prefs.edit().putString("key_app_language", code).apply();
        LocaleHelper.currentLocale = code;
        LocaleListCompat localeList = LocaleListCompat.forLanguageTags(LocaleHelper.languageTag(code));
        if (!localeList.equals(AppCompatDelegate.getApplicationLocales())) {
            AppCompatDelegate.setApplicationLocales(localeList);
        }
        return Unit.INSTANCE;
    }
}
