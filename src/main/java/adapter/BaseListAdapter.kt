package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView adapter over a list of items of any type. A subclass makes its view holders in
 * one of the factory hooks and binds each row in one of its holder's bind hooks; each hook's
 * default passes the call on to the next name.
 */
abstract class BaseListAdapter : RecyclerView.Adapter<BaseListAdapter.BaseViewHolder>() {

    private val itemList: MutableList<Any?> = ArrayList()

    /** The rows shown, in order. Setting it replaces them all. */
    @get:JvmName("itemsValue")
    @set:JvmName("itemsReplace")
    var items: List<Any?>
        get() = itemList
        set(value) = setItems(value)

    fun getItems(): List<Any?> = itemList

    fun setItems(list: List<Any?>?) {
        itemList.clear()
        list?.let { itemList.addAll(it) }
        notifyDataSetChanged()
    }

    fun submitList(list: List<Any?>?) = setItems(list)

    fun submitItems(list: List<Any?>?) = setItems(list)

    fun submit(list: List<Any?>?) = setItems(list)

    /** Appends [list] after the rows already shown. */
    fun addItems(list: List<Any?>?) {
        if (list.isNullOrEmpty()) return
        val start = itemList.size
        itemList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun addAll(list: List<Any?>?) = addItems(list)

    fun getItem(position: Int): Any? = itemList.getOrNull(position)

    fun removeItem(item: Any?) {
        val position = itemList.indexOf(item)
        if (position < 0) return
        itemList.removeAt(position)
        notifyItemRemoved(position)
    }

    fun clear() {
        itemList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createItemViewHolder(parent, viewType)

    open fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        onCreateItemViewHolder(parent, viewType)

    open fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createItemHolder(parent, viewType)

    open fun createItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        throw IllegalStateException("${javaClass.simpleName} makes no view holders")

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    /** A row's views, read through its binding. */
    abstract class BaseViewHolder(
        @get:JvmName("bindingValue") val binding: ViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        val viewBinding: ViewBinding get() = binding

        fun getBinding(): ViewBinding = binding

        fun binding(): ViewBinding = binding

        open fun bind(item: Any?, position: Int) = onBind(item, position)

        open fun onBind(item: Any?, position: Int) = onBindViewHolder(item, position)

        open fun onBindViewHolder(item: Any?, position: Int) = bindItem(item, position)

        open fun bindItem(item: Any?, position: Int) {}
    }
}
