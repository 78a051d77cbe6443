/*
 * Shows the camera layout and holds the action and request codes that callers use when starting
 * it.
 */
package br.com.renrozo.phonecorp.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.renrozo.phonecorp.R

class CameraActivity: AppCompatActivity() {


    companion object {
        const val ACTION_TAKE_PHOTO = 0
        const val ACTION_RECORD_VIDEO = 1
        const val REQUEST_CODE = 901
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cam)
    }

}
