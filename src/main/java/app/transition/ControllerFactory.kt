/*
 * Chooses the control layer of the featured pages: when given, each page gets the full
 * EllatiaControlView (type is the layer kind the main screen asks for).
 */
package app.transition

class ControllerFactory(@JvmField val type: Int)
