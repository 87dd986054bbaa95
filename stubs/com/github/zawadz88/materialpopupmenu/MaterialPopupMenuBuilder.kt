/*
 * Stand-in for material-popup-menu (com.github.zawadz88.materialpopupmenu, not served by any
 * registry here): the popupMenu { section { item { label; callback } } } builder. Only the members
 * the app calls.
 */
package com.github.zawadz88.materialpopupmenu

import android.view.Gravity

fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu {
    val builder = MaterialPopupMenuBuilder()
    builder.init()
    return builder.build()
}

class MaterialPopupMenuBuilder {
    var dropdownGravity: Int = Gravity.NO_GRAVITY
    private val sections = arrayListOf<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        val section = SectionHolder()
        section.init()
        sections.add(section)
    }

    fun build(): MaterialPopupMenu {
        require(sections.isNotEmpty()) { "Popup menu sections cannot be empty!" }
        for (section in sections) {
            require(section.items.isNotEmpty()) { "Section '$section' has no items!" }
            for (item in section.items) {
                requireNotNull(item.label) { "Item '$item' does not have a label" }
            }
        }
        return MaterialPopupMenu(dropdownGravity, sections.map { it.items.toList() })
    }

    class SectionHolder {
        internal val items = arrayListOf<ItemHolder>()

        fun item(init: ItemHolder.() -> Unit) {
            val item = ItemHolder()
            item.init()
            items.add(item)
        }
    }

    class ItemHolder {
        var label: String? = null
        var callback: () -> Unit = {}
    }
}
