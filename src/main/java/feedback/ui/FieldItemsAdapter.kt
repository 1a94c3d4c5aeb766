/*
 * Shows the device's images as a grid of pickable cells for a screenshot field and tracks which
 * ones the user picks, in pick order. loadImages fills photoUris from imageFinder and clears the
 * picks. onBindViewHolder loads each image with Picasso and draws it either as picked (numbered,
 * shrunk, filled badge) or as unpicked (outlined badge, dimmed and disabled once the limit is
 * hit). Clicks in FieldViewHolder add or remove the position in selectedPositions, rebind the
 * affected cells and report the new count. Images already held in fieldItems count toward
 * maxPhotoCount, and design, view, imageFinder and fieldItems must be assigned before images are
 * loaded or bound.
 */
package feedback.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.util.StateSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import resources.R
import ru.ixrenia.sdk.api.network.entities.Design

class FieldItemsAdapter(fieldComponent: ElementVisitor) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Images the field already holds; their count is added to the picks when the limit is checked,
     * so with 2 here only 1 more image can be picked.
     */
    lateinit var fieldItems: List<ImageData>
    private val photoUris = mutableListOf<Uri>()
    /**
     * Adapter positions of picked cells in the order they were picked; each entry indexes
     * photoUris, and an entry's index plus one is the number shown on its cell.
     */
    private val selectedPositions = mutableListOf<Int>()
    lateinit var design: Design
    lateinit var view: View
    lateinit var imageFinder: ImageFinder
    var context: Context? = null

    var callback: ItemCallback? = null

    var selectionListener: SelectionChangeListener? = null

    /**
     * Passes this adapter to fieldComponent during construction; nothing in this class assigns
     * design, view, imageFinder or fieldItems, so they must be set from outside, and reading one
     * unset throws UninitializedPropertyAccessException.
     */
    init {
        fieldComponent.visit(this)
    }

    /**
     * Lists the device's images afresh, with none picked.
     */
    fun loadImages() {
        photoUris.clear()
        photoUris.addAll(imageFinder.findImages())
        // Positions refer to the old list, so the picks are dropped along with it.
        selectedPositions.clear()
        notifyDataSetChanged()
    }

    /**
     * The picked images, in the order they were picked.
     */
    fun getSelectedUris(): List<Uri> = selectedPositions.map { photoUris[it] }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder(parent)
    }

    fun createViewHolder(parent: ViewGroup): FieldViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.field_item, parent, false)
        return FieldViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FieldViewHolder
        // Loads by the holder's current adapter position; fit plus centerCrop scales the image to
        // the cell's measured size and crops what overflows.
        Picasso.get()
            .load(photoUris[holder.adapterPosition])
            .fit()
            .centerCrop()
            .noFade()
            .into(holder.image)

        if (selectedPositions.contains(holder.adapterPosition)) {
            holder.checkIcon.setImageDrawable(checkedDrawable.value)
            // Pick order counted from one: with selectedPositions = [7, 2], cell 2 shows "2".
            holder.checkedText.text = (selectedPositions.indexOf(holder.adapterPosition) + 1).toString()
            holder.checkedText.visibility = View.VISIBLE
            // Picked images are drawn at 90% size; the unpicked branch resets them to 100% because
            // holders are reused across positions.
            holder.image.scaleX = .9f
            holder.image.scaleY = .9f
            holder.view.isEnabled = true
            holder.view.alpha = 1f
        } else {
            // Once picks plus fieldItems reach maxPhotoCount, unpicked cells are disabled and half
            // transparent so no further pick can start; picked cells stay enabled so they can
            // still be unpicked.
            if (isLimitReached) {
                holder.view.isEnabled = false
                holder.view.alpha = .5f
            } else {
                holder.view.isEnabled = true
                holder.view.alpha = 1f
            }

            holder.checkIcon.setImageDrawable(uncheckedDrawable.value)
            holder.checkedText.visibility = View.INVISIBLE
            holder.image.scaleX = 1f
            holder.image.scaleY = 1f
        }
    }

    private fun createStateDrawable(): Drawable {
        val normalDrawable = ShapeBuilder()
            .rectangle()
            .color(design.inputBgColor.intValue)
            .build()
        val activeDrawable = ShapeBuilder()
            .rectangle()
            .color(design.controlBgColorActive.intValue)
            .build()

        return StateListDrawable().apply {
            // Pressed must be added before the wildcard, because StateListDrawable uses the first
            // state that matches and the wildcard matches every state.
            if (activeDrawable != null) { addState(intArrayOf(android.R.attr.state_pressed), activeDrawable) }
            addState(StateSet.WILD_CARD, normalDrawable)
        }
    }

    override fun getItemCount(): Int {
        return photoUris.size
    }

    /**
     * Example: 1 image in fieldItems and 2 picks gives 3, which equals maxPhotoCount.
     */
    private val isLimitReached: Boolean
        get() = selectedPositions.size + fieldItems.size == Int.maxPhotoCount

    /**
     * Checked right after a removal, this is true when the click has just left the limit, e.g. 1
     * held + 1 remaining pick + 1 = 3.
     */
    private val isLimitReachedAfterSelect: Boolean
        get() = selectedPositions.size + fieldItems.size + 1 == Int.maxPhotoCount

    /**
     * Built on first use from design and view's resources, then shared by every picked cell, so
     * both must be set before the first bind.
     */
    private val checkedDrawable: Lazy<LayerDrawable> = lazy {
        LayerBuilder()
            .addLayer( ShapeBuilder().rectangle().color(design.btnBgColor.intValue).cornerRadius(view.resources.getDimensionPixelSize(
                R.dimen.cornerRadius)).build())
            .build()
    }

    private val uncheckedDrawable: Lazy<LayerDrawable> = lazy {
        LayerBuilder()
            .addLayer(ShapeBuilder().rectangle()
                .color(Color.TRANSPARENT)
                .cornerRadius(view.resources.getDimensionPixelSize(R.dimen.cornerRadius))
                .stroke(view.resources.getDimensionPixelSize(R.dimen.strokeWidth), design.iconColor.intValue)
                .build())
            .build()
    }

    inner class FieldViewHolder(val view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val image = view.findViewById<ImageView>(R.id.photoImage)
        val checkIcon = view.findViewById<ImageView>(R.id.checkIcon)
        val checkedText: TextView = view.findViewById(R.id.checkedText)

        /**
         * A removal that leaves the limit, or an add that reaches it, changes the enabled state of
         * every unpicked cell, so the whole list is rebound; otherwise only this cell and the
         * other picked ones are redrawn.
         */
        override fun onClick(view: View) {
            if (selectedPositions.contains(adapterPosition)) {
                selectedPositions.remove(adapterPosition)
                if (isLimitReachedAfterSelect) {
                    notifyDataSetChanged()
                } else {
                    notifyItemChanged(adapterPosition, Unit)
                    // After a removal, later picks move up: [4, 9, 2] minus 4 becomes [9, 2], so
                    // cells 9 and 2 must now show 1 and 2.
                    deselectOthers()
                }
            } else {
                selectedPositions.add(adapterPosition)
                if (isLimitReached) {
                    notifyDataSetChanged()
                } else {
                    notifyItemChanged(adapterPosition, Unit)
                    deselectOthers()
                }
            }
            // Reports the pick count after every click, including clicks that reach or leave the
            // limit.
            selectionListener?.let { it.onSelectionChanged(selectedPositions.count()) }
        }

        private fun deselectOthers() {
            for (pos in selectedPositions) {
                if (pos != adapterPosition) {
                    notifyItemChanged(pos, Unit)
                }
            }
        }

        init {
            // Each holder gets its own state drawable, built from design when the holder is
            // created.
            view.background = createStateDrawable()
            view.setOnClickListener(this)

            checkedText.setTextColor(design.btnTextColor.intValue)
        }
    }
}

/**
 * The most images one screenshot field holds.
 */
internal val Int.Companion.maxPhotoCount get() = 3
