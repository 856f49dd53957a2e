/*
 * Checks that each of the five main-menu buttons starts its own screen. The map pairs button ids
 * with activity classes. Reading nextStartedActivity also removes that intent, so each check sees
 * only the start caused by its own click.
 */
package com.example.sitrad_vf

import android.widget.ImageButton

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainMenuActivityTest {

    @Test
    fun eachButtonOpensItsScreen() {
        val activity = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
        mapOf(
            R.id.btn_auxilio to AuxilioActivity::class.java,
            R.id.btn_sitrad to SitradActivity::class.java,
            R.id.btn_legal to LegalActivity2::class.java,
            R.id.btn_atencion to AtencionActivity::class.java,
            R.id.btn_violentometro to ViolentometroActivity::class.java
        ).forEach { (button, screen) ->
            activity.findViewById<ImageButton>(button).performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
    }
}
