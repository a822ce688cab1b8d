// Stand-in for the Bukkit API (no registry serves it): the base of a plugin's main class, with
// its data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private Map<String, Command> commands;
    private YamlConfiguration config;

    /** The server hands the plugin what its plugin.yml says before enabling it. */
    public final void init(PluginDescriptionFile description, File dataFolder, Map<String, Command> commands) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Unlike Bukkit, it does not set the config.yml bundled in the plugin jar as defaults on the
     * loaded configuration.
     */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException ex) {
            getLogger().severe("Could not save config.yml: " + ex);
        }
    }

    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /**
     * Bukkit gives a plugin logger that prefixes each record with the plugin name, whereas this is
     * a plain logger looked up by that name.
     */
    public Logger getLogger() {
        return Logger.getLogger(description.getName());
    }
}
