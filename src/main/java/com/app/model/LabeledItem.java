/*
 * Concrete BaseItem that keeps the ItemOwner and label passed to its constructor in private
 * fields.
 */
package com.app.model;

import com.app.core.data.ItemOwner;

public class LabeledItem extends BaseItem {
    private ItemOwner owner;
    private String label;

    public LabeledItem(ItemOwner owner, String label) {
        this.owner = owner;
        this.label = label;
    }
}
