/*
 * Two-state flag that records whether the server is up or down.
 */
package app.model

enum class ServerStatus {
    SERVER_UP,
    SERVER_DOWN
}
