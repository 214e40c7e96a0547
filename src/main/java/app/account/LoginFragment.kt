/*
 * The login page, added over the screen: "Sign in with Google" binds the guest account to a
 * Google account (AccountViewModel.googleLogin); closing it, or a finished sign-in, removes the
 * page. The source number tells where it was opened from (1 the me page's login check, 3 the
 * rewards login task or the me page's guest label).
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.state.EmptyState
import app.state.Error
import app.state.LoadingState
import app.state.SuccessState
import com.fenvaro.ellatia.R
import kotlinx.coroutines.launch

class LoginFragment : Fragment() {
    private val viewModel: AccountViewModel by activityViewModels()

    val source: Int get() = arguments?.getInt(ARG_SOURCE) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val progress = view.findViewById<View>(R.id.login_progress)!!
        val button = view.findViewById<View>(R.id.login_google)!!
        button.setOnClickListener { viewModel.googleLogin(requireActivity()) }
        view.findViewById<View>(R.id.login_close)!!.setOnClickListener { close() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.googleLoginState.collect { state ->
                    progress.visibility = if (state is LoadingState) View.VISIBLE else View.GONE
                    button.isEnabled = state !is LoadingState
                    when (state) {
                        is SuccessState<*> -> {
                            viewModel.googleLoginState.value = EmptyState
                            close()
                        }
                        is Error -> {
                            viewModel.googleLoginState.value = EmptyState
                            Toast.makeText(requireContext(), R.string.google_login_failed, Toast.LENGTH_SHORT).show()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /** Every opener adds the page on the back stack: closing pops it, so Back has nothing left to close. */
    private fun close() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        private const val ARG_SOURCE = "source"

        @JvmStatic
        fun newInstance(source: Int): LoginFragment =
            LoginFragment().apply { arguments = bundleOf(ARG_SOURCE to source) }
    }
}
