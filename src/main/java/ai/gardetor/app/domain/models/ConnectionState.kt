/*
 * Names the three connection states the app tells apart.
 */
package ai.gardetor.app.domain.models

enum class ConnectionState {
    LIVE,
    NO_INTERNET,
    NO_SERVER,
}
