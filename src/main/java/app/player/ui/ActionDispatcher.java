/*
 * Routes a one-argument callback to one of many unrelated actions. The int branch fixed at
 * construction picks a switch case in a(), and target holds the object that case casts and works
 * on. Each screen builds its own instance, so branch and target must agree with the case's cast,
 * or a() throws ClassCastException. Most cases cause side effects, such as writing AppPrefs.prefs,
 * starting work through z_2.s or changing view visibility, and then return Z8.o_2.a. A few return
 * a computed value instead. Several cases end in o9.j.j(...) followed by throw null when a needed
 * field is null, so any steps after that point never run.
 */
package app.player.ui;

import B9.Y_2;


import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.E_2;

import c.t_2;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.CheckIn;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.Subtitle;
import com.fenvaro.ellatia.entity.VideoSource;
import com.facebook.shimmer.ShimmerFrameLayout;

import h2.C_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;

import app.coin.CoinRewardDialogFragment;
import app.episode.EpisodeDialog;
import app.episode.QualityAdapter;
import app.episode.QualityCoroutine;
import app.home2.CardViewHolder;
import app.home2.CategoryFragment;
import app.home2.CompactViewHolder;
import app.home2.EllatiaViewHolder;
import app.library.LibraryBinding;
import app.lifecycle.flow.DeferredTask;
import app.loading.LoadingDialogFragment;
import app.locale.SubtitleDialog;
import app.locale.SubtitleEmitter;
import app.playback.PlaybackRateEmitter;
import app.playback.SpeedCoroutine;
import app.playback.speed.SpeedDialogCoroutine;
import app.playback.speed.SpeedDialogFragment;
import app.quality.ui.QualityDialog;
import app.reward.CheckInCoroutine;
import app.reward.RewardsFragment;
import app.reward.RewardsViewModel;
import app.search.SearchFragment;
import app.search.SearchHistory;
import app.search.SearchHistoryDao;
import app.subtitle.SubtitleCoroutine;
import app.subtitle.SubtitleDialogFragment;
import app.ui3.TypedWrapper;
import app.ui4.HomeFragment;
import app.unlock.UnlockPolicy;
import app.worker.OfferAdapter;
import app.worker.OfferViewHolder;
import net.veltanix.AppPrefs;

import x8.F_2;
import x8.G_2;

import y9.z_2;

/**
 * One-argument callback shared by many screens; {@link #branch} selects the action run on {@link #target}.
 */
public final class ActionDispatcher implements n9.l_2 {
    /**
     * Selects the case on every call to a(). Any value not listed, including those above 28, falls
     * to the default case.
     */
    public final int branch;
    /**
     * The object the selected case casts and acts on; its type must match the branch, e.g. a
     * HistoryFragment for branch 0 or a Set for branch 6.
     */
    public final Object target;

    public ActionDispatcher(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    /**
     * Always selects branch 5, the search-history insert, with the history row as target.
     */
    public ActionDispatcher(SearchHistoryDao dao, SearchHistory history) {
        this.branch = 5;
        this.target = history;
    }

    @Override // n9.l_2
    public final Object a(Object obj) {
        switch (this.branch) {
            case 0:
                // Branch 0: a language row was picked. The code goes into the view model's flow
                // first, then into three separate AppPrefs writes, then into the platform locale.
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                ListItem listItem = (ListItem) obj;
                o9.j.e(listItem, "item");
                LanguageViewModel languageViewModel = (LanguageViewModel) historyFragment.viewModel.getValue();
                historyFragment.requireActivity();
                String str2 = listItem.code;
                Y_2 stateFlow = languageViewModel.flow;
                stateFlow.getClass();
                stateFlow.c0(null, str2);
                // Each write uses its own editor and apply(). If AppPrefs.prefs is null, the first
                // check stops the branch before any flag or language is written.
                SharedPreferences sharedPreferences = AppPrefs.prefs;
                if (sharedPreferences == null) {
                    o9.j.j("sp");
                    throw null;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("key_skip_device_binding", true);
                editor.apply();
                SharedPreferences sharedPreferences2 = AppPrefs.prefs;
                if (sharedPreferences2 == null) {
                    o9.j.j("sp");
                    throw null;
                }
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putBoolean("key_language_switching", true);
                editor2.apply();
                SharedPreferences sharedPreferences3 = AppPrefs.prefs;
                if (sharedPreferences3 == null) {
                    o9.j.j("sp");
                    throw null;
                }
                SharedPreferences.Editor editor3 = sharedPreferences3.edit();
                editor3.putString("key_app_language", str2);
                editor3.apply();
                // LocaleHelper.currentLocale is set before the locale list is built, so in-process
                // readers see the new code even when the platform step below does nothing.
                LocaleHelper.currentLocale = str2;
                M.e_2 localeList = M.e_2.a(LocaleHelper.languageTag(str2));
                Objects.requireNonNull(localeList);
                // From API 33 the system locale manager applies the app locale; before that it is stored and applied in-process
                if (Build.VERSION.SDK_INT >= 33) {
                    Object localeManager = h.m_2.b();
                    // When no locale manager object is returned, nothing more is applied on API 33
                    // and above.
                    if (localeManager != null) {
                        h.l_2.b(localeManager, h.k_2.a(localeList.a.a.toLanguageTags()));
                    }
                } else if (!localeList.equals(h.m_2.c)) {
                    synchronized (h.m_2.h_3) {
                        h.m_2.c = localeList;
                        h.m_2.a();
                    }
                }
                return Z8.o_2.a;
            case 1:
                // Branch 1: finishes the whole activity hosting the loading dialog, not only the
                // dialog.
                o9.j.e((t_2) obj, "$this$addCallback");
                ((LoadingDialogFragment) this.target).requireActivity().finish();
                return Z8.o_2.a;
            case 2:
                FragmentActivity hostActivity;
                VideoSource videoSource = (VideoSource) obj;
                o9.j.e(videoSource, "videoSource");
                QualityDialog qualityDialog = (QualityDialog) this.target;
                // Branch 2: a source whose id is "high", or whose ladder w9.t_2.A matches against
                // "1080p", is gated while UnlockPolicy.isUnlocked() is false. For example, id
                // "high" while locked opens the coin dialog instead of switching quality.
                if ((o9.j.a(videoSource.getId(), "high") || w9.t_2.A(videoSource.getLadder(), "1080p")) && !UnlockPolicy.isUnlocked()) {
                    // The gated source is kept on the dialog before the reward dialog is built.
                    // The DeferredTask receives the dialog itself, not the source.
                    qualityDialog.selectedSource = videoSource;
                    DeferredTask deferredTask = new DeferredTask(1, qualityDialog);
                    Context context2 = qualityDialog.getContext();
                    o9.j.d(context2, "getContext(...)");
                    // Unwrap the context until the hosting activity is found
                    while (true) {
                        // Walks getBaseContext() down through ContextWrapper layers. It stops with
                        // null at a context that is not a wrapper or at a null base.
                        if (!(context2 instanceof FragmentActivity)) {
                            if (!(context2 instanceof ContextWrapper)) {
                                hostActivity = null;
                                break;
                            }
                            context2 = ((ContextWrapper) context2).getBaseContext();
                            if (context2 == null) {
                                hostActivity = null;
                                break;
                            }
                        } else {
                            hostActivity = (FragmentActivity) context2;
                            break;
                        }
                    }
                    DialogFragment coinRewardDialogFragment = new CoinRewardDialogFragment(0, deferredTask, null, 4);
                    // The reward dialog is stored on the quality dialog even when no activity was
                    // found, and in that case it is never shown.
                    qualityDialog.episode = coinRewardDialogFragment;
                    if (hostActivity != null) {
                        coinRewardDialogFragment.q(hostActivity.C(), "TopUpBottomSheet");
                    }
                } else {
                    // Ungated sources, or any source once unlocked, switch straight away.
                    qualityDialog.selectQuality(videoSource);
                }
                return Z8.o_2.a;
            case 3:
                CheckIn checkIn = (CheckIn) obj;
                o9.j.e(checkIn, "checkIn");
                // Branch 3 has three outcomes. If today is already checked, it shows has_check_in.
                // A streak from 1 to 7 hands CheckInCoroutine to z_2.s. Any other streak, such as
                // 0 or 8, shows check_in_error.
                if (checkIn.getTodayChecked()) {
                    Toast.makeText(((RewardsFragment) this.target).requireContext(), ((RewardsFragment) this.target).getString(R.string.has_check_in), 0).show();
                } else if (checkIn.getCurrentStreak() > 0 && checkIn.getCurrentStreak() <= 7) {
                    RewardsFragment rewardsFragment = (RewardsFragment) this.target;
                    RewardsViewModel rewardsViewModel = rewardsFragment.getViewModel();
                    Context requireContext = rewardsFragment.requireContext();
                    o9.j.d(requireContext, "requireContext(...)");
                    z_2.s(androidx.lifecycle.Y_2.g(rewardsViewModel), null, new CheckInCoroutine(rewardsViewModel, requireContext, null), 3);
                } else {
                    Context requireContext2 = ((RewardsFragment) this.target).requireContext();
                    o9.j.d(requireContext2, "requireContext(...)");
                    Toast.makeText(requireContext2, R.string.check_in_error, 0).show();
                }
                return Z8.o_2.a;
            case 4:
                // Branch 4: passes the picked ellatia with the activity to
                // com.bumptech.glide.e_2.t. It does this only while the fragment has an activity;
                // a detached fragment ignores the tap.
                Ellatia ellatia = (Ellatia) obj;
                o9.j.e(ellatia, "ellatia");
                FragmentActivity activity = ((SearchFragment) this.target).getActivity();
                if (activity != null) {
                    com.bumptech.glide.MiscHelpers.openEllatia(activity, ellatia);
                }
                return Z8.o_2.a;
            case 5:
                // Branch 5: writes the target row into search_history. INSERT OR REPLACE replaces
                // a row that conflicts on a unique key instead of failing.
                db.sqlite.SqlConnection connection = (db.sqlite.SqlConnection) obj;
                o9.j.e(connection, "_connection");
                SearchHistory searchHistory = (SearchHistory) this.target;
                db.sqlite.SqlStatement statement = connection.prepare("INSERT OR REPLACE INTO `search_history` (`query`,`time`) VALUES (?,?)");
                try {
                    o9.j.e(statement, "statement");
                    statement.bindText(searchHistory.query);
                    statement.bindLong(searchHistory.time);
                    statement.step();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        kotlin.jdk7.AutoCloseableKt.closeFinally(statement, th);
                        throw th2;
                    }
                }
                statement.close();
                return Z8.o_2.a;
            case 6:
                // Branch 6: a predicate that is true for values absent from the target set. With
                // the set {2, 5}, 3 gives true and 5 gives false.
                Integer num = (Integer) obj;
                num.intValue();
                return Boolean.valueOf(!((Set) this.target).contains(num));
            case 7:
                // Branch 7: currentSpeed changes before the prefs check, so it is updated even
                // when AppPrefs.prefs is null and the case throws. Otherwise the speed is saved
                // under key_speed, SpeedCoroutine is started and the dialog closes.
                float speed = ((Float) obj).floatValue();
                PlaybackRateEmitter playbackRateEmitter = (PlaybackRateEmitter) this.target;
                playbackRateEmitter.currentSpeed = speed;
                SharedPreferences sharedPreferences4 = AppPrefs.prefs;
                if (sharedPreferences4 != null) {
                    SharedPreferences.Editor editor4 = sharedPreferences4.edit();
                    editor4.putFloat("key_speed", speed);
                    editor4.apply();
                    z_2.s(androidx.lifecycle.Y_2.e(playbackRateEmitter), null, new SpeedCoroutine(speed, null), 3);
                    playbackRateEmitter.dismiss();
                    return Z8.o_2.a;
                }
                o9.j.j("sp");
                throw null;
            case 8:
                // Branch 8: records the subtitle's language code on the dialog and under
                // subtitle_language, starts SubtitleEmitter with the chosen subtitle, then
                // dismisses. The same null-prefs rule as branch 7 applies: selectedLanguage is
                // already changed when it throws.
                Subtitle subtitle = (Subtitle) obj;
                o9.j.e(subtitle, "subtitle");
                String lang_code = subtitle.getLang_code();
                SubtitleDialog subtitleDialog = (SubtitleDialog) this.target;
                subtitleDialog.selectedLanguage = lang_code;
                String strValue = subtitle.getLang_code();
                o9.j.e(strValue, "value");
                SharedPreferences sharedPreferences5 = AppPrefs.prefs;
                if (sharedPreferences5 != null) {
                    SharedPreferences.Editor editor5 = sharedPreferences5.edit();
                    editor5.putString("subtitle_language", strValue);
                    editor5.apply();
                    z_2.s(androidx.lifecycle.Y_2.e(subtitleDialog), null, new SubtitleEmitter(subtitle, null), 3);
                    subtitleDialog.dismiss();
                    return Z8.o_2.a;
                }
                o9.j.j("sp");
                throw null;
            case 9:
                // Branch 9: formats one entry as descriptor.e[index], then ": ", then
                // k(index).a(). Index 1 gives e[1] followed by the text for k(1). An index outside
                // e throws ArrayIndexOutOfBoundsException.
                int index = ((Integer) obj).intValue();
                N9.m_2 descriptor = (N9.m_2) this.target;
                return descriptor.e[index] + ": " + descriptor.k(index).a();
            case 10:
                // Branch 10: true only for the exact view instance held in binding field e, since
                // the comparison is by reference.
                View view = (View) obj;
                o9.j.e(view, "it");
                return Boolean.valueOf(view == ((LibraryBinding) this.target).e);
            case 11:
                View view2 = (View) obj;
                o9.j.e(view2, "it");
                // Branch 11: builds a new OfferViewHolder for each view passed in, bound to the
                // target adapter.
                return new OfferViewHolder((OfferAdapter) this.target, view2);
            case 12:
                // Branch 12: an element that is the target itself prints as "(this Collection)"
                // instead of going through String.valueOf.
                return obj == ((a9.a_2) this.target) ? "(this Collection)" : String.valueOf(obj);
            // Branch 13: forwards the argument to i() on the target and returns Z8.o_2.a, not
            // anything i() produces.
            case 13:
                ((E_2) this.target).i(obj);
                return Z8.o_2.a;
            case 14:
                // Branch 14: keeps the opened database in the target's g field, replacing any
                // earlier one.
                r2.a_2 database = (r2.a_2) obj;
                o9.j.e(database, "db");
                ((Q5.l_2) this.target).g = database;
                return Z8.o_2.a;
            case 15:
                h2.a_2 configuration = (h2.a_2) obj;
                o9.j.e(configuration, "config");
                // Branch 15: delegates to g() on the target and returns its result unchanged.
                return ((C_2) this.target).g(configuration);
            case 16:
                // Branch 16: uses the argument only for the check, then returns whatever the
                // target function yields.
                o9.j.e((q2.a_2) obj, "it");
                return ((n9.a_2) this.target).invoke();
            case 17:
                // Branch 17: the chosen id goes to the dialog, then to the adapter, whose
                // notifyDataSetChanged() rebinds every row. Unlike branches 7 and 8, the dialog
                // stays open after QualityCoroutine starts.
                VideoSource videoSource2 = (VideoSource) obj;
                o9.j.e(videoSource2, "videoSource");
                String id = videoSource2.getId();
                EpisodeDialog episodeDialog = (EpisodeDialog) this.target;
                episodeDialog.selectedId = id;
                QualityAdapter qualityAdapter = episodeDialog.adapter;
                // A null adapter stops the branch here, after selectedId has already changed.
                if (qualityAdapter == null) {
                    o9.j.j("qualityAdapter");
                    throw null;
                }
                String id2 = videoSource2.getId();
                o9.j.e(id2, "qualityId");
                qualityAdapter.currentId = id2;
                qualityAdapter.notifyDataSetChanged();
                String id3 = videoSource2.getId();
                o9.j.e(id3, "quality");
                SharedPreferences sharedPreferences6 = AppPrefs.prefs;
                if (sharedPreferences6 != null) {
                    SharedPreferences.Editor editor6 = sharedPreferences6.edit();
                    editor6.putString("key_quality", id3);
                    editor6.apply();
                    z_2.s(androidx.lifecycle.Y_2.e(episodeDialog), null, new QualityCoroutine(videoSource2, episodeDialog, null), 3);
                    return Z8.o_2.a;
                }
                o9.j.j("sp");
                throw null;
            case 18:
                // Branch 18: the same order as branch 7 for the speed dialog fragment, with
                // SpeedDialogCoroutine.
                float speed2 = ((Float) obj).floatValue();
                SpeedDialogFragment speedDialogFragment = (SpeedDialogFragment) this.target;
                speedDialogFragment.currentSpeed = speed2;
                SharedPreferences sharedPreferences7 = AppPrefs.prefs;
                if (sharedPreferences7 != null) {
                    SharedPreferences.Editor editor7 = sharedPreferences7.edit();
                    editor7.putFloat("key_speed", speed2);
                    editor7.apply();
                    z_2.s(androidx.lifecycle.Y_2.e(speedDialogFragment), null, new SpeedDialogCoroutine(speed2, null), 3);
                    speedDialogFragment.dismiss();
                    return Z8.o_2.a;
                }
                o9.j.j("sp");
                throw null;
            case 19:
                // Branch 19: the same order as branch 8 for the subtitle dialog fragment, with
                // SubtitleCoroutine.
                Subtitle subtitle2 = (Subtitle) obj;
                o9.j.e(subtitle2, "subtitle");
                String lang_code2 = subtitle2.getLang_code();
                SubtitleDialogFragment subtitleDialogFragment = (SubtitleDialogFragment) this.target;
                subtitleDialogFragment.selectedLanguage = lang_code2;
                String strValue2 = subtitle2.getLang_code();
                o9.j.e(strValue2, "value");
                SharedPreferences sharedPreferences8 = AppPrefs.prefs;
                if (sharedPreferences8 != null) {
                    SharedPreferences.Editor editor8 = sharedPreferences8.edit();
                    editor8.putString("subtitle_language", strValue2);
                    editor8.apply();
                    z_2.s(androidx.lifecycle.Y_2.e(subtitleDialogFragment), null, new SubtitleCoroutine(subtitle2, null), 3);
                    subtitleDialogFragment.dismiss();
                    return Z8.o_2.a;
                }
                o9.j.j("sp");
                throw null;
            case 20:
                // Branch 20: prunes the date sets and stores how many remain. It always returns
                // null.
                p0.b_2 preferences = (p0.b_2) obj;
                o8.g_2 heartBeatStorage = (o8.g_2) this.target;
                long j = 0;
                // Keep only today's entry in each date set and count the sets that still hold it
                for (Map.Entry entry : preferences.a().entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Set) {
                        p0.e_2 key = (p0.e_2) entry.getKey();
                        Set setUnmodifiableSet = (Set) value;
                        // today is computed again from the clock for each entry, not once before
                        // the loop.
                        String today = heartBeatStorage.b(System.currentTimeMillis());
                        // For example, take sets {d1, today} and {d1}. The first becomes {today},
                        // the second key is removed, and the count becomes 1.
                        if (setUnmodifiableSet.contains(today)) {
                            // Builds a one-element unmodifiable set; with a single element the
                            // duplicate check cannot fire.
                            HashSet hashSet = new HashSet(1);
                            Object obj3 = new Object[]{today}[0];
                            Objects.requireNonNull(obj3);
                            if (!hashSet.add(obj3)) {
                                throw new IllegalArgumentException("duplicate element: " + obj3);
                            }
                            setUnmodifiableSet = Collections.unmodifiableSet(hashSet);
                            preferences.d(key, setUnmodifiableSet);
                            j++;
                        } else {
                            preferences.c(key);
                        }
                    }
                }
                p0.e_2 countKey = o8.g_2.c;
                // A zero count removes the count key instead of storing 0.
                if (j == 0) {
                    preferences.c(countKey);
                } else {
                    preferences.d(countKey, Long.valueOf(j));
                }
                return null;
            case 21:
                // Branches 21 to 23 and the default share one rule. On true, they stop the shimmer
                // with c(), set it GONE (8) and make the image VISIBLE (0). On false, nothing
                // changes.
                if (((Boolean) obj).booleanValue()) {
                    EllatiaViewHolder ellatiaViewHolder = (EllatiaViewHolder) this.target;
                    ((ShimmerFrameLayout) ellatiaViewHolder.binding.e).c();
                    ((ShimmerFrameLayout) ellatiaViewHolder.binding.e).setVisibility(8);
                    ((ImageView) ellatiaViewHolder.binding.d).setVisibility(0);
                }
                return Z8.o_2.a;
            case 22:
                // Branch 22: the same as branch 21 for the compact holder's binding fields c and
                // b.
                if (((Boolean) obj).booleanValue()) {
                    CompactViewHolder compactViewHolder = (CompactViewHolder) this.target;
                    ((ShimmerFrameLayout) compactViewHolder.binding.c).c();
                    ((ShimmerFrameLayout) compactViewHolder.binding.c).setVisibility(8);
                    ((ImageView) compactViewHolder.binding.b).setVisibility(0);
                }
                return Z8.o_2.a;
            case 23:
                // Branch 23: the same as branch 21 for the card holder's binding fields d and c.
                if (((Boolean) obj).booleanValue()) {
                    CardViewHolder cardViewHolder = (CardViewHolder) this.target;
                    ((ShimmerFrameLayout) cardViewHolder.binding.d).c();
                    ((ShimmerFrameLayout) cardViewHolder.binding.d).setVisibility(8);
                    ((ImageView) cardViewHolder.binding.c).setVisibility(0);
                }
                return Z8.o_2.a;
            case 24:
                Ellatia ellatia2 = (Ellatia) obj;
                o9.j.e(ellatia2, "ellatia");
                FragmentActivity activity2 = ((CategoryFragment) this.target).getActivity();
                if (activity2 != null) {
                    com.bumptech.glide.e_2.t(activity2, ellatia2);
                }
                return Z8.o_2.a;
            case 25:
                // Branch 25: Matcher.start and end return -1 for a group that did not take part in
                // the match. A negative range.a gives null instead of a group string.
                int groupIndex = ((Integer) obj).intValue();
                TypedWrapper typedWrapper = ((w9.j) this.target).a;
                Matcher matcher = (Matcher) typedWrapper.payload;
                t9.c_2 range = F0.j.D(matcher.start(groupIndex), matcher.end(groupIndex));
                if (range.a >= 0) {
                    String strGroup = ((Matcher) typedWrapper.payload).group(groupIndex);
                    o9.j.d(strGroup, "group(...)");
                    return new w9.h_2(strGroup, range);
                }
                return null;
            case 26:
                // Branch 26: when w9.l_2.N accepts the string, the longer of it and the target is
                // returned, with ties going to the argument: target "ab" and argument "cd" return
                // "cd". Otherwise both go to h4.a_2.e.
                String str3 = (String) obj;
                o9.j.e(str3, "it");
                if (w9.l_2.N(str3)) {
                    if (str3.length() >= ((String) this.target).length()) {
                        return str3;
                    }
                    return (String) this.target;
                }
                return h4.a_2.e((String) this.target, str3);
            case 27:
                Ellatia ellatia3 = (Ellatia) obj;
                o9.j.e(ellatia3, "ellatia");
                // Branch 27: like branch 4, but uses getContext(), so a tap is ignored while the
                // fragment has no context.
                Context context3 = ((HomeFragment) this.target).getContext();
                if (context3 != null) {
                    com.bumptech.glide.e_2.t(context3, ellatia3);
                }
                return Z8.o_2.a;
            case 28:
                l0.b_2 corruption = (l0.b_2) obj;
                o9.j.e(corruption, "ex");
                // Branch 28: a corruption error is logged as a warning, and a new F_2 built from
                // sessionSerializer.a.a(null) is returned as the value to use in its place.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruption);
                G_2 sessionSerializer = (G_2) this.target;
                return new F_2(sessionSerializer.a.a(null), null, null);
            default:
                // Default: on true, stops and hides the shimmer in binding field e. Unlike
                // branches 21 to 23, no image view is shown here.
                if (((Boolean) obj).booleanValue()) {
                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ((LibraryBinding) this.target).e;
                    shimmerFrameLayout.c();
                    shimmerFrameLayout.setVisibility(8);
                }
                return Z8.o_2.a;
        }
    }
}
