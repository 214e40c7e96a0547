/*
 * Opens the VIP feature screen in a plain FragmentActivity with a title and a flat list of
 * drawable and string ids. It then checks the feature rows and the offer list. The offers appear
 * later, so the test runs the main looper in 50 ms steps for up to ten seconds. After that it
 * checks that each entry in fragment.items has a row and that the selected index is the
 * highest-priced one.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import com.fenvaro.ellatia.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Landscape VIP screen: features come in icon/text pairs; the store's plans are listed with the dearest chosen. */
@RunWith(RobolectricTestRunner.class)
public class PremiumFeaturesFragmentTest {
    @Test
    public void listsFeaturePairsAndPlansWithDearestChosen() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PremiumFeaturesFragment fragment = new PremiumFeaturesFragment();
        Bundle args = new Bundle();
        args.putString("title", "VIP");
        // Five entries: two rows, the unpaired last one is dropped.
        args.putIntegerArrayList("features", new ArrayList<>(Arrays.asList(
                R.drawable.premium_features_fragment_features, R.string.premium_features_fragment_features,
                R.drawable.premium_features_fragment_features_2, R.string.premium_features_fragment_features_2,
                R.drawable.premium_features_fragment_features)));
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        // Ids are read in icon/text pairs: five ids give two full pairs, and the header makes
        // three children.
        assertEquals("header + 2 rows", 3, ((ViewGroup) root.findViewById(R.id.feature_list)).getChildCount());

        View offers = root.findViewById(R.id.offer_container);
        // idleFor advances the looper clock 50 ms while the sleep lets real time pass. The loop
        // stops after ten seconds without failing, and the assertions below fail if the offers
        // never showed.
        long end = System.currentTimeMillis() + 10_000;
        while (offers.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        ViewGroup rows = root.findViewById(R.id.itemsLayout);
        assertTrue(rows.getChildCount() > 1);
        assertEquals(rows.getChildCount(), fragment.items.size());
        // Only a strictly greater price moves dearest, so ties keep the earlier index: prices 5,
        // 9, 9 give index 1.
        int dearest = 0;
        for (int i = 0; i < fragment.items.size(); i++) {
            if (price(fragment, i) > price(fragment, dearest)) dearest = i;
        }
        assertEquals(dearest, fragment.selected);
        assertTrue(rows.getChildAt(dearest).isSelected());
    }

    private static long price(PremiumFeaturesFragment fragment, int index) {
        // Offers are compared by OfferItemHolder.priceMicros, so the selection is checked against
        // price, not list position.
        return OfferItemHolder.priceMicros(((OfferItemHolder) fragment.items.get(index)).offer);
    }
}
