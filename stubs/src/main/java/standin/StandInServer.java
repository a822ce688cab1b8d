// Stand-in for a Minecraft server (none can be had here): loads plugins from their plugin.yml,
// enables and disables them, dispatches typed commands, answers permissions, keeps the players
// and worlds (saving the world's blocks in world/blocks.yml), and runs the scheduler's ticks.
// Everything it shows goes to one PrintStream.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    public final PluginManager pluginManager = new PluginManager();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<String, World> worlds = new LinkedHashMap<>();
    private final File folder;
    private final PrintStream out;
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<Command, Plugin> commandOwners = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final Map<Plugin, List<String>> softDepends = new HashMap<>();

    /**
     * A server in this folder with one world, "world", read back from world/blocks.yml; it becomes
     * the one that Bukkit serves.
     */
    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        World world = new World("world");
        worlds.put("world", world);
        Bukkit.server = this;
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(folder, "world/blocks.yml"));
        for (String key : saved.getKeys(false)) {
            String[] xyz = key.split(",");
            Block block = world.getBlockAt(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
            block.setType(Material.valueOf(saved.getString(key + ".type", "AIR")));
            List<String> lines = saved.getStringList(key + ".lines");
            for (int i = 0; i < lines.size(); i++) {
                ((Sign) block.getState()).setLine(i, lines.get(i));
            }
        }
    }

    public void print(String line) {
        out.println(line);
    }

    public Plugin load(InputStream pluginYml) throws ReflectiveOperationException {
        return load(new Yaml().<Map<String, Object>>load(pluginYml));
    }

    /** Creates the plugin's main class and registers it by name, with plugins/NAME/ as its folder. */
    @SuppressWarnings("unchecked")
    public Plugin load(Map<String, Object> yml) throws ReflectiveOperationException {
        String name = String.valueOf(yml.get("name"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(yml.get("main"))).getDeclaredConstructor().newInstance();
        Map<String, Command> own = new HashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) yml.getOrDefault("commands", Map.of())).entrySet()) {
            Map<String, Object> c = e.getValue() == null ? Map.of() : (Map<String, Object>) e.getValue();
            // Only the names under commands are read, so a command's aliases and permission are
            // ignored. Bukkit registers the aliases and refuses a sender who lacks the command's
            // permission.
            Command command = new Command(String.valueOf(c.getOrDefault("usage", "")));
            own.put(e.getKey(), command);
            commands.put(e.getKey().toLowerCase(), command);
            commandOwners.put(command, plugin);
        }
        for (Map.Entry<String, Object> e : ((Map<String, Object>) yml.getOrDefault("permissions", Map.of())).entrySet()) {
            Map<String, Object> p = e.getValue() == null ? Map.of() : (Map<String, Object>) e.getValue();
            permissionDefaults.put(e.getKey(), String.valueOf(p.getOrDefault("default", "op")).toLowerCase());
        }
        softDepends.put(plugin, (List<String>) yml.getOrDefault("softdepend", List.of()));
        plugin.init(new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File(folder, "plugins/" + name), own);
        pluginManager.plugins.put(name, plugin);
        return plugin;
    }

    /** Enables the loaded plugins in load order, each after the loaded plugins it soft-depends on. */
    public void enableAll() {
        for (Plugin plugin : new ArrayList<>(pluginManager.plugins.values())) {
            enable(plugin);
        }
    }

    private void enable(Plugin plugin) {
        if (pluginManager.enabled.containsKey(plugin)) {
            return;
        }
        pluginManager.enabled.put(plugin, true);
        for (String dependency : softDepends.get(plugin)) {
            if (pluginManager.getPlugin(dependency) != null) {
                enable(pluginManager.getPlugin(dependency));
            }
        }
        plugin.onEnable();
    }

    /** Disables the plugins, the last loaded first, then saves the world's blocks. */
    public void stop() throws IOException {
        List<Plugin> plugins = new ArrayList<>(pluginManager.plugins.values());
        Collections.reverse(plugins);
        for (Plugin plugin : plugins) {
            pluginManager.disablePlugin(plugin);
        }
        YamlConfiguration saved = new YamlConfiguration();
        for (Block block : worlds.get("world").getBlocks()) {
            Location l = block.getLocation();
            String key = l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ();
            if (block.getType() != Material.AIR) {
                saved.set(key + ".type", block.getType().name());
            }
            if (block.getState() instanceof Sign) {
                saved.set(key + ".lines", Arrays.asList(((Sign) block.getState()).getLines()));
            }
        }
        saved.save(new File(folder, "world/blocks.yml"));
    }

    /** Runs a command line typed by the player, without its slash. */
    public void dispatch(Player sender, String line) {
        String[] words = line.trim().split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        Plugin owner = commandOwners.get(command);
        if (command == null || !pluginManager.enabled.containsKey(owner)) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        CommandExecutor executor = command.getExecutor() != null ? command.getExecutor() : owner;
        if (!executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)) && !command.getUsage().isEmpty()) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
    }

    /**
     * Ops have every permission but those that default to false or "not op"; others have those
     * that default to true or "not op".
     */
    public boolean hasPermission(Player player, String permission) {
        String def = permissionDefaults.getOrDefault(permission, "op");
        switch (def) {
            case "true":
                return true;
            case "false":
                return false;
            // Bukkit also reads "!op" and "notoperator" as not op. Here they fall to the op rule
            // below.
            case "notop":
            case "not op":
                return !player.isOp();
            default:
                return player.isOp();
        }
    }
}
