/*
 * Maps each java.util.concurrent.TimeUnit constant to a short unit suffix, such as "ms" for
 * MILLISECONDS, through an exhaustive when that has no else branch.
 */
@file:JvmMultifileClass
@file:JvmName("DurationUnitKt")

package lordelix.libs.kotlin.time

import kotlin.SinceKotlin
import kotlin.time.ExperimentalTime

import java.util.concurrent.TimeUnit

@SinceKotlin(version = "1.3")
@ExperimentalTime
fun TimeUnit.shortName(): kotlin.String {
    return when (this) {
        TimeUnit.NANOSECONDS -> "ns"
        TimeUnit.MICROSECONDS -> "us"
        TimeUnit.MILLISECONDS -> "ms"
        TimeUnit.SECONDS -> "s"
        TimeUnit.MINUTES -> "m"
        TimeUnit.HOURS -> "h"
        TimeUnit.DAYS -> "d"
    }
}
