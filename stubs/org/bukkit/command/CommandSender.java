// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

public class CommandSender {
}
