/*
 * Tags later Sentry events with the given user id by setting Sentry's global user.
 */
package ai.gardetor.app.core.system

import io.sentry.Sentry
import io.sentry.protocol.User

object CrashTrau441king {

    fun reportUser(userId: String) {
        val user = User().apply {
            id = userId
        }

        Sentry.setUser(user)
    }

}
