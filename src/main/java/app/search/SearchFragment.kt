/*
 * Shows a search screen that lists saved queries as tappable chips and, once a query is submitted,
 * a two-column grid of results fetched through EllatiaRepository. onCreateView binds every child view
 * into a FragmentSearchBinding, and onViewCreated then wires insets, the grid, the history flow
 * and the input listeners. All later methods reach views only through that binding. Submitting
 * text or tapping a chip calls search, which saves the query and drives render through loading and
 * then success or error. render sets resultsLocked, which keeps renderHistory from running until
 * the search field is emptied again.
 */
package app.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.db.AppDatabase
import com.bumptech.glide.MiscHelpers
import com.fenvaro.ellatia.entity.Ellatia
import app.home2.RankingAdapter
import bindings.FragmentSearchBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.flexbox.FlexboxLayout
import app.ui3.ButtonRowBinding
import app.ui3.ResourceHolder
import app.animation.GridSpacingItemDecoration
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import net.ellazo.EllatiaRepository
import app.state.EmptyState
import app.state.Error
import app.state.LoadState
import app.state.LoadingState
import app.state.SuccessState
import consent.ViewBinder

class SearchFragment : Fragment() {

    /**
     * Resolved lazily on first use, which needs the fragment attached because requireContext
     * throws otherwise; the first use is the history collection started in onViewCreated.
     */
    private val viewModel: SearchHistoryDao by lazy {
        AppDatabase.getInstance(requireContext()).searchHistoryDao()
    }
    /**
     * Null before onCreateView and after onDestroyView; every binding!! read below relies on being
     * called while the view exists.
     */
    @JvmField var binding: FragmentSearchBinding? = null

    // Set once a search starts; history updates are then ignored
    private var resultsLocked = false
    private val repository = EllatiaRepository()
    /**
     * Assigned in onViewCreated; its click callback reads its own currentList, so the tap handling
     * depends on this field being set first.
     */
    private lateinit var resultsAdapter: RankingAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Look up every required child view; the id of the first missing one is reported
        val view = inflater.inflate(2131558528, container, false)
        // missingId always holds the id about to be checked, so when a lookup returns null the
        // throw at the end reports that view; the nesting checks views in a fixed order and stops
        // at the first absent one.
        var missingId = 2131362122
        val errorView = ViewBinder.findChildViewById(2131362122, view)
        if (errorView != null) {
            val errorLayout = ButtonRowBinding.bind(errorView)
            missingId = 2131362133
            val searchEditText = ViewBinder.findChildViewById(2131362133, view) as AppCompatEditText?
            if (searchEditText != null) {
                missingId = 2131362218
                val historyContainer = ViewBinder.findChildViewById(2131362218, view) as FlexboxLayout?
                if (historyContainer != null) {
                    missingId = 2131362311
                    val btnBack = ViewBinder.findChildViewById(2131362311, view) as ImageView?
                    if (btnBack != null) {
                        missingId = 2131362314
                        val btnClear = ViewBinder.findChildViewById(2131362314, view) as ImageView?
                        if (btnClear != null) {
                            missingId = 2131362369
                            val historyLabel = ViewBinder.findChildViewById(2131362369, view) as LinearLayout?
                            if (historyLabel != null) {
                                missingId = 2131362385
                                val searchBar = ViewBinder.findChildViewById(2131362385, view) as LinearLayout?
                                if (searchBar != null) {
                                    missingId = 2131362412
                                    val progressView = ViewBinder.findChildViewById(2131362412, view)
                                    if (progressView != null) {
                                        val progressLayout = ResourceHolder.bind(progressView)
                                        val gridResults = ViewBinder.findChildViewById(2131362651, view) as RecyclerView?
                                        if (gridResults != null) {
                                            val root = view as LinearLayout
                                            // Fields are set one by one, and binding is published
                                            // only after all ten are filled.
                                            val newBinding = FragmentSearchBinding()
                                            newBinding.root = root
                                            newBinding.errorLayout = errorLayout
                                            newBinding.searchEditText = searchEditText
                                            newBinding.historyContainer = historyContainer
                                            newBinding.btnBack = btnBack
                                            newBinding.btnClear = btnClear
                                            newBinding.historyLabel = historyLabel
                                            newBinding.searchBar = searchBar
                                            newBinding.progressLayout = progressLayout
                                            newBinding.gridResults = gridResults
                                            binding = newBinding
                                            return root
                                        }
                                        // The grid is looked up before missingId is updated, so
                                        // its id is set here, after that lookup fails, for the
                                        // throw to report it.
                                        missingId = 2131362651
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views, since the fragment object can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.root as LinearLayout).isClickable = true
        // Pads the root by the system bar insets so content clears the status and navigation bars;
        // the insets are returned unchanged so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root as LinearLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            val topPadding = systemBars.top

            // A fixed 60 is added to the bottom system inset and passed straight to setPadding,
            // which takes pixels: a 48 inset gives a bottom padding of 108.
            val bottomBarHeight = 60
            val bottomInset = bottomBarHeight + systemBars.bottom

            v.setPadding(
                systemBars.left,
                topPadding,
                systemBars.right,
                bottomInset
            )

            insets
        }

        // On a tap the lambda receives the tapped item and sends up to eleven neighbouring results
        // to the player destination.
        resultsAdapter = RankingAdapter({
            val list = resultsAdapter.currentList.toList()
            val currentPos = list.indexOf(it)
            // An item not found in the current list is treated as being at position 0.
            val safeIndex = if (currentPos == -1) 0 else currentPos
            // The window is five items either side, clamped to the list. In a 20-item list, index
            // 2 gives 0 to 8 and index 17 gives 12 to 20, so the tapped item is not always
            // centred.
            val start = maxOf(0, safeIndex - 5)
            val end = minOf(list.size, safeIndex + 5 + 1)
            val nearbyItems = list.subList(start, end)

            // The tapped series opens in the player (this app has no navigation graph).
            MiscHelpers.openEllatia(requireContext(), it as Ellatia)
        }, 2)
        (binding!!.gridResults as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 2)
        (binding!!.gridResults as RecyclerView).adapter = resultsAdapter
        // 12 dp converted to pixels, e.g. 24 px at density 2.0, and passed with the column count
        // of 2.
        val spacing = (12 * resources.displayMetrics.density).toInt()
        (binding!!.gridResults as RecyclerView).addItemDecoration(GridSpacingItemDecoration(2, spacing))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled below it, so
            // stored history emissions redraw the chips unless resultsLocked is set.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getSearchHistory().collect {
                    renderHistory(it)
                }
            }
        }

        (binding!!.btnBack as ImageView).setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        (binding!!.searchEditText as AppCompatEditText).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Input is trimmed, so a blank query starts no search but still consumes the
                // search action by returning true.
                val query = (binding!!.searchEditText as AppCompatEditText).text?.toString()?.trim()
                if (!query.isNullOrEmpty()) search(query)
                true
            } else {
                // Other editor actions are left to default handling.
                false
            }
        }

        (binding!!.searchEditText as AppCompatEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only emptying the field after a search reopens history. Emissions that arrived
                // while locked were dropped, so recent history is fetched once here to refill the
                // chips.
                if (s.isNullOrEmpty() && resultsLocked) {
                    resultsLocked = false
                    lifecycleScope.launch { loadHistory() }
                }
            }
        })

        (binding!!.btnClear as ImageView).setOnClickListener {
            // Only deletes stored entries; no chip is removed here, so any redraw depends on the
            // history flow collected above.
            lifecycleScope.launch { clearHistory() }
        }

        (binding!!.errorLayout as ButtonRowBinding).button.setOnClickListener {
            // Runs the search in the field again.
            val query = (binding!!.searchEditText as AppCompatEditText).text?.toString()?.trim()
            if (!query.isNullOrEmpty()) search(query)
        }
    }

    private suspend fun loadHistory() {
        // A one-off read, used after unlocking so the chips are refilled without waiting for the
        // flow to emit again.
        val list = viewModel.getRecentHistory()
        renderHistory(list)
    }

    private suspend fun clearHistory() {
        viewModel.clearHistory()
    }

    private fun renderHistory(list: List<HistoryItem>) {
        // A locked call drops the list rather than queueing it.
        if (resultsLocked) return

        (binding!!.historyContainer as FlexboxLayout).removeAllViews()
        (binding!!.historyLabel as LinearLayout).visibility = if (list.isEmpty()) View.GONE else View.VISIBLE

        val inflater = LayoutInflater.from(requireContext())
        for (item in list) {
            // Inflated with the container as parent for its layout params but not attached, then
            // added explicitly once text and listener are set.
            val chip = inflater.inflate(
                R.layout.item_history_chip,
                binding!!.historyContainer as FlexboxLayout,
                false
            ) as TextView
            chip.text = item.query
            // Tapping a chip puts its query in the field with the cursor at its end and runs the
            // same search as the keyboard action.
            chip.setOnClickListener {
                (binding!!.searchEditText as AppCompatEditText).setText(item.query)
                (binding!!.searchEditText as AppCompatEditText).setSelection(item.query.length)
                search(item.query)
            }
            (binding!!.historyContainer as FlexboxLayout).addView(chip)
        }
    }

    fun search(query: String) {
        // The save runs on the fragment's lifecycleScope alongside the fetch, and each call stores
        // a fresh timestamp even for a repeated query.
        lifecycleScope.launch {
            viewModel.saveQuery(HistoryItem(query, System.currentTimeMillis()))
        }

        // Rendered synchronously before the request starts, which also sets resultsLocked so the
        // history emission caused by the save just above does not redraw the chips.
        render(LoadingState)

        // Runs on the view lifecycle scope, so this coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val results = repository.searchPlaylets(query)
                render(SuccessState(results))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, even one without a message, leads to the error screen; render
                // shows a fixed string, not this message.
                render(Error(e.message ?: ""))
            }
        }
    }

    /**
     * Every state except EmptyState sets resultsLocked, so after any search, history stays hidden
     * until the field is emptied.
     */
    private fun render(state: LoadState) {
        when (state) {
            is LoadingState -> {
                resultsLocked = true

                ((binding!!.progressLayout as ResourceHolder).primary as ConstraintLayout).visibility = View.VISIBLE
                ((binding!!.progressLayout as ResourceHolder).secondary as LottieAnimationView).playAnimation()
                (binding!!.gridResults as RecyclerView).visibility = View.GONE
                (binding!!.errorLayout as ButtonRowBinding).linearLayout.visibility = View.GONE
                (binding!!.historyLabel as LinearLayout).visibility = View.GONE
            }

            is SuccessState<*> -> {
                resultsLocked = true
                // A copy of the items is submitted, so later changes to state.items do not reach
                // the adapter's list. An empty result hides the grid and reuses the error layout
                // with the no-playlets title.
                resultsAdapter.submitList((state.data as List<*>).toList())
                ((binding!!.progressLayout as ResourceHolder).secondary as LottieAnimationView).cancelAnimation()
                ((binding!!.progressLayout as ResourceHolder).primary as ConstraintLayout).visibility = View.GONE
                (binding!!.gridResults as RecyclerView).visibility =
                    if ((state.data as List<*>).isEmpty()) View.GONE else View.VISIBLE
                (binding!!.errorLayout as ButtonRowBinding).linearLayout.visibility =
                    if ((state.data as List<*>).isEmpty()) View.VISIBLE else View.GONE
                (binding!!.historyLabel as LinearLayout).visibility = View.GONE

                (binding!!.errorLayout as ButtonRowBinding).textView.text = getString(R.string.home_no_playlets)
            }

            is Error -> {
                // historyLabel is not touched here; search always renders the loading state first,
                // which has already hidden it.
                resultsLocked = true
                ((binding!!.progressLayout as ResourceHolder).secondary as LottieAnimationView).cancelAnimation()
                ((binding!!.progressLayout as ResourceHolder).primary as ConstraintLayout).visibility = View.GONE
                (binding!!.gridResults as RecyclerView).visibility = View.GONE
                (binding!!.errorLayout as ButtonRowBinding).linearLayout.visibility = View.VISIBLE
                (binding!!.errorLayout as ButtonRowBinding).textView.text = getString(R.string.error)
            }

            is EmptyState -> {}
        }
    }
}
