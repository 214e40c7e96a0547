/*
 * Holds twelve unrelated one-argument functions behind the single Function1 method invoke(Object), and the
 * selector field picks which one runs. They cover purchase filtering, search_history reads and
 * deletes over a SqlConnection, statement stepping, a stack-trace delegate, a null test and a
 * DataStore corruption fallback. The selector is fixed when the object is built, so an instance
 * always runs the same branch.
 */
package app.billing;

import android.util.Log;

import com.fenvaro.ellatia.entity.UserEllatia;

import app.search.SearchHistory;
import model.PurchaseInfo;

import java.util.ArrayList;

public final class SwitchFunction implements kotlin.jvm.functions.Function1 {
    public final int selector;

    public SwitchFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.selector) {
                case 0: {
                    PurchaseInfo purchaseInfo = (PurchaseInfo) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchaseInfo, "it");
                    // A purchase with no purchaseState key defaults to 1 and yields true; only
                    // state 4 yields false.
                    return Boolean.valueOf(purchaseInfo.purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED);
                }
                case 1: {
                    db.sqlite.SqlConnection connection = (db.sqlite.SqlConnection) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                    db.sqlite.SqlStatement statement = connection.prepare("SELECT * FROM search_history ORDER BY time DESC");

                    ArrayList list;
                    try {
                        // Column indices are looked up by name once, before the loop. The finally
                        // block closes the statement even if a row read throws. A table with no
                        // rows returns an empty list.
                        int queryIndex = db.sqlite.SupportConnection.getColumnIndexOrThrow(statement, "query");
                        int timeIndex = db.sqlite.SupportConnection.getColumnIndexOrThrow(statement, "time");
                        list = new ArrayList();
                        while (statement.step()) {
                            String query = statement.getString(queryIndex);
                            long time = statement.getLong(timeIndex);
                            list.add(new SearchHistory(query, time));
                        }
                    } finally {
                        statement.close();
                    }
                    return list;
                }
                // Runs the same newest-first search_history read as selector 1 and returns an
                // identical list.
                case 2: {
                    db.sqlite.SqlConnection connection = (db.sqlite.SqlConnection) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                    db.sqlite.SqlStatement statement = connection.prepare("SELECT * FROM search_history ORDER BY time DESC");

                    ArrayList list;
                    try {
                        int queryIndex = db.sqlite.SupportConnection.getColumnIndexOrThrow(statement, "query");
                        int timeIndex = db.sqlite.SupportConnection.getColumnIndexOrThrow(statement, "time");
                        list = new ArrayList();
                        while (statement.step()) {
                            String query = statement.getString(queryIndex);
                            long time = statement.getLong(timeIndex);
                            list.add(new SearchHistory(query, time));
                        }
                    } finally {
                        statement.close();
                    }
                    return list;
                }
                case 3: {
                    db.sqlite.SqlConnection connection = (db.sqlite.SqlConnection) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                    db.sqlite.SqlStatement statement = connection.prepare("DELETE FROM search_history");
                    try {
                        // The delete runs by stepping the statement once, and the step's result is
                        // ignored.
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 4:
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((k5.a_2) obj, "it");
                    // Selectors 4 and 5 behave alike: the argument is only checked, and U4.d_2.b
                    // is returned.
                    return U4.d_2.b;
                case 5:
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((k5.a_2) obj, "it");
                    return U4.d_2.b;
                case 6: {
                    db.sqlite.SqlStatement statement = (db.sqlite.SqlStatement) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statement, "it");
                    return Boolean.valueOf(statement.step());
                }
                case 7: {
                    db.sqlite.SqlStatement statement = (db.sqlite.SqlStatement) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statement, "statement");
                    kotlin.collections.builders.ListBuilder list = new kotlin.collections.builders.ListBuilder();
                    while (statement.step()) {
                        // Only the first column is read, and the cast narrows its long, so
                        // 4294967297 becomes 1.
                        list.add(Integer.valueOf((int) statement.getLong(0)));
                    }
                    return kotlin.collections.CollectionsKt.build(list);
                }
                case 8:
                    return stackframes.FrameText.d((StackTraceElement) obj);
                case 9:
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "it");
                    // If the value is near Integer.MAX_VALUE, adding 65536 wraps it to a negative
                    // number.
                    return Integer.valueOf(kotlin.random.Random.Default.nextInt() + 65536);
                case 10:
                    return Boolean.valueOf(obj == null);
                case 11: {
                    l0.b_2 exception = (l0.b_2) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "ex");
                    // A corrupt session configs store is logged as a warning and answered with
                    // A8.l_2.b instead of being rethrown.
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                    return A8.l_2.b;
                }
                default: {
                    // Any selector outside 0 to 11, including a negative one, lands here. The cast
                    // throws unless the argument is a CoroutineContext.Element, and the result is null unless it is
                    // also a CoroutineDispatcher.
                    kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) obj;
                    if (element instanceof kotlinx.coroutines.CoroutineDispatcher) {
                        return (kotlinx.coroutines.CoroutineDispatcher) element;
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from any branch leave unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
