/*
 * Wraps three Firebase Messaging tasks (fetching the device token, subscribing to a topic and
 * unsubscribing from one) as cold flows built with callbackFlow. Each public method starts its
 * task only when the flow is collected, so collecting the same flow twice runs the task twice. It
 * then attaches a completion listener and a failure listener, both built as ProducerScope
 * extensions. These send at most one value and then close the flow, either normally or with the
 * task's exception.
 */
package ai.gardetor.app.domain.interactor

import ai.gardetor.app.utils.AppLogger
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ktx.messaging
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

class NotificationPlugin {
    fun initPlugin(): Flow<String> {
        return callbackFlow {
            // On a failed task both listeners run and both call close; the second close does
            // nothing because the channel is already closed.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                handleTokenResult()
            ).addOnFailureListener(handleTokenFailure())
            // Keeps the producer suspended until a listener closes the channel; callbackFlow
            // throws if its block finishes without it.
            awaitClose()
        }
    }

    fun subscribeOnNotificationTopic(topic: String): Flow<Boolean> {
        return callbackFlow {
            Firebase.messaging.subscribeToTopic(topic).addOnCompleteListener(
                onSubscribeComplete(topic)
            ).addOnFailureListener(onSubscribeFailure(topic))
            awaitClose()
        }
    }

    fun unsubscribeFromNotificationTopic(topic: String): Flow<Boolean> {
        return callbackFlow {
            Firebase.messaging.unsubscribeFromTopic(topic).addOnCompleteListener(
                onUnsubscribeComplete(topic)
            ).addOnFailureListener(onUnsubscribeFailure(topic))
            awaitClose()
        }
    }

    private fun ProducerScope<String>.handleTokenResult(): (Task<String>) -> Unit =
        { task ->
            if (task.isSuccessful) {
                // The isActive check skips the send once the collector has cancelled; on success
                // the collector gets exactly one token and then completion.
                if (isActive) trySend(task.result!!)
                close()
            } else close(task.exception)
        }

    /**
     * Unlike the topic handlers, a token failure is not logged before it ends the flow.
     */
    private fun ProducerScope<String>.handleTokenFailure(): (Exception) -> Unit =
        { exception ->
            close(exception)
        }

    // Emits true when the task succeeded; a task that did not succeed closes the flow with its exception.
    private fun ProducerScope<Boolean>.onSubscribeComplete(topic: String) =
        { task: Task<Void?> ->
            val isSuccessful = task.isSuccessful
            val message: String
            if (isSuccessful.not()) {
                // The only value this flow ever sends is true, and only for a task that
                // succeeded; a task that did not succeed closes with its exception, so a collector
                // sees it as an error.
                close(task.exception)
                // The message is used only for the log line below and does not affect what the
                // flow emits.
                message = "Subscribe failed"
            } else {
                message = "Subscribed"
                if (isActive) trySend(true)
                close()
            }
            AppLogger.logMessage("Status of subscribing to [$topic]: $message")
        }

    /**
     * The exception's message may be null, in which case the log line shows "null".
     */
    private fun ProducerScope<Boolean>.onSubscribeFailure(topic: String): (Exception) -> Unit =
        { exception ->
            AppLogger.logMessage("Failed to subscribe to [$topic]: ${exception.message}")
            close(exception)
        }

    private fun ProducerScope<Boolean>.onUnsubscribeComplete(topic: String) =
        { task: Task<Void?> ->
            val isSuccessful = task.isSuccessful
            val message: String
            if (isSuccessful.not()) {
                // Same rule as subscribing: a failed unsubscribe closes with its exception, and
                // success emits true before completing.
                close(task.exception)
                message = "Unsubscribe failed"
            } else {
                message = "Unsubscribed"
                if (isActive) trySend(true)
                close()
            }
            AppLogger.logMessage("Status of unsubscribing from [$topic]: $message")
        }

    /**
     * Mirrors onSubscribeFailure so that unsubscribe errors reach the collector in the same way.
     */
    private fun ProducerScope<Boolean>.onUnsubscribeFailure(topic: String): (Exception) -> Unit =
        { exception ->
            AppLogger.logMessage("Failed to unsubscribe from [$topic]: ${exception.message}")
            close(exception)
        }
}
