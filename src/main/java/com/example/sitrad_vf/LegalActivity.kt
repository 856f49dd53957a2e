/*
 * Shows a web page in a WebView and lets that page drive Spanish text-to-speech by navigating to
 * js-tts: or js-tts-stop: URLs, which the WebViewClient intercepts instead of loading.
 * TextToSpeech is created in onCreate and reports back through onInit, which sets isTtsInitialized
 * only when the Spanish voice is usable. Until then speakText shows a toast and stopSpeaking does
 * nothing. onDestroy stops and shuts down the engine.
 */
package com.example.sitrad_vf

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import java.net.URLDecoder
import java.util.Locale

class LegalActivity : AppCompatActivity(), TextToSpeech.OnInitListener {

    private lateinit var tts: TextToSpeech
    /**
     * Stays false if the engine fails or lacks Spanish language data, and it gates every speak and
     * stop call.
     */
    private var isTtsInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal)

        // Inicializar TextToSpeech
        tts = TextToSpeech(this, this)

        val webView: WebView = findViewById(R.id.webview)
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true

        webSettings.domStorageEnabled = true

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()

                when {
                    // Manejo de texto para leer
                    url.startsWith("js-tts:") -> {
                        // Example: "js-tts:Hola%20mundo" decodes to "Hola mundo", and URLDecoder
                        // also turns "+" into a space.
                        val textToRead = URLDecoder.decode(url.removePrefix("js-tts:"), "UTF-8")
                        speakText(textToRead)
                        // Returning true cancels the navigation, so the page stays loaded while
                        // speech plays.
                        return true
                    }
                    // Manejo para detener el TTS
                    url.startsWith("js-tts-stop:") -> {
                        stopSpeaking()
                        return true
                    }
                }
                // Any other URL, including a null request, which stringifies to "null", is left to
                // the WebView to load.
                return false
            }
        }

        val webUrl = "https://tiempodeactuar.regiontacna.gob.pe/ley30364/ayuda"
        webView.loadUrl(webUrl)
    }

    // Callback de inicialización de TextToSpeech
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val langResult = tts.setLanguage(Locale("es", "ES")) // Español
            isTtsInitialized = (langResult != TextToSpeech.LANG_MISSING_DATA &&
                    langResult != TextToSpeech.LANG_NOT_SUPPORTED)

            if (!isTtsInitialized) {
                Toast.makeText(this, "Error al inicializar TTS", Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, "Error al inicializar TTS", Toast.LENGTH_LONG).show()
        }
    }

    // Función para leer texto con TTS
    private fun speakText(text: String) {
        if (isTtsInitialized) {
            // QUEUE_FLUSH drops any utterance still playing or queued, so each new request
            // replaces the last one.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        } else {
            Toast.makeText(this, "TTS no está disponible", Toast.LENGTH_SHORT).show()
        }
    }

    private fun stopSpeaking() {
        if (isTtsInitialized) {
            if (tts.isSpeaking) {
                tts.stop() // Detiene el TTS
            }
        }
    }

    override fun onDestroy() {
        if (::tts.isInitialized) {
            tts.stop()
            tts.shutdown() // Libera los recursos de TTS
        }
        super.onDestroy()
    }
}
