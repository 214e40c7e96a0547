/*
 * Robolectric tests that host LibraryFragment, opened on the MY_LIST tab, in an activity opened
 * through ScreenRule. setUp gives a new user two My List entries, one watch-history entry and one
 * favorite on the local server, so each tab has a known item count. The page helper finds a tab's
 * LibraryTabFragment among the library's child fragments. waitFor advances the main looper's clock
 * while the tabs load. The tests cover tapping a row to play, long-press with select-all and
 * delete, and a failed load that recovers through the empty view's retry button.
 */
package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.LocalServer.await;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.SessionCache;
import app.player.ScreenRule;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.CollectionListResponse;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.User;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.ellazo.ApiClient;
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

/** Library: the three tabs load from the server; tap plays; long-press, select all and delete reach the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryFragmentTest {
    private AppCompatActivity activity;
    /**
     * Set by open(); page and list reach the tabs through it, so they are only usable after
     * open().
     */
    private LibraryFragment library;

    /** The screen collects the player's events: close it before the next test. */
    @Rule
    public final ScreenRule screens = new ScreenRule();

    @Before
    public void setUp() throws Exception {
        LocalServer.get();
        AppPrefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("video_player_prefs", Context.MODE_PRIVATE);
        User user = await(c -> new EllatiaRepository().signInWithCredentials("", "library-" + System.nanoTime(), c));
        SessionCache.token = user.getToken();
        // s01 and s02 fill the My List tab with its two rows.
        for (String id : List.of("s01", "s02")) {
            await(c -> ApiClient.api.addToMyList(SessionCache.token, id, null, null, null, c));
        }
        // A watch state for s03 is what puts it in the History tab as its only item.
        await(c -> ApiClient.api.updateEllatiaState(SessionCache.token, "s03", null, 1, 10, 100, null, null, null, null, c));
        // s04 as a favorite becomes the Like tab's single item.
        await(c -> ApiClient.api.addFavorite(SessionCache.token, "s04", 2, null, null, c));
        ActivityController<AppCompatActivity> controller = screens.open(Robolectric.buildActivity(AppCompatActivity.class));
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
    }

    private void open() {
        library = new LibraryFragment();
        Bundle args = new Bundle();
        // The tab shown first; the first test checks currentTab() against it.
        args.putSerializable("default_tab", TabType.MY_LIST);
        library.setArguments(args);
        // commitNow makes the fragment and its child tabs start at once rather than on a later
        // looper turn.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, library).commitNow();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // idleFor moves the looper clock 20 ms each round, so delayed posts run too, not only
            // those already due; up to 300 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private LibraryTabFragment page(TabType type) {
        // A tab not created yet gives null, which is why the waits check each page for null before
        // using it.
        for (Fragment f : library.getChildFragmentManager().getFragments()) {
            if (f instanceof LibraryTabFragment && ((LibraryTabFragment) f).tabType == type) return (LibraryTabFragment) f;
        }
        return null;
    }

    private RecyclerView list(TabType type) {
        return (RecyclerView) page(type).binding.recyclerView;
    }

    @Test
    public void tabsLoadFromTheServerAndTapPlays() throws Exception {
        open();
        // My List is checked by laid-out rows, which the tap below needs; History and Like only by
        // adapter item count.
        waitFor(() -> page(TabType.MY_LIST) != null && page(TabType.HISTORY) != null && page(TabType.LIKE) != null
                && list(TabType.MY_LIST).getChildCount() == 2 && page(TabType.HISTORY).listAdapter.getItemCount() == 1
                && page(TabType.LIKE).likeAdapter.getItemCount() == 1);
        assertEquals("s03", ((Ellatia) page(TabType.HISTORY).listAdapter.getCurrentList().get(0)).getId());
        assertEquals(TabType.MY_LIST, library.currentTab());

        // Tapping the first laid-out row must start PlayActivity with that row's series id.
        list(TabType.MY_LIST).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvaro.ellatia.ui.play.PlayActivity.class.getName(), started.getComponent().getClassName());
        String id = ((Ellatia) page(TabType.MY_LIST).listAdapter.getCurrentList().get(0)).getId();
        assertEquals(id, started.getStringExtra("ellatia_id"));
    }

    @Test
    public void longPressSelectAllAndDeleteEmptiesMyList() throws Exception {
        open();
        waitFor(() -> page(TabType.MY_LIST) != null && list(TabType.MY_LIST).getChildCount() == 2);
        // A long press on a row puts the library's view model into edit mode.
        list(TabType.MY_LIST).getChildAt(0).performLongClick();
        waitFor(() -> library.getViewModel().getEditModeFlow().getValue());
        ((CheckBox) ((P2.i) library.binding.e).b).performClick();
        // The select-all checkbox tapped above selects both rows.
        waitFor(() -> library.getViewModel().getSelectedIdsFlow().getValue().size() == 2);
        // The header text shows selected over total.
        waitFor(() -> "2/2 selected".contentEquals(((TextView) ((P2.i) library.binding.e).d).getText()));
        View delete = (View) page(TabType.MY_LIST).binding.selectionButton;
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Deleting with both selected must empty My List and leave edit mode.
        delete.performClick();
        waitFor(() -> page(TabType.MY_LIST).listAdapter.getItemCount() == 0 && !library.getViewModel().getEditModeFlow().getValue());
        // The server's list must be empty too, showing both removals were sent.
        CollectionListResponse onServer = await(c -> ApiClient.api.getMyList(SessionCache.token, null, null, null, c));
        assertEquals(0, onServer.getList().size());
    }

    @Test
    public void aFailedLoadShowsRetryWhichReloads() throws Exception {
        // Kept so the real token can be put back before retry.
        String token = SessionCache.token;
        SessionCache.token = "not-a-token";
        open();
        // Waits for the tab's binding as well as the tab, since the empty layout is reached
        // through it.
        waitFor(() -> page(TabType.MY_LIST) != null && page(TabType.MY_LIST).binding != null);
        bindings.AppInstance empty = (bindings.AppInstance) page(TabType.MY_LIST).binding.emptyLayout;
        waitFor(() -> ((View) empty.actionButton).getVisibility() == View.VISIBLE);
        // While the load has failed, the list is hidden and the empty layout with its action
        // button shows instead.
        assertEquals(View.GONE, ((View) page(TabType.MY_LIST).binding.recyclerView).getVisibility());
        SessionCache.token = token;
        ((View) empty.actionButton).performClick();
        // Retry must load both rows again and hide the empty layout's container.
        waitFor(() -> list(TabType.MY_LIST).getChildCount() == 2 && ((View) empty.container).getVisibility() == View.GONE);
    }
}
