/*
 * Keeps the list it was last given and passes each row's item to the subclass's onBindData. Every
 * view holder is an anonymous holder around the same layout, so the adapter has a single row type.
 */
package np.com.softwel.frmasm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a plain list: every row is inflated from one layout and filled by
 * onBindData.
 */
abstract class SimpleListAdapter(private val layout: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Any> = ArrayList()

    /**
     * Only swaps the reference and notifies nothing, so the RecyclerView shows the new items only
     * after the caller notifies the adapter.
     */
    fun setItems(items: List<Any>) {
        this.items = items
    }

    abstract fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindData(position, holder, items[position])
    }

    override fun getItemCount(): Int = items.size
}
