/*
 * These Robolectric tests cover LegalActivity, which loads a help page in a WebView and speaks
 * text through TextToSpeech when the page navigates to js-tts: URLs. start sets the activity up
 * and fires the engine's init callback with SUCCESS. open hands a URL to the WebViewClient's
 * shouldOverrideUrlLoading and reports whether it was consumed. One test covers loading, speaking,
 * stopping, letting other links through, and shutdown on destroy. The other covers a device with
 * no Spanish voice.
 */
package com.example.sitrad_vf

import android.net.Uri
import android.speech.tts.TextToSpeech
import android.webkit.WebResourceRequest
import android.webkit.WebView

import java.lang.reflect.Proxy
import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LegalActivityTest {

    private val controller = Robolectric.buildActivity(LegalActivity::class.java)
    /**
     * It is lazy so the view is looked up only after start has set the activity up.
     */
    private val webView by lazy { controller.get().findViewById<WebView>(R.id.webview) }

    /** Starts the screen and plays the TTS engine, which reports that it started. */
    private fun start(): ShadowTextToSpeech {
        controller.setup()
        // The init callback is invoked here by hand. What the activity does next depends on
        // whether es-ES was registered as available.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).apply { onInitListener.onInit(TextToSpeech.SUCCESS) }
    }

    /** Navigates the page to [url]: true when the activity consumed it. */
    private fun open(url: String): Boolean {
        // Every method of the proxy returns the parsed Uri, whatever it was asked.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ ->
            Uri.parse(url) // getUrl is all the client asks
        } as WebResourceRequest
        return shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
    }

    @Test
    fun loadsTheHelpPageAndReadsItAloud() {
        // This registers es-ES as available so the activity's language check passes at init.
        ShadowTextToSpeech.addLanguageAvailability(Locale("es", "ES"))
        val tts = start()
        assertEquals("https://tiempodeactuar.regiontacna.gob.pe/ley30364/ayuda", shadowOf(webView).lastLoadedUrl)

        // %20 is decoded before speaking, so the engine receives "Hola mundo".
        assertTrue(open("js-tts:Hola%20mundo"))
        assertEquals("Hola mundo", tts.lastSpokenText)
        assertTrue(open("js-tts-stop:"))
        // Ordinary https links return false, which leaves the WebView to load them itself.
        assertFalse(open("https://www.gob.pe/"))

        controller.destroy()
        assertTrue(tts.isShutdown)
    }

    @Test
    fun refusesToReadWithoutSpanish() {
        val tts = start()
        // Without es-ES registered, a successful init still gives the init-error toast, and later
        // speech requests are refused.
        assertEquals("Error al inicializar TTS", ShadowToast.getTextOfLatestToast())
        assertTrue(open("js-tts:Hola"))
        assertNull(tts.lastSpokenText)
        assertEquals("TTS no está disponible", ShadowToast.getTextOfLatestToast())
    }
}
