/*
 * Acts as the entry screen: on creation it requests any missing permissions from its list, then
 * wires three buttons that open ComisariaActivity, place a direct call to 100, or open
 * MainMenuActivity. onRequestPermissionsResult reports by toast which permissions were refused.
 * The call button rechecks CALL_PHONE on every tap, since the user may refuse or revoke it after
 * the first prompt.
 */
package com.example.sitrad_vf

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.widget.ImageButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class MainActivity : AppCompatActivity() {

    private var tts: TextToSpeech? = null
    private val handler = Handler(Looper.getMainLooper())
    private val delayMillis: Long = 3000

    private val permissions = arrayOf(
        android.Manifest.permission.CALL_PHONE,
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.INTERNET
    )
    private val REQUEST_PERMISSIONS_CODE = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // hasPermissions is true only when every entry is granted. If any is missing, the whole
        // array is requested, and already granted ones come back granted without a prompt.
        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE)
        }

        findViewById<ImageButton>(R.id.btn_comisaria).setOnClickListener {
            startActivity(Intent(this, ComisariaActivity::class.java))
        }

        findViewById<ImageButton>(R.id.btn_linea_100).setOnClickListener {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED
            ) {
                // ACTION_CALL dials at once, without the dialer's confirmation, and that is why
                // CALL_PHONE must be granted first.
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:100")))
            } else {
                Toast.makeText(this, "Permiso de llamada no concedido.", Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<ImageButton>(R.id.btn_ingresar).setOnClickListener {
            startActivity(Intent(this, MainMenuActivity::class.java))
        }
    }

    private fun hasPermissions(): Boolean {
        return permissions.all { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Pairs each permission with the result at the same index. Example: results [0, -1,
            // -1, 0] keep only the two location permissions, which the toast then lists.
            val deniedPermissions = permissions.filterIndexed { index, _ ->
                grantResults[index] != PackageManager.PERMISSION_GRANTED
            }
            if (deniedPermissions.isEmpty()) {
                Toast.makeText(this, "Todos los permisos otorgados.", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Permisos denegados: $deniedPermissions", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroy() {
        tts?.stop()
        tts?.shutdown()
        // Passing null removes every pending callback and message on this handler, so nothing runs
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
