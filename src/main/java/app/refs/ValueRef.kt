/*
 * A mutable holder of one value.
 */
package app.refs

class ValueRef(@JvmField var value: Any? = null)
