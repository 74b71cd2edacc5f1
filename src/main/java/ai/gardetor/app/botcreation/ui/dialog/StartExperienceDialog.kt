/*
 * Shows an experience's main image with a fixed text and reports a start choice back through the
 * Fragment Result API. newInstance packs the experience, converted to an ExperienceBundle, and a
 * caller-chosen request key into the arguments, and setupContent reads both back once the view
 * exists. A dialog built any other way throws there. The binding exists only between onCreateView
 * and onDestroyView. Start sends an empty result under the request key and then dismisses; close
 * dismisses without a result.
 */
package ai.gardetor.app.botcreation.ui.dialog

import ai.gardetor.app.R
import ai.gardetor.app.databinding.DialogStartExperienceBinding
import ai.gardetor.app.domain.models.experience.Experience
import ai.gardetor.app.ui.experiencedetails.ExperienceBundle
import ai.gardetor.app.ui.experiencedetails.toExperienceBundle
import ai.gardetor.app.utils.dpToPxFloat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import coil.load
import coil.request.CachePolicy
import coil.transform.RoundedCornersTransformation

class StartExperienceDialog : DialogFragment() {

    private var binding: DialogStartExperienceBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppThemeDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return DialogStartExperienceBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance may
        // still be kept.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        val args = requireArguments()
        val experience =
            requireNotNull(args.getParcelable<ExperienceBundle>(ARGS_EXPERIENCE))
        val requestCode = requireNotNull(args.getString(ARGS_REQUEST_CODE))
        binding?.run {
            closeImageView.setOnClickListener {
                dismiss()
            }
            imageView.load(experience.mainImageUrl) {
                diskCachePolicy(CachePolicy.ENABLED)
                memoryCachePolicy(CachePolicy.ENABLED)
                transformations(RoundedCornersTransformation(52.dpToPxFloat()))
            }
            textView.text = getString(R.string.experiences_start_dialog_text_free)
            startButton.setOnClickListener {
                // The result goes to the parent FragmentManager, so the caller must listen there
                // under the same key; the empty bundle signals only that the click happened.
                setFragmentResult(requestCode, Bundle.EMPTY)
                dismiss()
            }
        }
    }

    fun showDialog(childFragmentManager: FragmentManager) {
        show(childFragmentManager, TAG)
    }

    companion object {
        private const val ARGS_EXPERIENCE = "StartExperienceDialog.ARGS_EXPERIENCE"
        private const val ARGS_REQUEST_CODE = "StartExperienceDialog.ARGS_REQUEST_CODE"
        private const val TAG = "StartExperienceDialog"

        fun newInstance(experience: Experience, requestCode: String): StartExperienceDialog {
            // Arguments are restored when the fragment is recreated, which is why both values
            // travel in the bundle rather than in fields.
            return StartExperienceDialog().apply {
                arguments = bundleOf(
                    ARGS_EXPERIENCE to experience.toExperienceBundle(),
                    ARGS_REQUEST_CODE to requestCode,
                )
            }
        }
    }
}
