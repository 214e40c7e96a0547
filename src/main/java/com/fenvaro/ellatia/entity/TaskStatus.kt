/*
 * What a reward task row offers: GO (do the task), CLAIM (collect the coins) or DONE.
 */
package com.fenvaro.ellatia.entity

enum class TaskStatus { GO, CLAIM, DONE }
