// Stand-in for a Minecraft server's players (none can be had here): starts a StandInServer in
// the current folder with the TagAPI stand-in and HunterCraft, then reads one action a line
// from standard input, lets one tick pass after each line, and disables the plugins at the end.
// The lines: connect NAME | quit NAME | op NAME | wait SECONDS | NAME /COMMAND ARGS... |
// NAME at|look|break|place X Y Z | NAME sign X Y Z LINE1 LINE2 | NAME hit|shoot OTHER |
// NAME die | NAME respawn | NAME use SLOT | NAME inv
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.kitteh.tag.TagAPI;

/**
 * Drives a StandInServer from typed lines. Each line is split on whitespace and becomes a command
 * dispatch or a Bukkit event for a named player, and then one scheduler tick runs. If a line
 * fails, the error is printed and the next line still runs.
 */
public final class Console {
    private final StandInServer server;

    /** Starts the server in the folder, with TagAPI and the plugin of the plugin.yml on the classpath. */
    public Console(File folder, PrintStream out) throws ReflectiveOperationException {
        server = new StandInServer(folder, out);
        server.load(Map.of("name", "TagAPI", "main", TagAPI.class.getName(), "version", "stand-in"));
        server.load(Console.class.getResourceAsStream("/plugin.yml"));
        server.enableAll();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%6$s%n");
        Console console = new Console(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.line(line);
        }
        console.stop();
    }

    /** Does what the line says, then lets one tick pass. */
    public void line(String line) {
        if (!line.isBlank()) {
            try {
                handle(line.trim().split("\\s+"));
            } catch (RuntimeException ex) {
                server.print("error: " + line + ": " + ex);
            }
        }
        server.scheduler.tick();
    }

    public void stop() throws IOException {
        server.stop();
    }

    private void handle(String[] w) {
        switch (w[0]) {
            case "connect":
                // A joining player always starts at the world's spawn, unlike a real server, which
                // puts a returning player back where they left.
                Player joining = new Player(w[1], server.worlds.get("world").getSpawnLocation());
                server.players.put(w[1], joining);
                fire(new PlayerJoinEvent(joining), "join");
                return;
            case "quit":
                fire(new PlayerQuitEvent(player(w[1])), "quit");
                server.players.remove(w[1]);
                return;
            case "op":
                player(w[1]).setOp(true);
                return;
            case "wait":
                for (int i = 0; i < Integer.parseInt(w[1]) * 20; i++) {
                    server.scheduler.tick();
                }
                return;
            default:
                break;
        }
        Player p = player(w[0]);
        if (w[1].startsWith("/")) {
            server.dispatch(p, String.join(" ", Arrays.copyOfRange(w, 1, w.length)).substring(1));
            return;
        }
        switch (w[1]) {
            case "at":
                p.teleport(new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                return;
            case "look":
                p.target = block(p, w);
                return;
            case "sign":
                Block signBlock = block(p, w);
                signBlock.setType(Material.SIGN_POST);
                String[] lines = {w.length > 5 ? w[5] : "", w.length > 6 ? w[6] : "", "", ""};
                if (fire(new SignChangeEvent(signBlock, p, lines), "sign") && signBlock.getState() instanceof Sign) {
                    Sign sign = (Sign) signBlock.getState();
                    for (int i = 0; i < 4; i++) {
                        sign.setLine(i, lines[i]);
                    }
                    sign.update();
                }
                return;
            case "break":
                Block broken = block(p, w);
                if (fire(new BlockBreakEvent(broken, p), "break")) {
                    broken.breakNaturally();
                }
                return;
            case "place":
                Block placed = block(p, w);
                Material before = placed.getType();
                placed.setType(Material.STONE);
                if (!fire(new BlockPlaceEvent(placed, p), "place")) {
                    placed.setType(before);
                }
                return;
            case "hit":
            case "shoot":
                // This only fires the event. Unlike a real server, it takes no health from the
                // target when the event is not cancelled.
                fire(new EntityDamageByEntityEvent(w[1].equals("hit") ? p : new Projectile(p), player(w[2])), w[1]);
                return;
            case "die":
                List<ItemStack> drops = new ArrayList<>(Arrays.asList(p.getInventory().getContents()));
                drops.addAll(Arrays.asList(p.getInventory().getArmorContents()));
                drops.removeIf(Objects::isNull);
                fire(new PlayerDeathEvent(p, drops), "death");
                // The drops are only printed here. A real server would spawn them as items in the
                // world.
                if (!drops.isEmpty()) {
                    server.print(p.getName() + " dropped " + drops);
                }
                p.getInventory().clear();
                p.getInventory().setArmorContents(null);
                p.setDead(true);
                return;
            case "respawn":
                PlayerRespawnEvent respawn = new PlayerRespawnEvent(p, p.getWorld().getSpawnLocation());
                fire(respawn, "respawn");
                p.setDead(false);
                p.setHealth(20);
                p.teleport(respawn.getRespawnLocation() != null ? respawn.getRespawnLocation() : p.getWorld().getSpawnLocation());
                return;
            case "use":
                fire(new PlayerInteractEvent(p, p.getInventory().getContents()[Integer.parseInt(w[2])]), "use");
                return;
            case "inv":
                StringBuilder sb = new StringBuilder("[" + p.getName() + "] inventory:");
                ItemStack[] contents = p.getInventory().getContents();
                for (int i = 0; i < contents.length; i++) {
                    if (contents[i] != null) {
                        sb.append(" ").append(i).append(": ").append(contents[i]).append(";");
                    }
                }
                server.print(sb.append(" armour: ").append(Arrays.toString(p.getInventory().getArmorContents())).toString());
                return;
            default:
                throw new IllegalArgumentException("unknown line");
        }
    }

    /** Calls the event; false, and a line that says so, when a plugin cancelled it. */
    private boolean fire(Event event, String what) {
        server.pluginManager.callEvent(event);
        if (event.isCancelled()) {
            server.print("cancelled: " + what);
        }
        return !event.isCancelled();
    }

    private Player player(String name) {
        Player p = server.players.get(name);
        if (p == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return p;
    }

    private Block block(Player p, String[] w) {
        return p.getWorld().getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
    }
}
