package app.coin

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.fenvaro.ellatia.R
import consent.AppInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.billing.StoreStandIn

/** The top-up sheet's coin-pack list (ProductListBuilder) against the store stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoinPacksTest {
    private lateinit var root: View

    @Before
    fun showPacks() {
        StoreStandIn.paid = false
        StoreStandIn.owned.clear()
        AppInstance.instance = AppInstance(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ProductListBuilder()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        root = fragment.requireView()
        val end = System.currentTimeMillis() + 10_000
        while (root.findViewById<View>(R.id.nestedScrollView)!!.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun slot(id: Int, text: Int): TextView = root.findViewById<View>(id)!!.findViewById(text)!!

    @Test
    fun listsPacksCheapestFirstWithDiscountPerCoin() {
        assertEquals(listOf("100", "300", "600", "1200"),
            listOf(R.id.kxFirst, R.id.kxSecond, R.id.kxThird, R.id.kxFourth).map { slot(it, R.id.txtName).text.toString() })
        // 0.99 for 100 is the baseline: no label; 2.49 for 300 is 16% less per coin, 7.99 for 1200 32% less.
        assertEquals(View.GONE, slot(R.id.kxFirst, R.id.txtDiscount).visibility)
        assertEquals("-16%", slot(R.id.kxSecond, R.id.txtDiscount).text.toString())
        assertEquals("-32%", slot(R.id.kxFourth, R.id.txtDiscount).text.toString())
        assertEquals("$2.49", slot(R.id.kxSecond, R.id.txtTitle).text.toString())
    }

    @Test
    fun unpaidPurchaseLeavesNothingOwned() {
        root.findViewById<View>(R.id.kxSecond)!!.performClick()
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(StoreStandIn.owned.isEmpty())
        assertTrue(AppInstance.instance.billing.purchases.value.isEmpty())
    }
}
