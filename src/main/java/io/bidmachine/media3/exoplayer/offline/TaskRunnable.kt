/*
 * Bundles many unrelated deferred actions into one Runnable. The caller supplies a target, a
 * payload and an integer id. run() casts both objects to the types that id expects and forwards
 * them to one static helper or instance method. The cases cover media playback callbacks,
 * error-reporting tasks, coroutine resumption, ad loading and ad showing. Nothing is kept between
 * runs; if an id is paired with the wrong argument types, run() fails with a ClassCastException.
 */
package io.bidmachine.media3.exoplayer.offline

import android.app.Activity
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.View
import android.widget.FrameLayout

import com.unity3d.services.store.core.api.Store

import handlers.StringHandler

import io.bidmachine.CustomParams
import io.bidmachine.PriceFloorParams
import io.bidmachine.banner.BannerRequest
import io.bidmachine.banner.BannerView
import io.bidmachine.media3.common.AdPlaybackState
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.exoplayer.source.MediaSource
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource
import io.bidmachine.media3.exoplayer.source.m_2
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import io.bidmachine.media3.extractor.SeekMap
import io.bidmachine.media3.ui.f_2
import io.sentry.C_2
import io.sentry.M1_2
import io.sentry.P_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SpotlightIntegration
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.k1_2
import io.sentry.l_2
import io.sentry.protocol.c_2
import io.sentry.protocol.t_2

import java.util.zip.GZIPOutputStream

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher

import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.ads.banner.BannerManager
import org.bidon.sdk.ads.banner.`BannerManager$showAd$1$1`
import org.bidon.sdk.ads.banner.`BannerManager$showAd$1$2`
import org.bidon.sdk.ads.banner.render.AdRendererImpl
import org.bidon.sdk.ads.interstitial.InterstitialImpl
import org.bidon.sdk.ads.rewarded.RewardedImpl
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.stats.models.BidType

/**
 * Runs one of several deferred tasks, chosen by [taskId], on [target] with [payload].
 */
class TaskRunnable(
	@JvmField val target: Any?,
	@JvmField val payload: Any?,
	@JvmField val taskId: Int
) : Runnable {

	override fun run() {
		// Any id outside 0 to 25 falls to the else branch, so an unknown id such as 99 is not
		// rejected; its target is cast to StringHandler.
		when (taskId) {
			0 -> {
				DownloadService.a_2.a(target as DownloadService.a_2, payload as DownloadService)
			}
			1 -> {
				m_2.d(target as m_2, payload as SeekMap)
			}
			2 -> {
				AdsMediaSource.b.a(target as AdsMediaSource.b, payload as MediaSource.MediaPeriodId)
			}
			3 -> {
				AdsMediaSource.c_2.a(target as AdsMediaSource.c_2, payload as AdPlaybackState)
			}
			4 -> {
				VideoRendererEventListener.EventDispatcher.f(target as VideoRendererEventListener.EventDispatcher, payload as Exception)
			}
			5 -> {
				VideoRendererEventListener.EventDispatcher.c(target as VideoRendererEventListener.EventDispatcher, payload as String)
			}
			6 -> {
				VideoRendererEventListener.EventDispatcher.j(target as VideoRendererEventListener.EventDispatcher, payload as VideoSize)
			}
			7 -> {
				SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, payload as SurfaceTexture)
			}
			8 -> {
				io.bidmachine.rendering.internal.adform.video.a_2.b.a(target as io.bidmachine.rendering.internal.adform.video.a_2.b, payload as Uri)
			}
			9 -> {
				(target as l_2).e(payload as M1_2)
			}
			10 -> {
				val holder = target as C_2
				val service = payload as P_2
				// Passes the shutdown timeout, read from the options held in the holder's a_6
				// field, to the service's g method.
				service.g(holder.a_6.shutdownTimeoutMillis)
			}
			11 -> {
				val target = target as SpotlightIntegration
				val payload = payload as k1_2
				try {
					// Missing options raise an exception that the outer catch logs as a connection
					// failure, so it never reaches the executor.
					if (target.b == null) {
						throw IllegalArgumentException("SentryOptions are required to send envelopes.")
					}
					val options = target.b!!
					// Uses the configured connection URL when one is set; otherwise it picks one
					// of two built-in local endpoints, depending on a flag in io.sentry.util.f_2.
					val spotlightConnectionUrl = if (options.spotlightConnectionUrl != null) options.spotlightConnectionUrl!! else if (io.sentry.util.f_2.a) "http://10.0.2.2:8969/stream" else "http://localhost:8969/stream"
					val connection = SpotlightIntegration.q(spotlightConnectionUrl)
					try {
						// Closing both use blocks finishes the gzip stream and closes the output
						// before the finally block reads the response code.
						connection.getOutputStream().use { outputStream ->
							GZIPOutputStream(outputStream).use { gZIPOutputStream ->
								options.serializer.b(payload, gZIPOutputStream)
							}
						}
					} catch (th: Throwable) {
						// A write failure is logged and not rethrown, so the finally block still
						// reads the response and hands the connection to SpotlightIntegration.a.
						target.c.h(SentryLevel.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", th)
					} finally {
						// An exception thrown here escapes the finally block and is logged by the
						// outer catch instead.
						val responseCode = connection.getResponseCode()
						target.c.k(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", Integer.valueOf(responseCode))
						SpotlightIntegration.a(connection)
					}
				} catch (e: Exception) {
					target.c.h(SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", e)
				}
			}
			12 -> {
				val target = target as AnrIntegration
				val payload = payload as SentryAndroidOptions
				// Locking target.d serialises this check with other code that locks the same
				// object. If flag c is already set, run() returns without calling a.
				synchronized(target.d) {
					if (target.c) {
						return
					}
					target.a(payload)
				}
			}
			13 -> {
				val target = target as f_2
				val payload = payload as SentryOptions
				try {
					// Cases 13 and 14 differ only in the task name they log. Any Throwable is
					// logged at ERROR level through the options' logger and swallowed.
					target.run()
				} catch (th: Throwable) {
					payload.logger.h(SentryLevel.ERROR, "Failed to execute task WindowRecorder.capture", th)
				}
			}
			14 -> {
				val target = target as f_2
				val payload = payload as SentryOptions
				try {
					target.run()
				} catch (th: Throwable) {
					payload.logger.h(SentryLevel.ERROR, "Failed to execute task ReplayIntegration.finalize_previous_replay", th)
				}
			}
			15 -> {
				val target = target as io.sentry.cache.e
				val payload = payload as String?
				if (payload == null) {
					// A null payload skips writing; the cache helper receives the cache directory
					// and the transaction.json file name instead.
					io.sentry.cache.a_2.a(target.a, ".scope-cache", "transaction.json")
				} else {
					target.i(payload, "transaction.json")
				}
			}
			16 -> {
				(target as io.sentry.cache.e).i(payload as t_2, "replay.json")
			}
			17 -> {
				(target as io.sentry.cache.e).i(payload as c_2, "contexts.json")
			}
			18 -> {
				// resumeUndispatched resumes the continuation with Unit in the current thread
				// instead of dispatching it again through the dispatcher.
				with(target as CancellableContinuation<Unit>) { (payload as CoroutineDispatcher).resumeUndispatched(Unit) }
			}
			19 -> {
				val target = target as org.bidon.bidmachine.impl.c_2
				val payload = payload as org.bidon.bidmachine.a_2
				// The view and the format are stored before the RTB check below, so they stay set
				// even when that check ends the task.
				target.e = BannerView(payload.c.applicationContext)
				target.f = payload.d
				val bannerFormat: BannerFormat = payload.d
				val bidType = payload.b.bidType
				val mode = BannerRequest.Builder().also { builder ->
					if (bidType == BidType.CPM) {
						builder.setNetworks("")
					}
				}.setSize(org.bidon.bidmachine.ext.b.a(bannerFormat)).setPriceFloorParams(PriceFloorParams().addPriceFloor(payload.a)).setCustomParams(CustomParams().addParam("mediation_mode", "bidon")).setLoadingTimeOut(payload.e.toInt()).setListener(org.bidon.bidmachine.impl.b(target, bidType))
				if (bidType == BidType.RTB) {
					// An RTB bid needs a payload. When payload.f is null, a LoadFailed event
					// carrying IncorrectAdUnit is emitted and run() returns before target.d is
					// assigned or any request is sent.
					payload.f?.let(mode::setBidPayload) ?: run {
						val lastError = BidonError.IncorrectAdUnit(target.c.demandId, "payload")
						target.emitEvent(AdEvent.LoadFailed(lastError))
						return
					}
				}
				// The request is built only after every builder step has run, and it is then
				// issued with the application context.
				target.d = mode.build()
				target.d?.request(payload.c.applicationContext)
			}
			20 -> {
				`BannerManager$showAd$1$1`.b(target as BannerManager, payload as BidonError)
			}
			21 -> {
				`BannerManager$showAd$1$2`.a(target as org.bidon.sdk.ads.banner.BannerView, payload as BannerManager)
			}
			22 -> {
				AdRendererImpl.a(target as FrameLayout, payload as View)
			}
			23 -> {
				InterstitialImpl.a(target as InterstitialImpl, payload as Activity)
			}
			24 -> {
				RewardedImpl.a(target as RewardedImpl, payload as Activity)
			}
			25 -> {
				// Both casts are nullable, so a null target or payload is passed on to Store.a
				// unchanged.
				Store.a(target as Int?, payload as String?)
			}
			else -> {
				StringHandler.handle(target as StringHandler, payload as String)
			}
		}
	}
}
