package qa;

import language.ListItem;
import app.player.ui.LocaleHelper;

import E7.F_2;
import E7.I_2;
import E7.f0;

import G2.s_2;

import H0.Q_2;

import H2.q_2;

import Z8.g_2;
import Z8.h_2;

import a9.k_2;
import a9.x_2;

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

import ea.d_2;

import i3.c_2;
import i3.f_2;

import j2.z_2;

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

import o9.j;

import w.e_2;

import w9.i;
import w9.t_2;

public abstract class AppSettings {
    // --- Значения ---
    public static int startCount;
    public static int endCount;


    /* ====== APP SETTINGS ====== */

    public static final void saveGoogleAccount(String id, String email) {


        SharedPreferences prefs = AppPrefs.prefs;
        String tag = "";

        if (prefs == null) {
            // Ошибка инициализации (аналог lateinit)
            j.j(tag);
            throw null;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("key_google_id", id);
        edit.apply();

        prefs = AppPrefs.prefs;
        if (prefs == null) {
            j.j(tag);
            throw null;
        }
        edit = prefs.edit();
        edit.putString("key_google_email", email);
        edit.apply();

    }

    public static final void saveUser(User user) {

        // 1) Токен
        String token = user.getToken();



        SharedPreferences prefs = AppPrefs.prefs;
        String tag = "";

        if (prefs == null) {
            j.j(tag);
            throw null;
        }

        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("key_token", token);
        edit.apply();

        // 2) Пользователь целиком
        String userJson = new Gson().toJson(user);

        prefs = AppPrefs.prefs;
        if (prefs == null) {
            j.j(tag);
            throw null;
        }

        edit = prefs.edit();
        edit.putString("key_user", userJson);
        edit.apply();


    }


    public static final void rethrowIfFailed(Object result) {
        // Аналог kotlin.Result: если неудача — кидаем исходную ошибку.

        if (result instanceof h_2) {
            h_2 f = (h_2) result;
            // Кидаем оригинальный Throwable, чтобы сохранить стек и тип исключения.
            throw sneakyThrow(f.a);
        }
    }

    // Перемешивание хэша (константы MurmurHash3).
    public static int scrambleHash(int value) {
        int mixed = (int) (value * -862048943L);
        int rotated = Integer.rotateLeft(mixed, 15);
        return (int)(rotated * 461845907L);
    }

    public static final void endConnection(c_2 client) {
        client.c();
        ++endCount;
        int start = startCount;
        int end = endCount;
        Log.d("", "endConnection:start=" + start + ",end=" + end);
    }

    public static final boolean hasLetterOrNonAscii(String s) {

        for (int idx = 0; idx < s.length(); idx++) {
            char c = s.charAt(idx);
            if (c >= 128 || Character.isLetter(c)) return true;
        }
        return false;
    }

    public static final void logFine(ea.a_2 item, ea.c_2 group, String message) {
        String format = "";
        String prefix = group.b + " " + String.format(format, Arrays.copyOf(new Object[]{message}, 1));
        d_2.i.fine(prefix + ": " + item.a);
    }

    public static final void logResponse(f_2 result, String type) {
        if (result != null) {
            Log.d("", e_2.c(type, ":response=").append(result.a).append(",msg=").append(result.c).toString());
        }
    }

    /** Эквивалент Kotlin: startIndex до (startIndex + size-1). */
    public static final boolean argsMatch(Object[] args, int startIndex, int size, List<?> key) {

        // путь "равенство ключу"
        if (size != key.size()) return false;
        for (int index = 0; index < size; index++) {
            if (!j.a(args[startIndex + index], key.get(index))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Эквивалент Kotlin: [startIndex..startIndex + size).
     * Если элемент == self → пишет "(this Collection)", иначе toString().
     */
    public static final String toStringSection(Object[] elementData, int startIndex, int size, a9.e_2 self) {
        StringBuilder sb = new StringBuilder(2 + size * 3);
        sb.append("[");
        for (int index = 0; index < size; index++) {
            if (index > 0) sb.append(", ");
            Object e = elementData[startIndex + index];
            if (e == self) {
                sb.append("(this Collection)");
            } else {
                sb.append(e);
            }
        }
        sb.append("]");
        return sb.toString();
    }


    public static oa.e_2 pollExpired() throws InterruptedException {
        oa.e_2 head = oa.e_2.l;
        j.b(head);
        // 0) Если очередь пуста — ждём первый узел
        oa.e_2 node = head.f;
        if (node == null) {
            long t0 = System.nanoTime();
            oa.e_2.i.await(oa.e_2.j_2, TimeUnit.MILLISECONDS);
            oa.e_2 headAfterWait = oa.e_2.l;
            j.b(headAfterWait);
            // Очередь всё ещё пуста и время ожидания вышло — возвращаем голову
            if (headAfterWait.f == null && System.nanoTime() - t0 >= oa.e_2.k) {
                return oa.e_2.l;
            }
            return null;
        }

        // 1) Смотрим дедлайн первого задания
        long now = System.nanoTime();
        long remaining = node.g - now;
        if (remaining > 0L) {
            // Ещё не пришло время — ждём ровно до дедлайна
            oa.e_2.i.await(remaining, TimeUnit.NANOSECONDS);
            return null;
        }

        // 2) Уже можно взять: снимаем узел
        oa.e_2 currentHead = oa.e_2.l;
        j.b(currentHead);
        currentHead.f = node.f;
        node.f = null;
        return node;
    }

    public static Object createProxy( final  Class c,        InvocationHandler handler) {
  if (handler != null) {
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
            j.j(tag);
            throw null;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove("key_token");
        edit.apply();

        prefs = AppPrefs.prefs;
        if (prefs == null) {
            j.j(tag);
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
     * @return {@link h_2} с исходным исключением
     */
    public static final h_2 toFailure(Throwable exception) {
        return new h_2(exception);
    }

    // Округляет значение в наносекундах до секунд, миллисекунд или микросекунд.
    public static final String formatDuration(long nanos) {
        long value;
        String text;
        if (nanos <= -999500000L) {
            text = "";
            value = (nanos - 500000000L) / 1000000000L;
            text = B.h_2.o(new StringBuilder(), value, text).toString();
        } else if (nanos <= -999500L) {
            text = "";
            value = (nanos - 500000L) / 1000000L;
            text = B.h_2.o(new StringBuilder(), value, text).toString();
        } else if (nanos <= 0L) {
            text = "";
            value = (nanos - 500L) / 1000L;
            text = B.h_2.o(new StringBuilder(), value, text).toString();
        } else if (nanos < 999500L) {
            text = "";
            value = (nanos + 500L) / 1000L;
            text = B.h_2.o(new StringBuilder(), value, text).toString();
        } else {
            if (nanos < 999500000L) {
                text = "";
                value = (nanos + 500000L) / 1000000L;
                text = B.h_2.o(new StringBuilder(), value, text).toString();
            } else {
                text = "";
                value = (nanos + 500000000L) / 1000000000L;
                text = B.h_2.o(new StringBuilder(), value, text).toString();
            }
        }

        Object[] formatArgs = new Object[]{text};
        String format = "";
        return String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
    }

    /**
     * Собирает значения по числу каналов из трёхбайтовых дескрипторов стандарта 1.
     */
    public static I_2 parseAudioDescriptors(List descriptors) {
        if (Build.VERSION.SDK_INT >= 31 && descriptors != null) {
            TreeSet formats = new TreeSet<>(Comparator.comparing(new W0.f_2()).reversed());
            for (Object entry : descriptors) {
                AudioDescriptor descriptor = (AudioDescriptor) entry;
                if (descriptor.getStandard() == 1) {
                    byte[] bytes = descriptor.getDescriptor();
                    if (bytes.length != 3) {
                        H0.b_2.s("AudioDescriptorUtil", "Invalid SAD length: " + bytes.length);
                        continue;
                    }
                    byte first = bytes[0];
                    int channelCount = (first & 7) + 1;
                    if ((first >> 3 & 0xf) == 1) {
                        formats.add(Q_2.r(channelCount));
                    }
                }
            }
            return I_2.m(formats);
        }
        F_2 ignored = I_2.b;
        return f0.e;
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
            j.j(empty);
            throw null;
        }

        String saved = prefs.getString("key_app_language", empty);
        if (saved == null) saved = empty;

        if (saved.length() > 0) {
            return saved;
        }
        // Получаем системный язык

        String systemLang = Locale.getDefault().toLanguageTag();
        j.b(systemLang);
        // Нормализуем системный язык (en_US -> en-US)
        String normalizedSystemLang = normalizeLocaleTag(systemLang);

        // Ищем точное совпадение
        ListItem exactMatch = null;

        for (Object entry : LocaleHelper.supportedLocales) {
            ListItem item = (ListItem) entry;
            if (j.a(normalizeLocaleTag(item.value), normalizedSystemLang)) {
                exactMatch = item;
                break;
            }
        }

        if (exactMatch != null) {
            return exactMatch.value;
        }

        // Если точного совпадения нет, ищем по базовому языку (en, ru, etc.)
        String baseLanguage = w9.l_2.V(normalizedSystemLang, '-');

        ListItem baseMatch = null;
        for (Object entry : LocaleHelper.supportedLocales) {
            ListItem item = (ListItem) entry;
            if (j.a(normalizeLocaleTag(item.value), baseLanguage)) {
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
            if (t_2.F(normalizedItem, baseLanguage + "-")) {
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
        String trimmed = w9.l_2.X(languageTag).toString();
        if (trimmed.length() == 0) {
            return "";
        } else {
            // заменяем _ на -
            String tag = t_2.C(trimmed, '_', '-');
            // ищем формат el-GR
            Pattern pattern = Pattern.compile("");
            Matcher matcher = pattern.matcher(tag);
            String region = null;
            f4.d_2 match = null;
            if (matcher.matches()) {
                match = new f4.d_2(matcher, tag);
            }

            if (match != null) {
                String language = (String) ((i) match.b()).get(1);
                Locale locale = Locale.ROOT;
                String lower = language.toLowerCase(locale);
                String upper = ((String) ((i) match.b()).get(2)).toUpperCase(locale);
                return lower + "-" + upper;
            } else {
                // запасной путь: делим на части
                Iterable parts = w9.l_2.S(tag, new char[]{});
                ArrayList nonBlank = new ArrayList<>();
                for (Object part : parts) {
                    if (!w9.l_2.N((String) part)) {
                        nonBlank.add(part);
                    }
                }

                if (!nonBlank.isEmpty()) {
                    String first = (String) k_2.t0(nonBlank);
                    Locale locale = Locale.ROOT;
                    String lower = first.toLowerCase(locale);

                    String second = (String) k_2.v0(1, nonBlank);
                    if (second != null) {
                        if (second.length() == 2) {
                            second = second.toUpperCase(locale);
                        }
                        region = second;
                    }

                    return region != null ? h4.a_2.f(lower, "-", region) : lower;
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
            j.j("");
            throw null;
        }
        String quality = prefs.getString("key_quality", "mid");
        if (quality == null) {
            return "mid";
        }
        return quality;
    }

    /** Скорость воспроизведения из настроек */
    public static final float getSpeed() {
        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            j.j("");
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
        if (subtitles.isEmpty()) {
            return "";
        }
        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            j.j("");
            throw null;
        }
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
        return ((Subtitle) k_2.t0(subtitles)).getLang_code();
    }

    /**
     * Ищет субтитры по языку: точное совпадение, затем по базовому языку.
     * @return код языка субтитров или null
     */
    public static final String matchSubtitle(String language, List subtitles) {
        String normalized = normalizeSubtitleTag(language);
        if (normalized.length() != 0) {
            Subtitle exactMatch = null;
            for (Object entry : subtitles) {
                Subtitle subtitle = (Subtitle) entry;
                if (t_2.A(normalizeSubtitleTag(subtitle.getLang_code()), normalized)) {
                    exactMatch = subtitle;
                    break;
                }
            }
            if (exactMatch != null) {
                return exactMatch.getLang_code();
            }
            String baseLanguage = w9.l_2.V(normalized, '-');
            Subtitle baseMatch = null;
            for (Object entry : subtitles) {
                Subtitle subtitle = (Subtitle) entry;
                String code = normalizeSubtitleTag(subtitle.getLang_code());
                if (t_2.A(code, baseLanguage)) {
                    baseMatch = subtitle;
                    break;
                }
                String prefix = baseLanguage.concat("-");
                // начинается с базового языка и дефиса, без учёта регистра
                if (t_2.B(true, 0, code, 0, prefix, prefix.length())) {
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
        String trimmed = w9.l_2.X(languageTag).toString();
        if (trimmed.length() != 0) {
            String tag = t_2.C(trimmed, '_', '-');
            Pattern pattern = Pattern.compile("");
            Matcher matcher = pattern.matcher(tag);
            boolean matches = matcher.matches();
            String region = null;
            f4.d_2 match;
            if (!matches) {
                match = null;
            } else {
                match = new f4.d_2(matcher, tag);
            }
            if (match != null) {
                String language = (String) ((i) match.b()).get(1);
                Locale locale = Locale.ROOT;
                String lower = language.toLowerCase(locale);
                String upper = ((String) ((i) match.b()).get(2)).toUpperCase(locale);
                return lower + "-" + upper;
            }
            Iterable parts = w9.l_2.S(tag, new char[]{});
            ArrayList nonBlank = new ArrayList<>();
            for (Object part : parts) {
                if (!w9.l_2.N((String) part)) {
                    nonBlank.add(part);
                }
            }
            if (!nonBlank.isEmpty()) {
                String first = (String) k_2.t0(nonBlank);
                Locale locale = Locale.ROOT;
                String lower = first.toLowerCase(locale);
                String second = (String) k_2.v0(1, nonBlank);
                if (second != null) {
                    if (second.length() == 2) {
                        second = second.toUpperCase(locale);
                    }
                    region = second;
                }
                return region != null ? h4.a_2.f(lower, "-", region) : lower;
            }
        }
        return "";
    }


    public static Object getUninterruptibly(Future future) throws ExecutionException {

        boolean interrupted = false;

        Object result;
        while(true) {
            try {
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
            j.j(tag);
            throw null;
        }
        String json = prefs.getString("key_user", tag);
        if (json == null) json = tag;
        if (json.length() == 0) return null;

        return new Gson().fromJson(json, User.class);
    }

    public static Typeface adjustTypefaceWeight(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31) {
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

                int clamped = x6.e_2.c(adjusted, 1, 1000);
                boolean italic = typeface.isItalic();

                return Typeface.create(typeface, clamped, italic);
            }
        }
    }

    public static String interleave(String first, String second) {
        int diff = first.length() - second.length();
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

        if (oldDatabasePath.exists()) {
            s_2.d().a(q_2.a, "Migrating WorkDatabase to the no-backup directory");
            File databasePath = context.getDatabasePath("androidx.work.workdb");
            File newDatabasePath = new File(H2.a_2.a.a(context), "androidx.work.workdb");
            String[] extraFiles = q_2.b;
            int capacity = x_2.t(extraFiles.length);
            Map extraPaths = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String suffix : extraFiles) {
                extraPaths.put(new File(databasePath.getPath() + suffix), new File(newDatabasePath.getPath() + suffix));
            }
            g_2 databasePair = new g_2(databasePath, newDatabasePath);
            Map migrationPaths;
            if (extraPaths.isEmpty()) {
                migrationPaths = x_2.u(databasePair);
            } else {
                LinkedHashMap allPaths = new LinkedHashMap<>(extraPaths);
                migrationPaths = allPaths;
                allPaths.put(databasePath, newDatabasePath);
            }

            for (Map.Entry obj : (Set<Map.Entry>) migrationPaths.entrySet()) {

                File oldPath = (File) obj.getKey();

                File newPath = (File) obj.getValue();
                if (oldPath.exists()) {
                    if (newPath.exists()) {
                        s_2.d().g(q_2.a, "Over-writing contents of " + newPath);
                    }
                    String moved = oldPath.renameTo(newPath) ? "Migrated " + oldPath + "" + newPath
                            : "Renaming " + oldPath + "" + newPath + " failed";

                    s_2.d().a(q_2.a, moved);
                }
            }
        }
    }

    public static final void clearRange( Object[] array, int fromIndex, int toIndex) {

        for(int index = fromIndex; index < toIndex; ++index) {
            array[index] = null;
        }
    }

    public static final Object runBlocking(n9.p_2 block) {
        // Очищаем флаг прерывания перед блокирующим запуском
        Thread.interrupted();
        z_2 lambda = new z_2(block, null);
        return y9.z_2.w(d9.i.a, lambda);
    }

    // Бросает проверяемое исключение без объявления в сигнатуре.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }



}
