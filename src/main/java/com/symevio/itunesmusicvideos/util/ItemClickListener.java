package com.symevio.itunesmusicvideos.util;

import android.view.View;

/*
ItemClickListener handles the 'onClick' events of list items
 */

public interface ItemClickListener {
    /**
     * view is the clicked item's view, and position says which item it is.
     */
    void onItemClick(View view, int position);
}
