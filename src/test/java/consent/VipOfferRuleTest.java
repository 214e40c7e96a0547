/*
 * Checks which subscription offer ConsentController picks in each product group, given the
 * user-type tag and what the store reports as owned. offersFor runs the suspending
 * resolveConsentStatus to its end on the test thread and flattens the items into "group:offerId"
 * strings, ordered weekly, monthly, yearly.
 */
package consent;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.billing.BillingApi;
import app.billing.item.BillingItem;
import app.billing.item.SubscriptionItem;
import app.cache.flow.CountdownState;
import com.android.billingclient.api.Purchase;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.billing.StoreStandIn;

/** The VIP offer choice per group: active > the user-type tag > "normal" > the highest price. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipOfferRuleTest {
    private final ConsentController controller = new ConsentController();

    @Before
    public void setUp() {
        // owned is static, so it is emptied before each test, or a purchase added by one test
        // would leak into the next.
        StoreStandIn.owned.clear();
        Application app = RuntimeEnvironment.getApplication();
        // The controller's context and data source are assigned directly before any resolve call.
        controller.context = app;
        controller.dataSource = new BillingApi(app);
    }

    private List<String> offersFor(String tag) throws InterruptedException {
        CountdownState state = (CountdownState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ConsentController.resolveConsentStatus(controller, tag, null, null, cont));
        List<String> ids = new ArrayList<>();
        for (BillingItem item : state.items) {
            SubscriptionItem sub = (SubscriptionItem) item;
            // A null offer id prints as "null" and marks the plain base plan.
            ids.add(sub.product.getGroup() + ":" + sub.product.offer.basePlan.getOfferId());
        }
        return ids;
    }

    @Test
    public void tagThenNormalThenHighestPrice() throws InterruptedException {
        // weekly: the newuser offer; monthly: no newuser offer, so the "normal" one; yearly: neither,
        // so the dearest (the base plan, not the cheaper promo).
        assertEquals(List.of("weekly:weekly-newuser", "monthly:monthly-normal", "yearly:null"), offersFor("newuser"));
        assertEquals("monthly:monthly-olduser", offersFor("olduser").get(1));
        assertEquals("yearly:yearly-promo", offersFor("promo").get(2));
    }

    @Test
    public void ownedSubscriptionWinsOverTag() throws Exception {
        // An owned, acknowledged vip_subscription purchase; with it the weekly pick is the base
        // plan, not the newuser offer that the tag alone would choose.
        StoreStandIn.owned.add(new Purchase(new JSONObject().put("productId", "vip_subscription")
                .put("purchaseToken", "t1").put("purchaseState", 0).put("acknowledged", true).toString(), ""));
        assertEquals("weekly:null", offersFor("newuser").get(0));
    }
}
