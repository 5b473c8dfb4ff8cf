package com.lorvinia.utilities;

/**
 * A pair such as (ID, text) for combo boxes: the left value is kept, the right one is shown.
 */
public class ItemPair<L, R> {
    private final L left;
    private final R right;

    public ItemPair(L left, R right) {
        this.left = left;
        this.right = right;
    }

    public L getLeft() {
        return left;
    }

    public R getRight() {
        return right;
    }
}
