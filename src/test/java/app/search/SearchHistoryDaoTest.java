/*
 * Checks the search history DAO against the app's Room database under Robolectric. Each suspend
 * DAO call runs to its end through await before the next step, so every read sees the writes
 * before it. The test expects a query saved twice to be listed once, with its later time, and
 * expects the one-shot read to match the first value of the observed flow.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvaro.ellatia.db.AppDatabase;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryDaoTest {
    /**
     * Lets Java call a Kotlin suspend function: the lambda receives the Continuation of
     * runBlocking's coroutine and passes it as the DAO method's last parameter, so the call
     * suspends in that coroutine and runBlocking returns its result.
     */
    private static Object await(Function1<kotlin.coroutines.Continuation<Object>, Object> call) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation<Object>) continuation));
    }

    @Test
    public void savedQueriesComeBackNewestFirstOnceEachAndClear() throws Exception {
        SearchHistoryDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).searchHistoryDao();
        // the database instance outlives a test: start from an empty history
        await(dao::clearHistory);
        await(c -> dao.saveQuery(new SearchHistory("love", 1L), c));
        await(c -> dao.saveQuery(new SearchHistory("ceo", 2L), c));
        await(c -> dao.saveQuery(new SearchHistory("love", 3L), c));
        // Newest first by saved time: love at 3 comes before ceo at 2, and the earlier love at 1
        // is not listed again.
        assertEquals(Arrays.asList(new SearchHistory("love", 3L), new SearchHistory("ceo", 2L)), await(dao::getRecentHistory));
        // FlowKt.first takes the flow's first emission and stops collecting, so the observed
        // history must equal the one-shot read.
        assertEquals(await(dao::getRecentHistory), await(c -> FlowKt.first(dao.getSearchHistory(), c)));
        await(dao::clearHistory);
        assertTrue(((List<?>) await(dao::getRecentHistory)).isEmpty());
    }
}
