/*
 * Takes the redirect URI carried by the launching intent and forwards it, as a string extra, to
 * LoginActivity. It finishes itself on every path, so it never stays on the back stack. When the
 * intent has no data, it only logs an error and starts nothing.
 */
package com.fendavo.sdk.ui.login.qoo

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fendavo.sdk.presentation.util.ScreenTracker
import com.fendavo.sdk.ui.login.LoginActivity
import com.orhanobut.logger.Logger

class QooLoginCallbackActivity : AppCompatActivity() {
    companion object {
        const val TAG = "QooLoginCallbackActivity"
        const val EXTRA_REDIRECT_URL = "redirect_url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent?.data
        Logger.d(TAG, "redirectUri: $data")
        if (data != null) {
            ScreenTracker.set("OA")
            Logger.d(TAG, "Login successful, redirectUri: $data")
            val intent = Intent(this, LoginActivity::class.java).apply {
                putExtra(EXTRA_REDIRECT_URL, data.toString())
                // With FLAG_ACTIVITY_SINGLE_TOP, a LoginActivity already at the top of the task
                // gets the URL through onNewIntent instead of a second instance being created.
                setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            startActivity(intent)
        } else {
            Logger.e(TAG, "Invalid response")
        }
        finish()
    }
}
