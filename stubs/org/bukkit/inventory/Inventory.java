// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	String name;
	ItemStack[] items;

	public Inventory(int size, String name) {
		this.name = name;
		items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	/**
	 * When the inventory is full, extra stacks are silently dropped. Bukkit's addItem merges
	 * stacks and returns the leftovers.
	 */
	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			int slot = Arrays.asList(items).indexOf(null);
			if (slot >= 0) {
				items[slot] = stack;
			}
		}
	}

	public void clear(int slot) {
		items[slot] = null;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	@Override
	public String toString() {
		String text = name;
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text += "\n  " + slot + " " + items[slot].getItemMeta().getDisplayName() + " " + items[slot].getItemMeta().getLore();
			}
		}
		return text;
	}
}
