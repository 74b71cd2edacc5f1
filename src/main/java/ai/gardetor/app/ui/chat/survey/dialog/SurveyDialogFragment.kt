/*
 * Hosts a Compose survey inside a dialog fragment and passes the user's choices to the parent
 * fragment, if that parent implements OnSurveyDialogResultListener. onCreate applies the dialog
 * theme, and onCreateView then builds a ComposeView that renders SurveyDialog. A rating change is
 * only forwarded. Submit and close forward their event and then dismiss the dialog. When the
 * parent is not a listener, events are dropped, but dismissal still happens.
 */
package ai.gardetor.app.ui.chat.survey.dialog

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class SurveyDialogFragment : DialogFragment() {
    interface OnSurveyDialogResultListener {
        fun onRateSelected(rate: Int)
        fun onGeneralRatingSelected(generalRating: Int)
        fun onCloseClicked()
    }

    companion object {
        fun newInstance(): SurveyDialogFragment {
            return SurveyDialogFragment()
        }
    }

    fun showSurvey(childFragmentManager: FragmentManager) {
        // Results are looked up through parentFragment, so the manager passed here should be a
        // fragment's child manager for the listener to be found.
        show(childFragmentManager, "SurveyDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppThemeDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the fragment's view lifecycle rather than
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    SurveyDialog(
                        onRatingChange = { rate ->
                            (parentFragment as? OnSurveyDialogResultListener)?.onRateSelected(rate)
                        },
                        onSubmit = { rating ->
                            (parentFragment as? OnSurveyDialogResultListener)?.onGeneralRatingSelected(rating)
                            dismiss()
                        },
                        onClose = {
                            (parentFragment as? OnSurveyDialogResultListener)?.onCloseClicked()
                            dismiss()
                        },
                    )
                }
            }
        }
    }
}
