// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	DISPENSER, IRON_BOOTS, NOTE_BLOCK, SKULL_ITEM, WOOL
}
