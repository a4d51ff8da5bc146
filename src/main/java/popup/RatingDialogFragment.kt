package popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import analytics.Analytics
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.databinding.DialogRatingBinding as RatingDialogBinding
import ixvelio.app.remove.R

class RatingDialogFragment : DialogFragment() {
    @JvmField var onRateCallback: (() -> Unit)? = null
    @JvmField var onDismissCallback: (() -> Unit)? = null
    var starCount = 0

    companion object {
        const val INSTANCE = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so nothing holds the views of a
     * destroyed layout.
     */
    var binding: RatingDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = Bundle()
        Analytics.getInstance().logEvent("POPUP_RATE_APP_LAUNCH", params)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        val root = inflater.inflate(R.layout.dialog_rating, container, false)
        binding = RatingDialogBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        val width = dm.widthPixels
        val margin = resources.getDimensionPixelSize(R.dimen.margin_2)
        // The dialog spans the screen minus one margin per side; for example, 1080 px with a 32 px
        // margin gives 1016 px.
        val actualWidth = width - (margin * 2)
        dialog?.window?.setLayout(actualWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * starCount is stored even when the view is gone, but the icons only update while a binding
     * exists.
     */
    fun updateStars(star: Int) {
        starCount = star
        binding?.let { socket ->
            val imageViews = arrayOf<ImageView?>(
                socket.btnStar1,
                socket.btnStar2,
                socket.btnStar3,
                socket.btnStar4,
                socket.btnStar5
            )
            // The first `star` icons are highlighted; 0 highlights none and 3 highlights stars one
            // to three.
            imageViews.forEachIndexed { i, iv ->
                if (i < star)
                    iv?.setImageResource(R.drawable.ic_star_highlight)
                else
                    iv?.setImageResource(R.drawable.ic_star_normal)
            }
            // A full rating shows the last star in place of the animation
            when (star) {
                // Only exactly 5 hides the animation, so values above 5 highlight every star but
                // still show it.
                5 -> {
                    socket.lottieStar.visibility = View.INVISIBLE
                    socket.btnStar5.visibility = View.VISIBLE
                }
                else -> {
                    socket.lottieStar.visibility = View.VISIBLE
                    socket.btnStar5.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // Ids 0–8 tell the one listener class which control was tapped.
            it.btnClose.setOnClickListener(RatingPopupClickListener(this, 0))
            it.btnExit.apply {
                // Exit is shown only when a rate callback was set before the view was created.
                val flag = onRateCallback != null
                visibility = if (flag) View.VISIBLE else View.GONE
                setOnClickListener(RatingPopupClickListener(this@RatingDialogFragment, 1))
            }
            it.btnRate.setOnClickListener(RatingPopupClickListener(this, 2))
            it.btnStar1.setOnClickListener(RatingPopupClickListener(this, 3))
            it.btnStar2.setOnClickListener(RatingPopupClickListener(this, 4))
            it.btnStar3.setOnClickListener(RatingPopupClickListener(this, 5))
            it.btnStar4.setOnClickListener(RatingPopupClickListener(this, 6))
            it.btnStar5.setOnClickListener(RatingPopupClickListener(this, 7))
            it.lottieStar.setOnClickListener(RatingPopupClickListener(this, 8))
        }
    }
}
