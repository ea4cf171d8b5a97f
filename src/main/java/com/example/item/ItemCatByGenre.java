package com.example.item;

/**
 * A category in the answer for one genre; it has the same fields as any category.
 */
public class ItemCatByGenre extends ItemCategory {
}
