/*
 * Shows the current ellatia's episodes from startIndex to endIndex, inclusive, as a five-column
 * grid. The range comes from the "start" and "end" arguments read in onCreate. onCreateView
 * inflates the layout and keeps the binding. onViewCreated then sets up the grid and adapter and
 * launches two coroutines built with this fragment, one for playback state and one for unlocks.
 * refreshAll and onViewCreated throw if binding was never set.
 */
package app.episodes.ui;

import app.home.EllatiaCacheViewModel;
import app.lifecycle.flow.DeferredTask;
import app.player.EllatiaPlaybackManager;
import app.ui3.RecyclerBinding;

import callback.ClickCallback;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Ellatia;

import java.util.List;

import consent.ViewBinder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.fenvaro.android.xmlparser.feedback.GridSpacingDecoration;

/**
 * 专门负责展示某一个具体范围的剧集
 */
public final class EpisodeGridFragment extends Fragment {
    public RecyclerBinding binding;
    /**
     * Both default to 0 when arguments are missing, which gives a one-cell grid showing the
     * episode at index 0.
     */
    public int startIndex;
    public int endIndex;
    /**
     * The ViewModel is tied to the host activity: the store, factory and extras suppliers are
     * passed in that order.
     */
    public final androidx.lifecycle.ViewModelLazy viewModel =
            new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(EllatiaCacheViewModel.class),
                    new ActivityOwnerSupplier(this, 0),
                    new ActivityOwnerSupplier(this, 2),
                    new ActivityOwnerSupplier(this, 1));

    // 清空解锁状态记录并刷新全部条目
    public final void refreshAll() {
        // Does nothing if onViewCreated returned before setting an adapter.
        EpisodeGridAdapter episodeGridAdapter;
        RecyclerBinding binding2 = this.binding;
        // Before onCreateView assigns binding, this throws instead of returning.
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView.Adapter adapter = binding2.recyclerView.getAdapter();
        if (adapter instanceof EpisodeGridAdapter) {
            episodeGridAdapter = (EpisodeGridAdapter) adapter;
        } else {
            episodeGridAdapter = null;
        }
        if (episodeGridAdapter != null) {
            int itemCount = episodeGridAdapter.episodes.size();
            android.util.Log.d("unlockTrace", "[Grid] refreshAll count=" + itemCount + " adapterH=" + System.identityHashCode(episodeGridAdapter));
            // Cleared first so the rebinds below do not compare against states from before the
            // refresh and log false reversals.
            episodeGridAdapter.lastUnlockState.clear();
            // Rebinds every item in this fragment's range, for example 10 items for start 10 and
            // end 19.
            episodeGridAdapter.notifyItemRangeChanged(0, itemCount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 for a missing key.
            this.startIndex = arguments.getInt("start");
            this.endIndex = arguments.getInt("end");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(2131558514, container, false);
        RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(2131362612, inflate);
        // If the layout lacks the recycler view, an exception naming the missing id is thrown
        // instead of returning a view.
        if (recyclerView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            this.binding = new RecyclerBinding(constraintLayout, recyclerView);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
            return constraintLayout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362612)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        EllatiaPlaybackManager ellatiaPlaybackManager = EllatiaPlaybackManager.INSTANCE;
        Ellatia status = EllatiaPlaybackManager.currentEllatia;
        // With no current ellatia the view gets no layout manager, adapter or coroutines, so the
        // grid stays empty and refreshAll later does nothing.
        if (status == null) {
            return;
        }
        RecyclerBinding binding2 = this.binding;
        if (binding2 == null ) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        requireContext();
        int kSpanCount = 5;
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), kSpanCount);
        binding2.recyclerView.setLayoutManager(layoutManager);
        // 关闭条目动画
        binding2.recyclerView.setItemAnimator(null);
        // 若动画器为 n_2 类型，关闭其 g 标志
        RecyclerView.ItemAnimator itemAnimator = binding2.recyclerView.getItemAnimator();
        SimpleItemAnimator defaultAnimator = null;
        if (itemAnimator instanceof SimpleItemAnimator) {
            defaultAnimator = (SimpleItemAnimator) itemAnimator;
        }
        if (defaultAnimator != null) {
            defaultAnimator.setSupportsChangeAnimations(false);
        }
        RecyclerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Resources resources = Resources.getSystem();
        int type = TypedValue.COMPLEX_UNIT_DIP;
        int dp = 10; // dp
        // 10 dp is converted with the system display metrics and truncated to int, for example 30
        // px at density 3.0.
        int displayMetrics = (int) TypedValue.applyDimension(type, dp, resources.getDisplayMetrics());
        GridSpacingDecoration decoration = new GridSpacingDecoration(displayMetrics, 1);
        binding3.recyclerView.addItemDecoration(decoration);
        // endIndex + 1 because end is inclusive: start 10 and end 19 gives 10 episodes. An end at
        // or past the list size throws. The sublist is a view of the ellatia's list, so a
        // structural change to that list makes the sublist unusable.
        List<Episodes> episodes = status.getEpisodes().subList(this.startIndex, this.endIndex + 1);
        RecyclerBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Both callbacks hold this fragment.
        ClickCallback onEpisodeClick = new ClickCallback(2, this);
        DeferredTask onEpisodeLongClick = new DeferredTask(15, this);
        EpisodeGridAdapter adapter = new EpisodeGridAdapter(status, episodes, onEpisodeClick, onEpisodeLongClick);
        binding4.recyclerView.setAdapter(adapter);

        // 观察播放状态
        LifecycleOwner viewLifecycleOwner5 = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner5, "getViewLifecycleOwner(...)");
        // Both coroutines use this view's lifecycle owner rather than the fragment's.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner5), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EllatiaObserverCoroutine(this, null));
        // 监听解锁，独立协程
        LifecycleOwner viewLifecycleOwner6 = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner6, "getViewLifecycleOwner(...)");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner6), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpisodeUnlockCoroutine(this, null));
    }

}
