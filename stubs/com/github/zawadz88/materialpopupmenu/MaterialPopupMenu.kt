/*
 * Stand-in for material-popup-menu (com.github.zawadz88.materialpopupmenu, not served by any
 * registry here): the menu that popupMenu { } builds, shown through android.widget.PopupMenu. Only
 * the members the app calls.
 */
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.view.View
import android.widget.PopupMenu

class MaterialPopupMenu internal constructor(
    private val dropdownGravity: Int,
    private val sections: List<List<MaterialPopupMenuBuilder.ItemHolder>>
) {
    /** Shows the sections' items as groups of a PopupMenu at the anchor; a tap runs the item's callback. */
    fun show(context: Context, anchor: View) {
        val popup = PopupMenu(context, anchor, dropdownGravity)
        val items = sections.flatten()
        var index = 0
        sections.forEachIndexed { group, section ->
            for (item in section) {
                popup.menu.add(group, index, index, item.label)
                index++
            }
        }
        popup.setOnMenuItemClickListener { menuItem ->
            items[menuItem.itemId].callback()
            true
        }
        popup.show()
    }
}
