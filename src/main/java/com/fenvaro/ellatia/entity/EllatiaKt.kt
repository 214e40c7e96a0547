/*
 * Provides a Ellatia copy without episodes, keeping every other field.
 */
@file:JvmName("EllatiaKt")

package com.fenvaro.ellatia.entity

/**
 * 轻量拷贝：episodes 置空，其余字段（含 userEllatia）保留
 */
fun Ellatia.toLightweightCopy(): Ellatia {
    return copy(episodes = emptyList())
}
