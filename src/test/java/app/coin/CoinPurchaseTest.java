/*
 * Signs a new account in on the local server, builds a new AppInstance, loads its offers and buys
 * the product_2 pack with StoreStandIn.paid set. It then polls the server's balance until the
 * purchase is both credited and consumed. After the test, paid goes back to false because it is
 * static and would otherwise carry into later tests.
 */
package app.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.LocalServer.await;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import app.ads.AdValueCollector;
import app.cache.SessionCache;
import com.fenvaro.ellatia.App;
import com.fenvaro.ellatia.entity.User;
import com.fenvaro.ellatia.entity.UserInfoResponse;
import consent.AppInstance;
import net.ellazo.ApiClient;
import net.ellazo.EllatiaRepository;
import offers.OfferHolder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.billing.StoreStandIn;
import stubs.server.LocalServer;

/** A coin pack the store answers as bought (set paid by this test) is credited by the server. */
@RunWith(RobolectricTestRunner.class)
public class CoinPurchaseTest {
    @After
    public void unpaid() {
        StoreStandIn.paid = false;
    }

    /**
     * Reads the balance from the server with the session token, so the result reflects what the
     * server credited.
     */
    private int serverCoins() throws InterruptedException {
        UserInfoResponse info = await(c -> ApiClient.api.getUserInfo(SessionCache.token, c));
        return info.getCoin();
    }

    @Test
    public void paidPackIsCreditedOnceAndConsumed() throws Exception {
        LocalServer.get();
        // A new credential per run gives an account whose starting balance is not affected by
        // earlier runs.
        User user = await(c -> new EllatiaRepository().signInWithCredentials("", "coin-" + System.nanoTime(), c));
        SessionCache.token = user.getToken();
        int before = serverCoins();
        App app = (App) RuntimeEnvironment.getApplication();
        AdValueCollector.context = app; // what the ads set-up does at start
        AppInstance.instance = new AppInstance(app);
        // Offers are available only after load completes. Otherwise pack stays null and the
        // purchase line throws.
        await(c -> AppInstance.instance.service.load(c));
        OfferHolder pack = null;
        // If several holders match, the last one wins; if none match, bought.offer throws a
        // NullPointerException.
        for (OfferHolder h : AppInstance.instance.offerStore.getOffers()) if (h.offer.getProductId().equals("product_2")) pack = h;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        StoreStandIn.paid = true;
        // A lambda needs an effectively final local, and pack is reassigned in the loop.
        OfferHolder bought = pack;
        await(c -> AppInstance.instance.purchase(activity, bought.offer, c));
        long end = System.currentTimeMillis() + 10_000;
        // The loop continues while the balance is unchanged or the item is still owned, so it ends
        // only when both credit and consumption have happened, or after 10 seconds.
        while ((serverCoins() == before || !StoreStandIn.owned.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The pack adds exactly 300; for example, a balance of 50 must read 350, and a second
        // credit would show as 650.
        assertEquals(before + 300, serverCoins());
        assertTrue("consumed once credited", StoreStandIn.owned.isEmpty());
    }
}
