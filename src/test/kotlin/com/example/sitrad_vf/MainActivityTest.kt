/*
 * These Robolectric tests cover MainActivity. They check the permission request made at start, the
 * toasts for granted and denied results, the Línea 100 call that needs CALL_PHONE, and the buttons
 * that start ComisariaActivity and MainMenuActivity. activity is built lazily once per test. tap
 * clears earlier recorded starts, clicks the button and returns the next started intent, or null
 * if nothing was started.
 */
package com.example.sitrad_vf

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.ImageButton

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /** Taps the button and returns what it started, past the start's permission request. */
    private fun tap(button: Int): Intent? {
        // Clearing first means a null result shows that this tap started nothing, rather than
        // picking up an intent left over from setup.
        shadowOf(activity).clearNextStartedActivities()
        activity.findViewById<ImageButton>(button).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun asksForPermissionsAndAnswersTheResult() {
        val permissions = arrayOf(
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.INTERNET
        )
        // The request is recorded during setup, so it can be read before any tap.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(100, request.requestCode)
        assertArrayEquals(permissions, request.requestedPermissions)

        // The request code must be 100, matching the one the activity asked with. Four grants give
        // the all-granted toast.
        activity.onRequestPermissionsResult(100, permissions, IntArray(4) { PackageManager.PERMISSION_GRANTED })
        assertEquals("Todos los permisos otorgados.", ShadowToast.getTextOfLatestToast())
        // Only the denied names are listed, in list form. Denying just the first entry gives
        // [android.permission.CALL_PHONE].
        activity.onRequestPermissionsResult(100, permissions, intArrayOf(PackageManager.PERMISSION_DENIED, 0, 0, 0))
        assertEquals("Permisos denegados: [${Manifest.permission.CALL_PHONE}]", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun linea100CallsOnlyWithCallPermission() {
        // Before CALL_PHONE is granted, the tap starts nothing and shows the permission toast.
        assertNull(tap(R.id.btn_linea_100))
        assertEquals("Permiso de llamada no concedido.", ShadowToast.getTextOfLatestToast())

        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)
        val call = tap(R.id.btn_linea_100)!!
        assertEquals(Intent.ACTION_CALL, call.action)
        // ACTION_CALL places the call without a dialer step, which is why it is started only once
        // CALL_PHONE is held.
        assertEquals("tel:100", call.dataString)
    }

    @Test
    fun buttonsOpenComisariaAndMenu() {
        assertEquals(ComisariaActivity::class.java.name, tap(R.id.btn_comisaria)?.component?.className)
        assertEquals(MainMenuActivity::class.java.name, tap(R.id.btn_ingresar)?.component?.className)
    }
}
