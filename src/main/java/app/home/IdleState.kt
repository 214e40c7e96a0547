/*
 * The state of a screen before anything was asked of it.
 */
package app.home

object IdleState
