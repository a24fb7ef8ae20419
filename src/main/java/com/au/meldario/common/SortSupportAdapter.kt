package com.au.meldario.common

/**
 * Moves one item from fromPosition to toPosition. Both are positions in the adapter's items.
 */
interface SortSupportAdapter {
    /**
     * アイテムの並び替え
     * @param fromPosition 移動元の位置
     * @param toPosition 移動先の位置
     */
    public fun sortItem(fromPosition: Int, toPosition: Int)
}
