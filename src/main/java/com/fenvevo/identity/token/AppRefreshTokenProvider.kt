/*
 * Schedules a background token renewal for the moment the current access token expires, but only
 * while someone collects the shared flow. Subscribing through observeTokenRefresh triggers a
 * scheduling check. A successful renewal logs a metric, emits the new token to collectors and runs
 * the check again against the new expiration, so renewals chain while subscribers remain. The
 * pending future in taskScheduled is the shared state that keeps a second renewal from being
 * scheduled.
 */
package com.fenvevo.identity.token

import com.fenvevo.android.logging.Log
import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.helper.TaskScheduler
import com.fenvevo.identity.tracking.RefreshTokenMetric
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription

/**
 * This class holds the logic to automatically refresh the token in the background.
 * Scheduling the next token renewal call is based on the token expiration time.
 *
 * Call the [observeTokenRefresh] method to start observing the automatic token refresh.
 */
public class AppRefreshTokenProvider @Inject constructor(
    private val tokenProvider: TokenProvider,
    private val taskScheduler: TaskScheduler,
    private val repository: AuthRepository,
    private val logger: PythiaMonitoringLogger,
) : RefreshTokenProvider {

    /**
     * Future of the pending renewal. It stays set after the renewal has run, but its remaining
     * delay then reads zero or less, so hasScheduledTask treats it as absent.
     */
    private var taskScheduled: ScheduledFuture<*>? = null

    /**
     * A replay of one hands a late subscriber the last refreshed token at once. DROP_OLDEST means
     * tryEmit never fails: a new token just replaces the cached one.
     */
    private val refreshToken = MutableSharedFlow<String?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Turns a metric into a monitoring event whose label and counter both come from the metric;
     * tags default to an empty map.
     */
    private fun logEvent(
        type: LogType,
        metric: RefreshTokenMetric,
        tags: Map<String, String?> = mapOf(),
    ) {
        logger.logEvent(
            event = PythiaLogEvent(
                logType = type,
                label = metric.name,
                properties = tags,
                counterMetric = metric.counterMetric,
            ),
        )
    }

    /**
     * True only while a future exists and its remaining delay is positive; with no future the
     * delay counts as 0, giving false.
     */
    private val hasScheduledTask: Boolean
        get() = (taskScheduled?.getDelay(TimeUnit.MILLISECONDS) ?: 0) > 0

    private val hasSubscribers: Boolean
        get() = refreshToken.subscriptionCount.value > 0

    private fun startRefreshTokenIfNeeded() {
        val accessTokenExpirationStamp = repository.getLatestAuthState().accessTokenExpirationTime
        // A missing expiration counts as 0, which yields a large negative delay, so nothing is
        // scheduled. Example: expiry 1_000_000 and now 940_000 give a 60_000 ms delay.
        val expirationDelay = (accessTokenExpirationStamp ?: 0) - System.currentTimeMillis()
        // All three conditions must hold: a collector is listening, the token has not yet expired,
        // and no renewal is pending. An already expired token is not renewed here.
        val shouldScheduleToken = hasSubscribers && expirationDelay >= 0 && !hasScheduledTask
        if (shouldScheduleToken) {
            // The block runs after expirationDelay ms, so the token request happens at expiry
            // rather than now.
            taskScheduled = taskScheduler.schedule(expirationDelay) {
                tokenProvider.getToken(
                    object : TokenProvider.TokenCallback {
                        // No reschedule happens on failure, so the chain stops until a later
                        // subscription triggers a fresh check.
                        override fun onError(tokenError: TokenError?) {
                            Log.d("Error on auto-refresh token. Error: ${tokenError?.message}")
                            logEvent(
                                type = LogType.ERROR,
                                metric = RefreshTokenMetric(
                                    isSuccessful = false,
                                    tokenError = tokenError,
                                ),
                                tags = mapOf("reason" to tokenError?.message),
                            )
                        }

                        override fun onSuccess(accessToken: String?) {
                            Log.d("Token refreshed with success.")
                            logEvent(
                                type = LogType.INFO,
                                metric = RefreshTokenMetric(isSuccessful = true),
                            )
                            // A null token is emitted too.
                            refreshToken.tryEmit(accessToken)
                            // By now the finished future reports a delay of zero or less, so this
                            // check can schedule the next renewal.
                            startRefreshTokenIfNeeded()
                        }
                    },
                )
            }
        }
    }

    override fun observeTokenRefresh(): SharedFlow<String?> {
        // onSubscription runs after the collector is registered, so hasSubscribers is already true
        // when the check runs for each new subscriber.
        return refreshToken.onSubscription {
            Log.d("Start observing auto token refresh.")
            startRefreshTokenIfNeeded()
        }
    }
}
