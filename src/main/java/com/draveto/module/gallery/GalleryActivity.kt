/*
 * Only sets gallery_activity as its content. The class adds no state or result code of its own, so
 * the screens inside that layout do that work.
 */
package com.draveto.module.gallery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.wellevan.shouzhang.R

/**
 * Hosts the gallery's navigation graph (permissions → home → album). Started for a result, it
 * answers RESULT_OK with the picked picture's content Uri as the data.
 */
class GalleryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallery_activity)
    }
}
