/*
 * Shows a sheet built from the bottom_sheet_render_type_selection layout and logs analytics events
 * when the fragment is created and when its dialog is cancelled. onCreateView must succeed before
 * binding is read, because it checks every required child and stores them in _binding.
 * onViewCreated then reshapes the image, loads the Uri passed under "bundle_uri" into it, and
 * attaches one listener class to the close, create-anime and unlock-pro views, told apart by an
 * index.
 */
package app.render

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.p1_2
import app.viewbinding.FragmentSuperEraseEditorBinding
import app.velrirel.DispatchLambda
import com.facebook.appevents.j_2
import com.google.android.material.imageview.ShapeableImageView
import dc.f_2
import dc.g_2
import kk.g0_2
import mb.i_2
import ixvelio.app.remove.R
import com.karumi.dexter.R as DexterR

class RenderTypeSheet : g_2() {
    private var _binding: FragmentSuperEraseEditorBinding? = null
    /**
     * Throws IllegalArgumentException if read while _binding is still null, which is the case
     * before onCreateView has stored a binding.
     */
    val binding: FragmentSuperEraseEditorBinding get() = requireNotNull(_binding)
    var onFastRenderClick: (() -> Unit)? = null
    var onBestLookClick: (() -> Unit)? = null
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val bundle = Bundle()
        // Runs only on cancel, not on a plain dismiss, and logs the back event with an empty
        // Bundle after the superclass has handled the cancel.
        pd.a_2.a().a.zzy("ANIME_QUALITY_SELECTOR_CLICK_BACK", bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle()
        // onCreate runs again when the fragment is recreated, so a recreated sheet logs the launch
        // event a second time.
        pd.a_2.a().a.zzy("ANIME_QUALITY_SELECTOR_LAUNCH", bundle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return f_2(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.bottom_sheet_render_type_selection, container, false)
        // id always holds the id checked last, and each check runs only if all earlier ones
        // passed, so when a lookup gives null the error at the end names exactly that view.
        var id = R.id.best_look_ad
        val bestLookAd = p1_2.P(R.id.best_look_ad, root) as TextView?
        if (bestLookAd != null) {
            id = R.id.close
            val close = p1_2.P(R.id.close, root) as ImageView?
            if (close != null) {
                id = R.id.create_anime
                val createAnime = p1_2.P(R.id.create_anime, root) as ConstraintLayout?
                if (createAnime != null) {
                    id = R.id.fast_render_ad
                    val fastRenderAd = p1_2.P(R.id.fast_render_ad, root) as TextView?
                    if (fastRenderAd != null) {
                        id = R.id.icon_best_look
                        val iconBestLook = p1_2.P(R.id.icon_best_look, root) as ImageView?
                        if (iconBestLook != null) {
                            id = R.id.icon_fast_render
                            val iconFastRender = p1_2.P(R.id.icon_fast_render, root) as ImageView?
                            if (iconFastRender != null) {
                                id = DexterR.id.image
                                val image = p1_2.P(DexterR.id.image, root) as ShapeableImageView?
                                if (image != null) {
                                    id = R.id.title_best_look
                                    val titleBestLook = p1_2.P(R.id.title_best_look, root) as TextView?
                                    if (titleBestLook != null) {
                                        id = R.id.title_fast_render
                                        val titleFastRender = p1_2.P(R.id.title_fast_render, root) as TextView?
                                        if (titleFastRender != null) {
                                            id = R.id.unlock_pro
                                            val unlockPro = p1_2.P(R.id.unlock_pro, root) as ConstraintLayout?
                                            if (unlockPro != null) {
                                                // The root is cast to ConstraintLayout, so the
                                                // layout's top element must be one, and the ten
                                                // children are passed in the order the constructor
                                                // expects.
                                                _binding = FragmentSuperEraseEditorBinding(root as ConstraintLayout, bestLookAd, close, createAnime, fastRenderAd, iconBestLook, iconFastRender, image, titleBestLook, titleFastRender, unlockPro)
                                                return binding.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout without close reports
        // that id's full resource name.
        val missingId = root.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val radius: Float
        val shapeAppearanceModel: i_2
        super.onViewCreated(view, savedInstanceState)
        // getDimensionPixelSize returns whole pixels. For example, 12dp on a screen with density
        // 2.0 gives 24f.
        radius = getResources().getDimensionPixelSize(R.dimen.radius_12dp).toFloat()
        val imageView = binding.image as ShapeableImageView
        // The four fields below are set on a model obtained from the image's current one, and a()
        // at the end builds the model that is actually applied.
        shapeAppearanceModel = (binding.image as ShapeableImageView).shapeAppearanceModel.e()
        g0_2.H(0).also {
            shapeAppearanceModel.b = it
            i_2.c(it)
        }
        oc.a_2(radius).also {
            shapeAppearanceModel.f = it
        }
        g0_2.H(0).also {
            shapeAppearanceModel.a = it
            i_2.c(it)
        }
        oc.a_2(radius).also {
            shapeAppearanceModel.e = it
        }
        imageView.setShapeAppearanceModel(shapeAppearanceModel.a())
        // This is null when no arguments were set or the key is absent, and that null still goes
        // into the request.
        val data = arguments?.getParcelable<Uri>("bundle_uri")
        val imageLoader = h7.a_2.a(imageView.getContext())
        val request = s7.g_2(imageView.getContext())
        request.c = data
        request.d(imageView)
        imageLoader.b(request.a())
        // A single listener class serves all three views, and its index (0 close, 1 create anime,
        // 2 unlock pro) tells them apart.
        binding.close.setOnClickListener(RenderTypeClickListener(this, 0))
        (binding.createAnime as ConstraintLayout).setOnClickListener(RenderTypeClickListener(this, 1))
        (binding.unlockPro as ConstraintLayout).setOnClickListener(RenderTypeClickListener(this, 2))
        j_2.v(view, DispatchLambda(this, 1))
    }
}
