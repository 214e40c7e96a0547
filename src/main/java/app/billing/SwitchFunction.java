/*
 * Holds twelve unrelated one-argument functions behind the single n9.l_2 method a(Object), and the
 * selector field picks which one runs. They cover purchase filtering, search_history reads and
 * deletes over a q2.a_2 connection, statement stepping, a stack-trace delegate, a null test and a
 * DataStore corruption fallback. The selector is fixed when the object is built, so an instance
 * always runs the same branch.
 */
package app.billing;

import android.util.Log;

import com.fenvaro.ellatia.entity.UserEllatia;

import history.SearchHistory;
import model.PurchaseInfo;

import java.util.ArrayList;

public final class SwitchFunction implements n9.l_2 {
    public final int selector;

    public SwitchFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object a(Object obj) {
        try {
            switch (this.selector) {
                case 0: {
                    PurchaseInfo purchaseInfo = (PurchaseInfo) obj;
                    o9.j.e(purchaseInfo, "it");
                    // A purchase with no purchaseState key defaults to 1 and yields true; only
                    // state 4 yields false.
                    return Boolean.valueOf(purchaseInfo.purchase.c.optInt("purchaseState", 1) != 4);
                }
                case 1: {
                    q2.a_2 connection = (q2.a_2) obj;
                    o9.j.e(connection, "_connection");
                    q2.c_2 statement = connection.b0("SELECT * FROM search_history ORDER BY time DESC");

                    ArrayList list;
                    try {
                        // Column indices are looked up by name once, before the loop. The finally
                        // block closes the statement even if a row read throws. A table with no
                        // rows returns an empty list.
                        int queryIndex = L7.b_2.n(statement, "query");
                        int timeIndex = L7.b_2.n(statement, "time");
                        list = new ArrayList();
                        while (statement.X()) {
                            String query = statement.F(queryIndex);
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
                    q2.a_2 connection = (q2.a_2) obj;
                    o9.j.e(connection, "_connection");
                    q2.c_2 statement = connection.b0("SELECT * FROM search_history ORDER BY time DESC");

                    ArrayList list;
                    try {
                        int queryIndex = L7.b_2.n(statement, "query");
                        int timeIndex = L7.b_2.n(statement, "time");
                        list = new ArrayList();
                        while (statement.X()) {
                            String query = statement.F(queryIndex);
                            long time = statement.getLong(timeIndex);
                            list.add(new SearchHistory(query, time));
                        }
                    } finally {
                        statement.close();
                    }
                    return list;
                }
                case 3: {
                    q2.a_2 connection = (q2.a_2) obj;
                    o9.j.e(connection, "_connection");
                    q2.c_2 statement = connection.b0("DELETE FROM search_history");
                    try {
                        // The delete runs by stepping the statement once, and the step's result is
                        // ignored.
                        statement.X();
                    } finally {
                        statement.close();
                    }
                    return Z8.o_2.a;
                }
                case 4:
                    o9.j.e((k5.a_2) obj, "it");
                    // Selectors 4 and 5 behave alike: the argument is only checked, and U4.d_2.b
                    // is returned.
                    return U4.d_2.b;
                case 5:
                    o9.j.e((k5.a_2) obj, "it");
                    return U4.d_2.b;
                case 6: {
                    q2.c_2 statement = (q2.c_2) obj;
                    o9.j.e(statement, "it");
                    return Boolean.valueOf(statement.X());
                }
                case 7: {
                    q2.c_2 statement = (q2.c_2) obj;
                    o9.j.e(statement, "statement");
                    b9.i list = new b9.i();
                    while (statement.X()) {
                        // Only the first column is read, and the cast narrows its long, so
                        // 4294967297 becomes 1.
                        list.add(Integer.valueOf((int) statement.getLong(0)));
                    }
                    return L7.b_2.a(list);
                }
                case 8:
                    return UserEllatia.d((StackTraceElement) obj);
                case 9:
                    o9.j.e(obj, "it");
                    // If the value is near Integer.MAX_VALUE, adding 65536 wraps it to a negative
                    // number.
                    return Integer.valueOf(r9.d_2.a.a() + 65536);
                case 10:
                    return Boolean.valueOf(obj == null);
                case 11: {
                    l0.b_2 exception = (l0.b_2) obj;
                    o9.j.e(exception, "ex");
                    // A corrupt session configs store is logged as a warning and answered with
                    // A8.l_2.b instead of being rethrown.
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                    return A8.l_2.b;
                }
                default: {
                    // Any selector outside 0 to 11, including a negative one, lands here. The cast
                    // throws unless the argument is a d9.f_2, and the result is null unless it is
                    // also a y9.u_2.
                    d9.f_2 element = (d9.f_2) obj;
                    if (element instanceof y9.u_2) {
                        return (y9.u_2) element;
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
