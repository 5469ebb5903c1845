/*
 * Declares an activity with no members beyond what AppCompatActivity supplies.
 */
package com.braberio.watermelon.main.ui

import androidx.appcompat.app.AppCompatActivity

class PayActivity : AppCompatActivity() {

}
