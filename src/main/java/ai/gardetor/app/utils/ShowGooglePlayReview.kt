/*
 * Asks Google Play for in-app review info and, when that succeeds, launches the review flow over
 * the fragment's activity. The request's completion goes to onReviewInfoReceived. That function
 * launches the flow only if the request succeeded and the fragment still has an activity. The
 * flow's completion then reaches onReviewFlowFinished, which calls onFinish. Errors are logged,
 * not shown to the user.
 */
package ai.gardetor.app.utils

import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

fun Fragment.showGooglePlayReview(onFinish: () -> Unit) {
    val manager: ReviewManager = ReviewManagerFactory.create(requireContext())
    try {
        manager.requestReviewFlow().addOnCompleteListener { task ->
            onReviewInfoReceived(this, manager, onFinish, task)
        }.addOnFailureListener { reviewException ->
            logReviewRequestError(reviewException)
        }
    } catch (t: Exception) {
        AppLogger.logException(t)
    }
}

private fun onReviewInfoReceived(
    fragment: Fragment,
    reviewManager: ReviewManager,
    onFinish: () -> Unit,
    task: Task<ReviewInfo>,
) {
    // If the request fails or the fragment has lost its activity, the flow never launches and
    // onFinish is never called.
    if (task.isSuccessful) {
        val reviewInfo = task.result
        if (fragment.activity != null) {
            val flow = reviewManager.launchReviewFlow(fragment.requireActivity(), reviewInfo)
            flow.addOnCompleteListener { result ->
                onReviewFlowFinished(onFinish, result)
            }.addOnFailureListener { launchReviewException ->
                logReviewFlowError(launchReviewException)
            }
        }
    } else {
        AppLogger.logException(task.exception)
    }
}

private fun onReviewFlowFinished(onFinish: () -> Unit, result: Task<Void?>) {
    if (!result.isSuccessful) {
        AppLogger.logException(result.exception)
    }
    // Runs whether or not the flow succeeded, so the caller continues in both cases.
    onFinish()
}

private fun logReviewFlowError(launchReviewException: Exception) {
    AppLogger.logException(launchReviewException)
}


private fun logReviewRequestError(reviewException: Exception) {
    AppLogger.logException(reviewException)
}
