/*
 * A Bukkit plugin that gives operators a chest-style panel, opened by typing "!mod" in chat, for
 * kicking every non-operator, toggling a server-wide chat mute, or picking an online player to
 * kick or ban. onEnable builds a nine-slot panel and a 54-slot player picker once and keeps them
 * in fields shared by every viewer. The chat listener opens the panel and enforces the mute, whose
 * state is stored in the config under "ModPanel.muted" and saved on each toggle. The click
 * listener tells buttons apart by slot, item type and inventory title, and fills the picker with
 * one head per online player before opening it.
 */
package tk.welvatix.ModPanel;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Default extends JavaPlugin implements Listener {
	
	/**
	 * One panel shared by all operators, so rebuilding the mute button in it changes what every
	 * viewer sees.
	 */
	public Inventory modpanel;
	/**
	 * Shared by both kick and ban; it is cleared and refilled on each open, and the lore line on
	 * each head decides which action a click performs.
	 */
	public Inventory players;

	@Override
	public void onEnable() {
		// Registers this class as its own listener so the chat and click handlers receive events.
		Bukkit.getPluginManager().registerEvents(this, this);
        getLogger().info("ModPanel enabled!");
        getLogger().info("ModPanel version 0.2");
        saveConfig();
        // These titles are what onPlayerClick compares to tell the panel from the picker; they
        // differ only by the " - Select Player" suffix.
        modpanel = Bukkit.createInventory(null, 9, ChatColor.RED + "ModPanel 0.1");
        players = Bukkit.createInventory(null, 54, ChatColor.RED + "ModPanel 0.1 - Select Player");
        ItemStack kickall = new ItemStack(Material.DISPENSER);
        ItemMeta kickallMeta = kickall.getItemMeta();
        kickallMeta.setDisplayName(ChatColor.YELLOW + "[Kickall]");
        ArrayList<String> kickallLore = new ArrayList<String>();
        kickallLore.add(ChatColor.GRAY + "Kicks every player in the server without the operators.");
        kickallMeta.setLore(kickallLore);
        kickall.setItemMeta(kickallMeta);
        ItemStack muteall = new ItemStack(Material.NOTE_BLOCK);
        ItemMeta muteallMeta = muteall.getItemMeta();
        muteallMeta.setDisplayName(ChatColor.RED + "[Muteall]");
        ArrayList<String> muteallLore = new ArrayList<String>();
        muteallLore.add(ChatColor.GRAY + "Mutes everyone in the server without operators.");
        // A missing key reads as false, so with no saved flag the button starts out showing TURNED
        // OFF.
        boolean muted = this.getConfig().getBoolean("ModPanel.muted");
        if (muted) {
        	muteallLore.add(ChatColor.GREEN + "TURNED ON");
        }
        if (!muted) {
        	muteallLore.add(ChatColor.RED + "TURNED OFF");
        }
        muteallMeta.setLore(muteallLore);
        muteall.setItemMeta(muteallMeta);
        ItemStack kick = new ItemStack(Material.IRON_BOOTS);
        ItemMeta kickMeta = kick.getItemMeta();
        kickMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "[Kick]");
        ArrayList<String> kickLore = new ArrayList<String>();
        kickLore.add(ChatColor.GRAY + "Opens a window to select a player to kick.");
        kickMeta.setLore(kickLore);
        kick.setItemMeta(kickMeta);
        ItemStack ban = new ItemStack(Material.WOOL, 1, (short)14);
        ItemMeta banMeta = ban.getItemMeta();
        banMeta.setDisplayName(ChatColor.DARK_RED + "[Ban]");
        ArrayList<String> banLore = new ArrayList<String>();
        banLore.add(ChatColor.GRAY + "Opens a window to select a player to ban.");
        banMeta.setLore(banLore);
        ban.setItemMeta(banMeta);
        // addItem fills the first free slots in order, placing the four buttons in slots 0 to 3,
        // which is what the slot checks in onPlayerClick expect.
        modpanel.addItem(kickall, muteall, kick, ban);
	}

	@Override
	public void onDisable() {
		getLogger().info("ModPanel disabled!");
		saveConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String command, String[] args) {
		// Senders that are not players get no output, and true is returned in every case, so
		// Bukkit never prints the command's usage text.
		if (cmd.getName().equalsIgnoreCase("modpanel") && sender instanceof Player) {
			Player p = (Player)sender;
			if (args.length == 0) {
				p.sendMessage(ChatColor.GOLD + "ModPanel " + ChatColor.AQUA + "V0.2");
				p.sendMessage(ChatColor.AQUA + "© Copyright 2013-2014 by Alex Doe.");
				p.sendMessage(ChatColor.LIGHT_PURPLE + "http://modpanel.example/");
			} else if (args[0].equalsIgnoreCase("help")) {
				p.sendMessage(ChatColor.AQUA + "----------------------------------");
				p.sendMessage(ChatColor.AQUA + "ModPanel is a plugin that makes moderators easier to handle.");
				p.sendMessage(ChatColor.AQUA + "By 1 message it's opening a hole panel of commands for ModPanel");
				p.sendMessage(ChatColor.AQUA + "Type '!mod' in the chat, and it does his works!");
				p.sendMessage(ChatColor.AQUA + "If you've find a bug, please report it at our Bukkit Page.");
				p.sendMessage(ChatColor.AQUA + "----------------------------------");
			}
		}
		return true;  
	}
	
	@EventHandler
	public void onPlayerChat(PlayerChatEvent e) {
		Player p = e.getPlayer();
		String message = e.getMessage();
		// The whole message must equal the trigger, ignoring case, and the event is cancelled so
		// the text never reaches other players.
		if (message.equalsIgnoreCase("!mod")) {
			e.setCancelled(true);
			// Non-operators are refused, and every online operator is told of the attempt.
			if (!p.isOp()) {
				for (Player p1 : Bukkit.getOnlinePlayers()) {
					if (p1.isOp()) {
						p1.sendMessage(ChatColor.GRAY + "The player " + p.getDisplayName() + " has tried to open the ModPanel, but failed.");
					}
				}
				p.sendMessage(ChatColor.RED + "You don't have permission to open the ModPanel!");
			} else {
				p.openInventory(modpanel);
			}
		}
		// This check runs for every message, "!mod" included. Under mute a message passes only if
		// the sender is an operator and also has modpanel.chat; anyone else, including operators
		// without that permission, has it cancelled and receives a notice.
		boolean muted = this.getConfig().getBoolean("ModPanel.muted");
		if (muted) {
			if (p.isOp() && p.hasPermission("modpanel.chat")) {
				return;
			} else {
				e.setCancelled(true);
				p.sendMessage(ChatColor.RED + "The chat has been muted by a operator!");
			}
			
		}
	}
	
	@EventHandler
	public void onPlayerClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		// Every panel and picker item carries both a display name and lore, so items lacking
		// either are ignored before the branches below.
		if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null || e.getCurrentItem().getItemMeta().getDisplayName() == null
				|| e.getCurrentItem().getItemMeta().getLore() == null) {
			return;
		}
		// A button counts only when slot, material and inventory title all match. Kick-all removes
		// every online non-operator, which leaves an operator who clicks it online.
		if (e.getSlot() == 0 && e.getCurrentItem().getType() == Material.DISPENSER && e.getInventory().getName() == modpanel.getName()) {
			e.setCancelled(true);
			for (Player p1 : getServer().getOnlinePlayers()) {
				if (!p1.isOp()) {
					p1.kickPlayer(ChatColor.RED + "You've been kick-alled by " + ChatColor.GOLD + p.getDisplayName() + ChatColor.RED + "!");
				}
			}
		} else if (e.getSlot() == 1 && e.getCurrentItem().getType() == Material.NOTE_BLOCK && e.getInventory().getName() == modpanel.getName()) {
			e.setCancelled(true);
			// The flag is flipped and saved, then slot 1 is cleared and a new note block with the
			// updated status is added. Slots 0, 2 and 3 are still filled, so addItem puts it back
			// in slot 1. The second test reads this local copy rather than the config, so only one
			// branch runs per click.
			boolean muted = this.getConfig().getBoolean("ModPanel.muted");
			if (muted) {
				this.getConfig().set("ModPanel.muted", false);
				this.saveConfig();
				modpanel.clear(1);
		        ItemStack muteall = new ItemStack(Material.NOTE_BLOCK);
		        ItemMeta muteallMeta = muteall.getItemMeta();
		        muteallMeta.setDisplayName(ChatColor.RED + "[Muteall]");
		        ArrayList<String> muteallLore = new ArrayList<String>();
		        muteallLore.add(ChatColor.GRAY + "Mutes everyone in the server without operators.");
		        muteallLore.add(ChatColor.RED + "TURNED OFF");
		        muteallMeta.setLore(muteallLore);
		        muteall.setItemMeta(muteallMeta);
		        modpanel.addItem(muteall);
			}if (!muted) {
				this.getConfig().set("ModPanel.muted", true);
				this.saveConfig();
				modpanel.clear(1);
		        ItemStack muteall = new ItemStack(Material.NOTE_BLOCK);
		        ItemMeta muteallMeta = muteall.getItemMeta();
		        muteallMeta.setDisplayName(ChatColor.RED + "[Muteall]");
		        ArrayList<String> muteallLore = new ArrayList<String>();
		        muteallLore.add(ChatColor.GRAY + "Mutes everyone in the server without operators.");
		        muteallLore.add(ChatColor.GREEN + "TURNED ON");
		        muteallMeta.setLore(muteallLore);
		        muteall.setItemMeta(muteallMeta);
		        modpanel.addItem(muteall);
			}
		} else if (e.getSlot() == 2 && e.getCurrentItem().getType() == Material.IRON_BOOTS && e.getInventory().getName() == modpanel.getName()) {
			// Each head is named after the player's name so the later click can find that player
			// by name. Heads beyond the picker's 54 slots are not added.
			players.clear();
			for (Player p1 : Bukkit.getOnlinePlayers()) {
				ItemStack player = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				ItemMeta playerMeta = player.getItemMeta();
				playerMeta.setDisplayName(p1.getName());
				ArrayList<String> kickLore = new ArrayList<String>();
				kickLore.add(ChatColor.GRAY + "Click to kick this player");
				playerMeta.setLore(kickLore);
				player.setItemMeta(playerMeta);
				players.addItem(player);
			}
			e.setCancelled(true);
			p.closeInventory();
			p.openInventory(players);
		} else if (e.getSlot() == 3 && e.getCurrentItem().getType() == Material.WOOL && e.getInventory().getName() == modpanel.getName()) {
			// Same fill as the kick branch, but the lore marks each head for banning.
			players.clear();
			for (Player p1 : Bukkit.getOnlinePlayers()) {
				ItemStack player = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				ItemMeta playerMeta = player.getItemMeta();
				playerMeta.setDisplayName(p1.getName());
				ArrayList<String> banLore = new ArrayList<String>();
				banLore.add(ChatColor.GRAY + "Click to ban this player");
				playerMeta.setLore(banLore);
				player.setItemMeta(playerMeta);
				players.addItem(player);
			}
			e.setCancelled(true);
			p.closeInventory();
			p.openInventory(players);
		} else if (!e.getCurrentItem().getItemMeta().getDisplayName().contains(p.getName())
				&& e.getInventory().getName() == players.getName()) {
			e.setCancelled(true);
			// The action is chosen by the head's lore line, not its slot, and the target is looked
			// up by the head's display name at the moment of the click.
			if (e.getCurrentItem().getItemMeta().getLore().contains(ChatColor.GRAY + "Click to kick this player")) {
				Player player = Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName());
				player.kickPlayer(ChatColor.YELLOW + "[" + ChatColor.BLUE + "ModPanel" + ChatColor.YELLOW
				+ "] " + ChatColor.RED + "You've been kicked by " + ChatColor.DARK_RED +
				p.getDisplayName() + ChatColor.RED + "!");
			} else if (e.getCurrentItem().getItemMeta().getLore().contains(ChatColor.GRAY + "Click to ban this player")) {
				Player player = Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName());
				player.kickPlayer(ChatColor.YELLOW + "[" + ChatColor.BLUE + "ModPanel" + ChatColor.YELLOW
						+ "] " + ChatColor.RED + "You've been banned!");
				// The player is kicked first with their own message, then the server's ban command
				// runs as the console with the name followed by a reason text.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ban " + player.getName() + " " + ChatColor.YELLOW
						+ " [" + ChatColor.BLUE + "ModPanel" + ChatColor.YELLOW + "] " + ChatColor.RED + "You've been banned from the server!");
			}
		}
	}
}
