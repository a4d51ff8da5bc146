package ixvelio.app.remove.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/** The app's slider (the photo editor's adjust sliders): a Material slider styled by its layout. */
class SnapSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Slider(context, attrs)
