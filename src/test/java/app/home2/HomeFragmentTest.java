/*
 * Robolectric tests that host HomeFragment and CategoryFragment in an AppCompatActivity opened
 * through ScreenRule, loading from the local server. setUp signs a new user in but then resets the
 * session, so each test decides when the session turns logged-in, or takes a refused token, and
 * the fragment reacts to that change. The show helper attaches a fragment synchronously, and
 * waitFor pumps the main looper until the adapters reach the item counts the server gives. The
 * tests check the feed rows and the ranking row's rendering, the caches written under fixed keys,
 * opening the player and search, and the error-then-retry path.
 */
package app.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.LocalServer.await;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.CacheRepository;
import app.cache.SessionCache;
import app.player.ScreenRule;
import app.search.SearchFragment;
import app.state.SuccessState;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.User;
import com.fenvaro.ellatia.ui.play.PlayActivity;

import java.util.function.BooleanSupplier;

import net.ellazo.EllatiaRepository;
import net.veltanix.AppPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.server.LocalServer;

/** Home feed and category: the screens as the app builds them, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeFragmentTest {
    private AppCompatActivity activity;
    /**
     * Signed in during setUp but only given to SessionCache when a test logs in, so the fragment
     * first sees a logged-out session.
     */
    private User user;

    /** The screens' view models collect the player's events: close them before the next test. */
    @Rule
    public final ScreenRule screens = new ScreenRule();

    @Before
    public void setUp() throws Exception {
        LocalServer.get();
        AppPrefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("video_player_prefs", Context.MODE_PRIVATE);
        user = await(c -> new EllatiaRepository().signInWithCredentials("", "home2-" + System.nanoTime(), c));
        // Resetting after sign-in makes the fragment start logged out; the user and its token stay
        // available in the field.
        SessionCache.resetSession();
        // Opening through the rule lets it close the activity after the test, since the screens'
        // view models keep collecting player events.
        ActivityController<AppCompatActivity> controller = screens.open(Robolectric.buildActivity(AppCompatActivity.class));
        // The theme goes on the activity before setup() runs onCreate, so the views the fragments
        // inflate get the app theme.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow runs the transaction at once, so the fragment's view and binding exist when
        // this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds 20 ms apart, about 6 s, each running pending main-looper tasks; the
        // final assert fails the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsTheFourRowsFromTheServerAfterLogin() throws Exception {
        HomeFragment home = show(new HomeFragment());
        // Logged out: the loading overlay, no rows.
        assertEquals(View.VISIBLE, ((View) home.binding.stateHolder.primary).getVisibility());
        // Logging in is what starts the home load; the counts awaited are 10 for ranking and 5 for
        // each other row.
        SessionCache.onLoginSuccess(user);
        waitFor(() -> home.rankingAdapter.getItemCount() == 10 && home.hotAdapter.getItemCount() == 5
                && home.newAdapter.getItemCount() == 5 && home.recommendAdapter.getItemCount() == 5);
        // One more idle lets visibility changes posted after the lists arrive take effect before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ((View) home.binding.stateHolder.primary).getVisibility());
        assertEquals(View.VISIBLE, home.binding.contentGroup.getVisibility());
        // Each of the four row lists must be shown once its data is in.
        for (RecyclerView row : new RecyclerView[] {home.binding.windowSixth, home.binding.windowFifth, home.binding.windowSeventh, home.binding.windowEighth}) {
            assertEquals(View.VISIBLE, row.getVisibility());
        }
        assertEquals(View.VISIBLE, home.binding.captionText.getVisibility());
        // The ranking is by views, ranked from 1, and its rows show rank and title.
        Ellatia first = (Ellatia) home.rankingAdapter.getCurrentList().get(0);
        assertEquals(1, first.getRank());
        RecyclerView ranking = home.binding.windowEighth;
        // A RecyclerView creates no child rows in a test until it is measured and laid out by
        // hand; 1080 px wide and up to 4000 px tall is enough to create the first row.
        ranking.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        ranking.layout(0, 0, 1080, ranking.getMeasuredHeight());
        View row = ranking.getChildAt(0);
        assertEquals(first.getTitle(), ((TextView) row.findViewById(R.id.missing_id_33)).getText().toString());
        // The rank is shown as text, counted from 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.missing_id_23)).getText().toString());
        // The ranking list was also stored in CacheRepository under this key.
        assertNotNull(CacheRepository.getList("cache_home_ranking"));

        // A tapped series opens the player with it; the search box opens search over the screen.
        row.performClick();
        // Robolectric records startActivity instead of launching, so the next recorded intent is
        // the one the row tap produced.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(first.getId(), play.getStringExtra("ellatia_id"));
        // The search box replaces nothing; the search fragment goes into the same content
        // container and must be the one found there.
        home.binding.trackSeventh.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SearchFragment);
    }

    @Test
    public void failedLoadShowsErrorAndRetryLoads() throws Exception {
        HomeFragment home = show(new HomeFragment());
        // The session is up but its token is refused: every row fails.
        SessionCache.token = "not-a-token";
        // Posting a SuccessState straight into sessionState starts the load while the refused
        // token set above is still in place.
        SessionCache.sessionState.setValue(new SuccessState<>(user));
        waitFor(() -> home.binding.contentBlock.root.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.load_failed), home.binding.contentBlock.titleText.getText().toString());
        // The real token goes back before retry, so the reload can succeed.
        SessionCache.token = user.getToken();
        home.binding.contentBlock.actionButton.performClick();
        // Ranking at 10 and recommend at 5 show that the retry loaded again.
        waitFor(() -> home.rankingAdapter.getItemCount() == 10 && home.recommendAdapter.getItemCount() == 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.binding.contentBlock.root.getVisibility());
    }

    @Test
    public void categoryShowsItsGridAndCachesIt() throws Exception {
        // Logged in first here, so the category load starts as soon as the fragment is shown.
        SessionCache.onLoginSuccess(user);
        CategoryFragment category = new CategoryFragment();
        Bundle args = new Bundle();
        // HOT picks the category; the title check below ties it to its string resource.
        args.putString("arg_category", "HOT");
        category.setArguments(args);
        show(category);
        assertEquals(activity.getString(R.string.category_fragment_3), category.binding.titleText.getText().toString());
        // The server gives the hot category 12 series.
        waitFor(() -> category.adapter.getItemCount() == 12);
        assertEquals(View.VISIBLE, category.binding.recyclerView.getVisibility());
        // Hot is by views, most viewed first.
        assertTrue(((Ellatia) category.adapter.getCurrentList().get(0)).getViews() >= ((Ellatia) category.adapter.getCurrentList().get(1)).getViews());
        // The loaded grid is cached with all 12 items under the key cache_category_hot.
        assertEquals(12, CacheRepository.getList("cache_category_hot").size());
    }
}
