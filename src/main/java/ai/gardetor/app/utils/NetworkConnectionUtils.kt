/*
 * Checks host reachability by running a single ping and treating exit code 0 as reachable; each
 * call blocks until the process exits.
 */
package ai.gardetor.app.utils

class NetworkConnectionUtils {
    companion object {
        @Suppress("BlockingMethodInNonBlockingContext")
        fun isGoogleReachable(): Boolean {
            return Runtime.getRuntime().exec("ping -c 1 google.com").waitFor() == 0
        }

        @Suppress("BlockingMethodInNonBlockingContext")
        fun isExhReachable(): Boolean {
            return Runtime.getRuntime().exec("ping -c 1 api.exh.ai").waitFor() == 0
        }
    }
}
