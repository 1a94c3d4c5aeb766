/*
 * Lists image items as rows and shows each item's preview bitmap in a ux_item_image view. The
 * constructor passes itself to fieldComponent.visit. items is lateinit, so it must be set before
 * the RecyclerView asks for the count or binds rows, or those calls throw.
 */
package feedback.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.R

class ImageFieldAdapter(fieldComponent: ElementVisitor) :
    RecyclerView.Adapter<ImageFieldAdapter.ImageViewHolder>() {

    init {
        fieldComponent.visit(this)
    }

    lateinit var items: List<ImageData>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return inflateHolder(parent)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.imageView.setImageBitmap(items[position].preview)
    }

    override fun getItemCount() =
        items.size

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    private fun inflateHolder(parent: ViewGroup): ImageViewHolder =  ImageViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.ux_item_image,
            parent,
            false
        )
    )

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // The ImageView is looked up once per holder, so binding a row does not search the layout
        // again.
        val imageView: ImageView = view.findViewById(R.id.ux_image)
    }
}
