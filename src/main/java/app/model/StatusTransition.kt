/*
 * Immutable holder for a code, a retry count, a target status, a priority and a timeout in
 * milliseconds.
 */
package app.model

class StatusTransition(val code: Int, val retryCount: Int, val targetStatus: String, val priority: Int, val timeoutMs: Int)
