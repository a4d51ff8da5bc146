/*
 * A crop-mode bottom bar that inflates its layout directly into itself and only forwards taps on
 * the apply label and the close icon to listeners the caller supplies.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ixvelio.app.remove.databinding.EditorBottomNavigationCropBinding

class EditorCropBottomNavigationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0){
    private val binding = EditorBottomNavigationCropBinding.inflate(LayoutInflater.from(context), this)

    fun setOnApplyClickListener(listener: View.OnClickListener){
        binding.tvCropApply.setOnClickListener(listener)
    }

    fun setOnCloseClickListener(listener: View.OnClickListener){
        binding.icCropClose.setOnClickListener(listener)
    }

}
