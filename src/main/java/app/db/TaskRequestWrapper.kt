/*
 * One class serves three roles chosen by kind: kind 1 (no-arg constructor) acts as a value pair
 * for equals, hashCode and toString; kind 2 (context plus zzbg settings) runs requests through a
 * zzly client in b; kind 3 (AdFailure) prints as an ad error event. get ignores kind and builds a
 * BackendRegistry from two ObjectProviders held in first and second. Each method casts first and
 * second to the types its role expects, so it only works on an instance built for that role.
 */
package app.db

import android.content.Context

import app.ads.AdFailure
import app.ads.AdFailureEvent
import app.backend.BackendRegistry
import app.backend.ContextFactory
import app.inject.ObjectFactory
import app.pair.ValuePair
import app.provider.ObjectProvider

import com.google.ads.interactivemedia.v3.impl.d0_2
import com.google.ads.interactivemedia.v3.impl.data.zzbg
import com.google.ads.interactivemedia.v3.impl.data.zzbq
import com.google.ads.interactivemedia.v3.impl.data.zzbr
import com.google.ads.interactivemedia.v3.impl.data.zzbs
import com.google.ads.interactivemedia.v3.internal.zzlr
import com.google.ads.interactivemedia.v3.internal.zzls
import com.google.ads.interactivemedia.v3.internal.zzlt
import com.google.ads.interactivemedia.v3.internal.zzly
import com.google.ads.interactivemedia.v3.internal.zzoa
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.tasks.Tasks

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class TaskRequestWrapper(val kind: Int, var first: Any?, var second: Any?) :
    d0_2, AdFailureEvent, ObjectFactory {

    /**
     * Kind 1 starts with both values null; first and second are var so callers can fill them in
     * afterwards.
     */
    constructor() : this(1, null, null)

    constructor(error: AdFailure) : this(3, error, null)

    /**
     * Kind 2 puts a new zzly client for the context in first and the settings in second, the pair
     * b casts back.
     */
    constructor(context: Context, settings: zzbg) : this(2, zzly(context), settings)

    override fun b(request: zzbr): zzbs {
        try {
            // Method code passed to zzlt: 0 only when request.e() is zzbq.GET, 1 for any other
            // value.
            val method = if (request.e() != zzbq.GET) 1 else 0

            val finishedFuture = (first as zzlr).let { client ->
                (second as zzbg).g().let { isOffline ->
                    if (isOffline) {
                        // When the settings' g() is true no call is made; the task is already
                        // failed with zzls(8), which the ExecutionException branch turns into a
                        // response with code 8.
                        Tasks.forException(
                            zzls(
                                8,
                            ),
                        )
                    } else {
                        // Builds a read call that runs zzlt with the client, request.f(), the
                        // method code and request.b(), requiring feature zzoa.b without
                        // auto-resolving it.
                        val taskApiCall = TaskApiCall.builder().setFeatures(zzoa.b)
                            .setAutoResolveMissingFeatures(false)
                            .run(
                                zzlt(
                                    client as zzly,
                                    request.f(),
                                    method,
                                    request.b(),
                                ),
                            ).build()

                        (client as zzly).doRead(taskApiCall)
                    }
                }
            }

            // Blocks the calling thread for at most request.a() + request.d() milliseconds, e.g.
            // 5000 + 2000 gives a 7000 ms limit; the task's result is cast to String.
            val response = Tasks.await(
                finishedFuture,
                request.a() + request.d().toLong(),
                TimeUnit.MILLISECONDS,
            ) as String

            return zzbs.e(
                request.c(),
                response,
                "unknown",
            )
        } catch (e: TimeoutException) {
            // Timeout and interruption both map to code 101, carrying request.c() into the
            // response.
            return zzbs.d(
                101,
                request.c(),
            )
        } catch (e: InterruptedException) {
            return zzbs.d(
                101,
                request.c(),
            )
        } catch (e: ExecutionException) {
            // For failures inside the task, a zzls supplies its own code from field a, an
            // ApiException maps to 102, and anything else to 100.
            val errorCode = e.cause
            return if (errorCode is zzls) {
                zzbs.d(
                    (errorCode as zzls).a,
                    request.c(),
                )
            } else if (errorCode is ApiException) {
                zzbs.d(
                    102,
                    request.c(),
                )
            } else {
                zzbs.d(
                    100,
                    request.c(),
                )
            }
        }
    }

    /**
     * Only kind 1 has value equality; other kinds compare by identity through Any.equals.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            1 -> {
                // Equal to a ValuePair holding the same first and second values
                return if (other is ValuePair) {
                    val pair = (other as ValuePair)

                    (pair.first == first && pair.second == second)
                } else false
            }
            else -> super.equals(other)
        }
    }

    /**
     * Resolves both providers on every call, so each call returns a new BackendRegistry.
     */
    override fun get(): Any {
        val context = (first as ObjectProvider).get() as Context
        val source = (second as ObjectProvider).get()
        return BackendRegistry(context, source as ContextFactory)
    }

    override fun hashCode(): Int {
        return when (kind) {
            // XORs the two hashes with null as 0, e.g. hashes 6 and 3 give 5, consistent with
            // equals comparing first and second.
            1 -> (first?.hashCode() ?: 0) xor (second?.hashCode() ?: 0)
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Prints both values separated by a space, e.g. Pair{a b}; a null value prints as
            // null.
            1 -> ("Pair{" + first + " " + second + "}")
            // Prints the AdFailure stored in first through its own toString.
            3 -> String.format(
                "AdErrorEvent: [error=%s]",
                (
                        first
                        ),
            )
            else -> super.toString()
        }
    }
}
