/*
 * An activity that adds nothing to AppCompatActivity and sets no layout of its own.
 */
package com.example.sitrad_vf

import androidx.appcompat.app.AppCompatActivity

class AtencionActivity : AppCompatActivity()
