/*
 * Static helpers that read and write user session, language and playback settings in the shared
 * preferences held in AppPrefs.prefs, alongside small utilities for billing logs, Kotlin Result
 * values, hashing, proxies, futures, fonts, audio descriptors and WorkManager database files.
 * Every preferences method reads AppPrefs.prefs at the moment of the call and throws an
 * uninitialized-property exception while it is null, so AppPrefs.prefs must be set before any of
 * them runs. Subtitle choice runs getSubtitleLanguage, then matchSubtitle, then
 * normalizeSubtitleTag, and pulls in getAppLanguage. getAppLanguage checks a saved value first and
 * then compares normalized tags against LocaleHelper.supportedLocales. The two counters are shared
 * mutable state written by endConnection.
 */
package qa;

import language.ListItem;
import app.player.ui.LocaleHelper;

import androidx.core.math.MathUtils;
import androidx.media3.common.util.Util;
import androidx.work.Logger;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.google.common.collect.ImmutableSet;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioDescriptor;
import android.os.Build;
import android.util.Log;

import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Subtitle;
import com.fenvaro.ellatia.entity.User;
import com.google.gson.Gson;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

import okio.AsyncTimeout;

import net.veltanix.AppPrefs;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public abstract class AppSettings {
    // --- Значения ---
    public static int startCount;
    /**
     * Incremented only by endConnection and logged next to startCount, which nothing here changes.
     */
    public static int endCount;


    /* ====== APP SETTINGS ====== */

    public static final void saveGoogleAccount(String id, String email) {


        // AppPrefs.prefs is read again before each write below. The throw null after the
        // Intrinsics call is never reached; it only tells the compiler that the branch ends there.
        SharedPreferences prefs = AppPrefs.prefs;
        String tag = "";

        if (prefs == null) {
            // Ошибка инициализации (аналог lateinit)
            Intrinsics.throwUninitializedPropertyAccessException(tag);
            throw null;
        }
        // The id and the email go in two separate editors, each with its own asynchronous apply,
        // not in one commit.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("key_google_id", id);
        edit.apply();

        prefs = AppPrefs.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException(tag);
            throw null;
        }
        edit = prefs.edit();
        edit.putString("key_google_email", email);
        edit.apply();

    }

    /**
     * The token is stored twice: on its own under key_token, and again inside the Gson JSON of the
     * whole user under key_user, which getUser parses back.
     */
    public static final void saveUser(User user) {

        // 1) Токен
        String token = user.getToken();



        SharedPreferences prefs = AppPrefs.prefs;
        String tag = "";

        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException(tag);
            throw null;
        }

        SharedPreferences.Editor edit = prefs.edit();
        // On SharedPreferences, putString with a null value works like remove, so a user without a
        // token clears any token stored earlier.
        edit.putString("key_token", token);
        edit.apply();

        // 2) Пользователь целиком
        String userJson = new Gson().toJson(user);

        prefs = AppPrefs.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException(tag);
            throw null;
        }

        edit = prefs.edit();
        edit.putString("key_user", userJson);
        edit.apply();


    }


    /**
     * Any value other than a Result.Failure, successful results included, passes without effect.
     */
    public static final void rethrowIfFailed(Object result) {
        // Аналог kotlin.Result: если неудача — кидаем исходную ошибку.

        if (result instanceof Result.Failure) {
            Result.Failure f = (Result.Failure) result;
            // Кидаем оригинальный Throwable, чтобы сохранить стек и тип исключения.
            throw sneakyThrow(f.exception);
        }
    }

    // Перемешивание хэша (константы MurmurHash3).
    public static int scrambleHash(int value) {
        // Multiplying in long and casting back to int keeps the same low 32 bits that int overflow
        // multiplication would give. The left rotation by 15 moves the high bits down before the
        // second constant is applied.
        int mixed = (int) (value * -862048943L);
        int rotated = Integer.rotateLeft(mixed, 15);
        return (int)(rotated * 461845907L);
    }

    public static final void endConnection(BillingClient client) {
        client.endConnection();
        // The counter goes up only after endConnection has returned, so a call that throws is not
        // counted.
        ++endCount;
        int start = startCount;
        int end = endCount;
        Log.d("", "endConnection:start=" + start + ",end=" + end);
    }

    /**
     * Stops at the first character that is either 128 or above or a letter. An input made only of
     * ASCII digits, punctuation or spaces returns false, for example "12-34" is false and "12a" is
     * true.
     */
    public static final boolean hasLetterOrNonAscii(String s) {

        for (int idx = 0; idx < s.length(); idx++) {
            char c = s.charAt(idx);
            if (c >= 128 || Character.isLetter(c)) return true;
        }
        return false;
    }

    public static final void logFine(Task item, TaskQueue group, String message) {
        String format = "";
        // The message goes through String.format before the queue name is put in front of it, and
        // the task's name is added after a colon.
        String prefix = group.getName$okhttp() + " " + String.format(format, Arrays.copyOf(new Object[]{message}, 1));
        TaskRunner.Companion.getLogger().fine(prefix + ": " + item.getName());
    }

    public static final void logResponse(BillingResult result, String type) {
        // A null result logs nothing. Otherwise the line takes the form
        // type:response=code,msg=debugMessage.
        if (result != null) {
            Log.d("", new StringBuilder(type).append(":response=").append(result.getResponseCode()).append(",msg=").append(result.getDebugMessage()).toString());
        }
    }

    /** Эквивалент Kotlin: startIndex до (startIndex + size-1). */
    public static final boolean argsMatch(Object[] args, int startIndex, int size, List<?> key) {

        // путь "равенство ключу"
        if (size != key.size()) return false;
        // The key's size must equal size, or the method returns false before any element is
        // compared. The caller must keep startIndex + size within args, or indexing throws.
        // Elements are compared with null-safe equals, so args [a, b, c] with startIndex 1, size 2
        // and key [b, c] gives true.
        for (int index = 0; index < size; index++) {
            if (!Intrinsics.areEqual(args[startIndex + index], key.get(index))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Эквивалент Kotlin: [startIndex..startIndex + size).
     * Если элемент == self → пишет "(this Collection)", иначе toString().
     */
    public static final String toStringSection(Object[] elementData, int startIndex, int size, ListBuilder self) {
        // The initial capacity allows for the two brackets plus about three characters per
        // element; the builder grows if elements are longer.
        StringBuilder sb = new StringBuilder(2 + size * 3);
        sb.append("[");
        for (int index = 0; index < size; index++) {
            if (index > 0) sb.append(", ");
            Object e = elementData[startIndex + index];
            // The identity check stops endless recursion when the list holds itself as an element.
            if (e == self) {
                sb.append("(this Collection)");
            } else {
                sb.append(e);
            }
        }
        sb.append("]");
        return sb.toString();
    }


    public static AsyncTimeout pollExpired() throws InterruptedException {
        // Waits for the next expired node of the timeout queue (or the idle head); the queue
        // itself is private to the library, and its wait needs the queue's lock held.
        AsyncTimeout.Companion.getLock().lock();
        try {
            return AsyncTimeout.Companion.awaitTimeout$okio();
        } finally {
            AsyncTimeout.Companion.getLock().unlock();
        }
    }

    public static Object createProxy( final  Class c,        InvocationHandler handler) {
  if (handler != null) {
        // The proxy class is defined in AppSettings' class loader, so c must be an interface
        // visible to that loader, or newProxyInstance throws IllegalArgumentException. A null
        // handler returns null without creating a proxy.
        Object proxy = Proxy.newProxyInstance(AppSettings.class.getClassLoader(),
                new Class<?>[]{
                        c
                }, handler);
        return c.cast(proxy);
  }else{


        return null;
    }
    }


    /* ====== APP SETTINGS ====== */

    /** Удалить токен и пользователя (сессия сброшена) */
    public static final void clearUserSession() {
        SharedPreferences prefs = AppPrefs.prefs;
        String tag = "";

        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException(tag);
            throw null;
        }
        SharedPreferences.Editor edit = prefs.edit();
        // The two removed keys are exactly the ones saveUser writes. Each is removed through its
        // own apply.
        edit.remove("key_token");
        edit.apply();

        prefs = AppPrefs.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException(tag);
            throw null;
        }
        edit = prefs.edit();
        edit.remove("key_user");
        edit.apply();


    }


    /**
     * Оборачивает исключение в неудачный результат.
     *
     * @param exception любой Throwable
     * @return {@link Result.Failure} с исходным исключением
     */
    public static final Result.Failure toFailure(Throwable exception) {
        // The same Throwable is kept, so rethrowIfFailed later throws that exact instance.
        return new Result.Failure(exception);
    }

    // Округляет значение в наносекундах до секунд, миллисекунд или микросекунд.
    public static final String formatDuration(long nanos) {
        // Picks a unit by size: magnitudes from 999500000 ns up become seconds, from 999500 ns up
        // become milliseconds, and the rest become microseconds. The 999500 thresholds stop a
        // value from rounding up to 1000 of the smaller unit. For example, 999499 ns gives
        // (999499+500)/1000 = 999 µs, while 999500 ns takes the millisecond branch and gives 1.
        // Negative values subtract the half unit because Java division truncates toward zero, so
        // -1500 ns gives (-1500-500)/1000 = -2, and 0 gives 0.
        long value;
        String text;
        if (nanos <= -999500000L) {
            text = "";
            value = (nanos - 500000000L) / 1000000000L;
            text = new StringBuilder().append(value).append(text).toString();
        } else if (nanos <= -999500L) {
            text = "";
            value = (nanos - 500000L) / 1000000L;
            text = new StringBuilder().append(value).append(text).toString();
        } else if (nanos <= 0L) {
            text = "";
            value = (nanos - 500L) / 1000L;
            text = new StringBuilder().append(value).append(text).toString();
        } else if (nanos < 999500L) {
            text = "";
            value = (nanos + 500L) / 1000L;
            text = new StringBuilder().append(value).append(text).toString();
        } else {
            if (nanos < 999500000L) {
                text = "";
                value = (nanos + 500000L) / 1000000L;
                text = new StringBuilder().append(value).append(text).toString();
            } else {
                text = "";
                value = (nanos + 500000000L) / 1000000000L;
                text = new StringBuilder().append(value).append(text).toString();
            }
        }

        Object[] formatArgs = new Object[]{text};
        String format = "";
        return String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
    }

    /**
     * Собирает значения по числу каналов из трёхбайтовых дескрипторов стандарта 1.
     */
    public static ImmutableSet parseAudioDescriptors(List descriptors) {
        // Below API 31, or when the list is null, returns an empty set. The TreeSet in reversed
        // natural order sorts the channel configs from largest to smallest and removes duplicates,
        // and ImmutableSet.copyOf keeps that order.
        if (Build.VERSION.SDK_INT >= 31 && descriptors != null) {
            TreeSet formats = new TreeSet<>(Comparator.<Integer>naturalOrder().reversed());
            for (Object entry : descriptors) {
                AudioDescriptor descriptor = (AudioDescriptor) entry;
                // Descriptors with any other standard are skipped without a log. Those of standard
                // 1 that are not exactly three bytes are logged and skipped.
                if (descriptor.getStandard() == 1) {
                    byte[] bytes = descriptor.getDescriptor();
                    if (bytes.length != 3) {
                        androidx.media3.common.util.Log.w("AudioDescriptorUtil", "Invalid SAD length: " + bytes.length);
                        continue;
                    }
                    byte first = bytes[0];
                    // The channel count is the low three bits plus one, so from 1 to 8. A value is
                    // added only when bits 3 to 6 equal 1. For example, a first byte of 0x0D has
                    // low bits 5, giving 6 channels, and (0x0D >> 3) & 0xf = 1, so it is included.
                    int channelCount = (first & 7) + 1;
                    if ((first >> 3 & 0xf) == 1) {
                        formats.add(Util.getAudioTrackChannelConfig(channelCount));
                    }
                }
            }
            return ImmutableSet.copyOf(formats);
        }
        return ImmutableSet.of();
    }

    /**
     * Возвращает поддерживаемый код языка для приложения.
     * <p>
     * @return код языка или пустая строка
     */
    public static final String getAppLanguage() {
        SharedPreferences prefs = AppPrefs.prefs;
        String empty = "";

        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException(empty);
            throw null;
        }

        // A saved non-empty value is returned as stored, without being checked against the
        // supported list.
        String saved = prefs.getString("key_app_language", empty);
        if (saved == null) saved = empty;

        if (saved.length() > 0) {
            return saved;
        }
        // Получаем системный язык

        String systemLang = Locale.getDefault().toLanguageTag();
        // Both sides of every comparison below go through normalizeLocaleTag, and the matching
        // entry's original value, not its normalized form, is returned.
        Intrinsics.checkNotNull(systemLang);
        // Нормализуем системный язык (en_US -> en-US)
        String normalizedSystemLang = normalizeLocaleTag(systemLang);

        // Ищем точное совпадение
        ListItem exactMatch = null;

        // Three passes run in order over LocaleHelper.supportedLocales, and in each one the first
        // entry in list order wins. The first pass needs the exact normalized tag, the second
        // needs the bare base language, and the third takes any entry that starts with the base
        // plus a hyphen. For example, if the normalized system tag is pt-BR and the only
        // Portuguese entry normalizes to pt-PT, the first two passes fail and the third returns
        // that entry.
        for (Object entry : LocaleHelper.supportedLocales) {
            ListItem item = (ListItem) entry;
            if (Intrinsics.areEqual(normalizeLocaleTag(item.value), normalizedSystemLang)) {
                exactMatch = item;
                break;
            }
        }

        if (exactMatch != null) {
            return exactMatch.value;
        }

        // Если точного совпадения нет, ищем по базовому языку (en, ru, etc.)
        String baseLanguage = StringsKt.substringBefore(normalizedSystemLang, '-', normalizedSystemLang);

        ListItem baseMatch = null;
        for (Object entry : LocaleHelper.supportedLocales) {
            ListItem item = (ListItem) entry;
            if (Intrinsics.areEqual(normalizeLocaleTag(item.value), baseLanguage)) {
                baseMatch = item;
                break;
            }
        }

        if (baseMatch != null) {
            return baseMatch.value;
        }


        // Если ничего не найдено, ищем любой язык, начинающийся с базового
        ListItem anyMatch = null;
        for (Object entry : LocaleHelper.supportedLocales) {
            ListItem item = (ListItem) entry;
            String normalizedItem = normalizeLocaleTag(item.value);
            if (normalizedItem.startsWith(baseLanguage + "-")) {
                anyMatch = item;
                break;
            }
        }

        if (anyMatch != null) {
            return anyMatch.value;
        }

// Если совсем ничего не найдено - возвращаем пустую строку
        return empty;


    }

    /**
     * Нормализует тег языка (en_US -> en-US).
     */
    public static final String normalizeLocaleTag(String languageTag) {
        // Убираем пробелы
        String trimmed = StringsKt.trim((CharSequence) languageTag).toString();
        // Input that is only whitespace returns before any matching is tried.
        if (trimmed.length() == 0) {
            return "";
        } else {
            // заменяем _ на -
            String tag = trimmed.replace('_', '-');
            // ищем формат el-GR
            Pattern pattern = Pattern.compile("");
            Matcher matcher = pattern.matcher(tag);
            String region = null;
            java.util.regex.MatchResult match = null;
            if (matcher.matches()) {
                match = matcher.toMatchResult();
            }

            if (match != null) {
                String language = match.group(1);
                Locale locale = Locale.ROOT;
                String lower = language.toLowerCase(locale);
                String upper = match.group(2).toUpperCase(locale);
                return lower + "-" + upper;
            } else {
                // запасной путь: делим на части
                Iterable parts = StringsKt.split(tag, new char[]{}, false, 0);
                ArrayList nonBlank = new ArrayList<>();
                for (Object part : parts) {
                    if (!StringsKt.isBlank((String) part)) {
                        nonBlank.add(part);
                    }
                }

                // Only the first two non-blank parts are used; any after them are dropped. The
                // first is always lowercased. The second is uppercased only when it has exactly
                // two characters, so longer parts such as four-letter ones keep their case.
                if (!nonBlank.isEmpty()) {
                    String first = (String) CollectionsKt.first(nonBlank);
                    Locale locale = Locale.ROOT;
                    String lower = first.toLowerCase(locale);

                    String second = (String) CollectionsKt.getOrNull(nonBlank, 1);
                    if (second != null) {
                        if (second.length() == 2) {
                            second = second.toUpperCase(locale);
                        }
                        region = second;
                    }

                    // With a single part there is no region, and the language is returned alone.
                    return region != null ? lower + "-" + region : lower;
                } else {
                    return "";
                }
            }
        }
    }

    /** Качество видео из настроек */
    public static final String getQuality() {
        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        String quality = prefs.getString("key_quality", "mid");
        // getString returns the default only when the key is missing; this check covers a stored
        // null.
        if (quality == null) {
            return "mid";
        }
        return quality;
    }

    /** Скорость воспроизведения из настроек */
    public static final float getSpeed() {
        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        return prefs.getFloat("key_speed", 1.0F);
    }

    /**
     * Выбирает язык субтитров серии: сохранённый, затем языки приложения и системы,
     * иначе первый доступный.
     */
    public static final String getSubtitleLanguage(Episodes episodes) {
        List<Subtitle> subtitles = episodes.getSubtitle();
        // Returns at once, before the preferences are touched, when the episode has no subtitles.
        if (subtitles.isEmpty()) {
            return "";
        }
        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        // Candidates are tried in order: the saved subtitle_language,
        // LocaleHelper.preferredLanguage(), the app language, the full default-locale tag, and
        // then its bare language. The first one that matchSubtitle resolves wins.
        String saved = prefs.getString("subtitle_language", "");
        String savedMatch = matchSubtitle(saved != null ? saved : "", subtitles);
        if (savedMatch != null) {
            return savedMatch;
        }
        String preferredMatch = matchSubtitle(LocaleHelper.preferredLanguage(), subtitles);
        if (preferredMatch != null) {
            return preferredMatch;
        }
        String appMatch = matchSubtitle(getAppLanguage(), subtitles);
        if (appMatch != null) {
            return appMatch;
        }
        Locale locale = Locale.getDefault();
        String systemTag = locale.toLanguageTag();
        String systemTagMatch = matchSubtitle(systemTag, subtitles);
        if (systemTagMatch != null) {
            return systemTagMatch;
        }
        String language = locale.getLanguage();
        String languageMatch = matchSubtitle(language, subtitles);
        if (languageMatch != null) {
            return languageMatch;
        }
        String firstFallback = matchSubtitle("", subtitles);
        if (firstFallback != null) {
            return firstFallback;
        }
        String secondFallback = matchSubtitle("", subtitles);
        if (secondFallback != null) {
            return secondFallback;
        }
        // This first() cannot fail, because the empty case returned at the top.
        return ((Subtitle) CollectionsKt.first(subtitles)).getLang_code();
    }

    /**
     * Ищет субтитры по языку: точное совпадение, затем по базовому языку.
     * @return код языка субтитров или null
     */
    public static final String matchSubtitle(String language, List subtitles) {
        // If the language normalizes to nothing, the method returns null without scanning.
        // Comparisons ignore case, and the subtitle's original lang_code is returned.
        String normalized = normalizeSubtitleTag(language);
        if (normalized.length() != 0) {
            Subtitle exactMatch = null;
            for (Object entry : subtitles) {
                Subtitle subtitle = (Subtitle) entry;
                if (normalizeSubtitleTag(subtitle.getLang_code()).equalsIgnoreCase(normalized)) {
                    exactMatch = subtitle;
                    break;
                }
            }
            if (exactMatch != null) {
                return exactMatch.getLang_code();
            }
            String baseLanguage = StringsKt.substringBefore(normalized, '-', normalized);
            Subtitle baseMatch = null;
            // One pass accepts either the bare base or the base plus a hyphen, so the earliest
            // subtitle meeting either test wins. For example, asking for en-GB with normalized
            // codes [fr, en-US, en] finds no exact match, then the second pass stops at en-US
            // before reaching en.
            for (Object entry : subtitles) {
                Subtitle subtitle = (Subtitle) entry;
                String code = normalizeSubtitleTag(subtitle.getLang_code());
                if (code.equalsIgnoreCase(baseLanguage)) {
                    baseMatch = subtitle;
                    break;
                }
                String prefix = baseLanguage.concat("-");
                // начинается с базового языка и дефиса, без учёта регистра
                if (code.regionMatches(true, 0, prefix, 0, prefix.length())) {
                    baseMatch = subtitle;
                    break;
                }
            }
            if (baseMatch != null) {
                return baseMatch.getLang_code();
            }
            return null;
        }
        return null;
    }

    /**
     * Нормализует тег языка субтитров (en_US -> en-US).
     */
    public static final String normalizeSubtitleTag(String languageTag) {
        // Follows normalizeLocaleTag step by step. matchSubtitle runs the saved, preferred and app
        // codes through this version, so the two must stay in step for app-language codes to line
        // up with subtitle codes.
        String trimmed = StringsKt.trim((CharSequence) languageTag).toString();
        if (trimmed.length() != 0) {
            String tag = trimmed.replace('_', '-');
            Pattern pattern = Pattern.compile("");
            Matcher matcher = pattern.matcher(tag);
            boolean matches = matcher.matches();
            String region = null;
            java.util.regex.MatchResult match;
            if (!matches) {
                match = null;
            } else {
                match = matcher.toMatchResult();
            }
            if (match != null) {
                String language = match.group(1);
                Locale locale = Locale.ROOT;
                String lower = language.toLowerCase(locale);
                String upper = match.group(2).toUpperCase(locale);
                return lower + "-" + upper;
            }
            Iterable parts = StringsKt.split(tag, new char[]{}, false, 0);
            ArrayList nonBlank = new ArrayList<>();
            for (Object part : parts) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlank.add(part);
                }
            }
            if (!nonBlank.isEmpty()) {
                String first = (String) CollectionsKt.first(nonBlank);
                Locale locale = Locale.ROOT;
                String lower = first.toLowerCase(locale);
                String second = (String) CollectionsKt.getOrNull(nonBlank, 1);
                if (second != null) {
                    if (second.length() == 2) {
                        second = second.toUpperCase(locale);
                    }
                    region = second;
                }
                return region != null ? lower + "-" + region : lower;
            }
        }
        return "";
    }


    public static Object getUninterruptibly(Future future) throws ExecutionException {

        boolean interrupted = false;

        Object result;
        while(true) {
            try {
                // An interrupt during get() is only recorded, and the wait starts again. The
                // thread's interrupt flag is set again before returning or before rethrowing any
                // other failure, such as ExecutionException or CancellationException.
                result = future.get();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable e) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw e;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
        return result;


    }


    /** ПОЛУЧИТЬ пользователя */
    public static final User getUser() {
        SharedPreferences prefs = AppPrefs.prefs;
        String tag = "";
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException(tag);
            throw null;
        }
        String json = prefs.getString("key_user", tag);
        if (json == null) json = tag;
        if (json.length() == 0) return null;

        // Malformed JSON makes Gson throw instead of returning null.
        return new Gson().fromJson(json, User.class);
    }

    public static Typeface adjustTypefaceWeight(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31) {
            // A null result means no adjusted typeface is needed. That happens below API 31, when
            // the adjustment is Integer.MAX_VALUE (the platform's undefined value), when it is
            // zero, or when there is no typeface.
            return null;
        } else {
            int adjustment = configuration.fontWeightAdjustment;
            if (adjustment == 2147483647) {
                return null;
            } else if (adjustment == 0) {
                return null;
            } else if (typeface == null) {
                return null;
            } else {
                int weight = typeface.getWeight();
                int adjusted = adjustment + weight;

                // The weight is kept within 1 to 1000, so 400 + 300 gives 700, while 900 + 300
                // becomes 1000. The italic style is carried over unchanged.
                int clamped = MathUtils.clamp(adjusted, 1, 1000);
                boolean italic = typeface.isItalic();

                return Typeface.create(typeface, clamped, italic);
            }
        }
    }

    public static String interleave(String first, String second) {
        int diff = first.length() - second.length();
        // first must be as long as second or one character longer, so "ace" and "bd" give "abcde",
        // while "ab" and "abc" throw.
        if (diff < 0 || diff > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        int capacity = first.length() + second.length();
        StringBuilder builder = new StringBuilder(capacity);
        for (int index = 0; index < first.length(); index++) {
            builder.append(first.charAt(index));
            if (second.length() > index) {
                builder.append(second.charAt(index));
            }
        }
        return builder.toString();
    }


    public static final void migrateWorkDatabase(Context context) {
        // Migrate from WorkDatabase to no-backup-directory.
        File oldDatabasePath = context.getDatabasePath("androidx.work.workdb");

        // The work runs only when a database still exists under the regular databases directory.
        if (oldDatabasePath.exists()) {
            String workTag = Logger.tagWithPrefix("WrkDbPathHelper");
            Logger.get().debug(workTag, "Migrating WorkDatabase to the no-backup directory");
            File databasePath = context.getDatabasePath("androidx.work.workdb");
            File newDatabasePath = new File(context.getNoBackupFilesDir(), "androidx.work.workdb");
            String[] extraFiles = new String[]{"-journal", "-shm", "-wal"};
            // With three suffixes, the capacity is 3/0.75 + 1 = 5, which is then raised to the
            // minimum of 16.
            int capacity = extraFiles.length < 3 ? extraFiles.length + 1 : (int) (extraFiles.length / 0.75F + 1.0F);
            Map extraPaths = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String suffix : extraFiles) {
                extraPaths.put(new File(databasePath.getPath() + suffix), new File(newDatabasePath.getPath() + suffix));
            }
            Pair databasePair = new Pair(databasePath, newDatabasePath);
            Map migrationPaths;
            if (extraPaths.isEmpty()) {
                migrationPaths = MapsKt.mapOf(databasePair);
            } else {
                // The main database is put in last, and LinkedHashMap keeps insertion order, so
                // the -journal, -shm and -wal files are moved before the main file.
                LinkedHashMap allPaths = new LinkedHashMap<>(extraPaths);
                migrationPaths = allPaths;
                allPaths.put(databasePath, newDatabasePath);
            }

            for (Map.Entry obj : (Set<Map.Entry>) migrationPaths.entrySet()) {

                File oldPath = (File) obj.getKey();

                File newPath = (File) obj.getValue();
                if (oldPath.exists()) {
                    if (newPath.exists()) {
                        Logger.get().warning(workTag, "Over-writing contents of " + newPath);
                    }
                    // A false result from renameTo is only logged. There is no retry, and files
                    // already moved stay moved.
                    String moved = oldPath.renameTo(newPath) ? "Migrated " + oldPath + "" + newPath
                            : "Renaming " + oldPath + "" + newPath + " failed";

                    Logger.get().debug(workTag, moved);
                }
            }
        }
    }

    public static final void clearRange( Object[] array, int fromIndex, int toIndex) {

        // Clears the half-open range from fromIndex up to, but not including, toIndex. If
        // fromIndex is not below toIndex, nothing happens. Indices outside the array throw.
        for(int index = fromIndex; index < toIndex; ++index) {
            array[index] = null;
        }
    }

    public static final Object runBlocking(Function2 block) throws InterruptedException {
        // Очищаем флаг прерывания перед блокирующим запуском
        Thread.interrupted();
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    // Бросает проверяемое исключение без объявления в сигнатуре.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs, and checked
        // exceptions escape without being declared. The RuntimeException return type only lets
        // callers write throw.
        throw (T) thrown;
    }




    /** The subtitle language the settings sheet and its picker start on (the same choice as getSubtitleLanguage). */
    public static final String pickSubtitleLanguage(Episodes episodes) {
        return getSubtitleLanguage(episodes);
    }

    /** The stored playback speed, as the settings sheet and the speed picker read it. */
    public static final float getPlaybackSpeed() {
        return getSpeed();
    }
}
