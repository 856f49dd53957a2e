/*
 * A test entry point that opens one screen without a device. The class is chosen by its simple
 * name in the app package, MainActivity by default. Native graphics mode makes drawing produce
 * real pixels for the saved picture.
 */
package com.example.sitrad_vf

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper

import java.io.FileOutputStream

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, with Robolectric as host: `mvn test -Dtest=StartApp [-Dactivity=Name]` starts
 * the activity as `am start` would and saves its window as target/Name.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val name = System.getProperty("activity", "MainActivity")
        // The class name is taken from the intent's component, so an unknown name fails in
        // Class.forName with ClassNotFoundException.
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.example.sitrad_vf", "com.example.sitrad_vf.$name")
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        // 100 rounds of 20 ms make a fixed wait of about 2 s; it does not check for any condition.
        repeat(100) { // lets network answers and layout reach the window
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val view = activity.window.decorView
        // The size comes from the laid-out decor view, and createBitmap throws if the width or
        // height is 0.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The target directory must already exist. The quality of 100 is ignored, because PNG is
        // lossless.
        FileOutputStream("target/$name.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
