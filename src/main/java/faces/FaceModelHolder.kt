package faces

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ixvelio.app.remove.R

/** Views of one enhance face tile (layout item_additional_face). */
class FaceModelHolder : EpoxyHolder() {
    lateinit var view: View
    lateinit var frame: View
    lateinit var image: ImageView
    lateinit var subtitle: TextView

    override fun bindView(itemView: View) {
        view = itemView
        frame = itemView.findViewById(R.id.frame)
        image = itemView.findViewById(R.id.image)
        subtitle = itemView.findViewById(R.id.subtitle)
    }
}
