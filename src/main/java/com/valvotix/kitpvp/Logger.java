/*
 * Prefixes plugin messages and writes them to Bukkit's shared logger, errors at SEVERE and info at
 * FINE.
 */
package com.valvotix.kitpvp;

import java.util.logging.Level;

import org.bukkit.Bukkit;

public class Logger {

    public static void logError(String error){
        Bukkit.getLogger().log(Level.SEVERE, "KitPvP reported an error: " + error);
    }

    public static void logInfo(String info){
        Bukkit.getLogger().log(Level.FINE, "KitPvP: " + info);
    }

}
