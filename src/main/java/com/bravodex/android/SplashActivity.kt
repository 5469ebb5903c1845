package com.bravodex.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.resource.ImageRes
import com.braberio.watermelon.core.base.ext.countDownCoroutines
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.bravodex.android.databinding.ActivitySplashBinding
import kotlinx.coroutines.Job

/**
 * Launcher: shows the brand logo with a short countdown (tap to skip), then opens the home shell
 * through the main module's service. Privacy consent is asked on the home page.
 */
class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding
    private var countdown: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivName.setImageResource(ImageRes.img_splash_at)
        binding.countdownView.setOnClickListener { toHome() }
        countdown = countDownCoroutines(COUNTDOWN_SECONDS, lifecycleScope,
            onTick = { binding.countdownView.text = "${it}s" },
            onFinish = { toHome() })
    }

    private fun toHome() {
        if (isFinishing || isDestroyed) return
        countdown?.cancel()
        MainServiceProvider.toMain(this)
        finish()
    }

    private companion object {
        const val COUNTDOWN_SECONDS = 3
    }
}
