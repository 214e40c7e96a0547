/*
 * Robolectric tests for deleting from the COLLECTION tab through CollectionViewModel. Before each
 * test a new user is signed in and series s01 and s02 are added to My List on the local server. A
 * TabLoader then fills the view model's collection state. EpisodeSelectionFilter.run deletes
 * whichever ids are selected. The success case reads the result back from both the view model and
 * the server, and the failure case checks that both series stay shown.
 */
package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static stubs.server.LocalServer.await;

import android.app.Application;
import app.cache.SessionCache;
import app.state.SuccessState;
import com.fenvaro.ellatia.entity.CollectionListResponse;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.User;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.ellazo.ApiClient;
import net.ellazo.EllatiaRepository;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.server.LocalServer;

/** The library's My List tab loads from the server, and deleting the selection reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryDeleteTest {
    private final CollectionViewModel vm = new CollectionViewModel();

    @Before
    public void login() throws Exception {
        LocalServer.get();
        // The nanoTime suffix gives each test a new account with an empty list before the two
        // additions.
        User user = await(c -> new EllatiaRepository().signInWithCredentials("", "lib-" + System.nanoTime(), c));
        SessionCache.token = user.getToken();
        for (String id : List.of("s01", "s02")) {
            await(c -> ApiClient.api.addToMyList(SessionCache.token, id, null, null, null, c));
        }
        // Waiting for the load means collectionState already holds a SuccessState when a test
        // reads it.
        await(c -> new TabLoader(TabType.COLLECTION, vm).load(c));
    }

    @SuppressWarnings("unchecked")
    private List<String> shownIds() {
        // Ids are sorted so the comparison does not depend on the order the list was loaded in.
        return ((List<Ellatia>) ((SuccessState<?>) vm.getCollectionState().getValue()).data)
                .stream().map(Ellatia::getId).sorted().collect(Collectors.toList());
    }

    @Test
    public void deleteSelectedReachesServerAndLeavesEditMode() throws Exception {
        assertEquals(List.of("s01", "s02"), shownIds());
        // Edit mode is entered first; a successful delete is expected to leave it and empty the
        // selection.
        vm.enterEditMode();
        vm.toggleSelection("s01");
        await(c -> new EpisodeSelectionFilter(TabType.COLLECTION, vm).run(c));
        assertEquals(List.of("s02"), shownIds());
        // Reading the list back from the server shows the delete was sent, not only applied to
        // local state.
        CollectionListResponse mine = await(c -> ApiClient.api.getMyList(SessionCache.token, null, null, null, c));
        List<Ellatia> onServer = mine.getList();
        assertEquals(List.of("s02"), onServer.stream().map(Ellatia::getId).collect(Collectors.toList()));
        assertFalse(vm.getEditModeState().getValue());
        assertEquals(Set.of(), vm.getSelectedIdsState().getValue());
    }

    @Test
    public void failedDeleteKeepsTheList() throws Exception {
        // Selected without entering edit mode; with the refused token the delete fails and both
        // series must still be shown.
        vm.toggleSelection("s01");
        SessionCache.token = "not-a-token";
        await(c -> new EpisodeSelectionFilter(TabType.COLLECTION, vm).run(c));
        assertEquals(List.of("s01", "s02"), shownIds());
    }
}
