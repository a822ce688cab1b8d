/*
 * Enforces game rules for players through Bukkit events, finding each player's game by name in the
 * manager's players map. On death, soldiers become hunters and hunters are removed, and the game
 * stops when either list empties. Players who died out of the game are kept in zombieHunters until
 * they respawn; there they get their saved location and, one tick later, their saved inventory
 * back. Damage, block changes and item use are then filtered by each player's TeamEnum and by
 * whether the game is running.
 */
package me.raltenor.huntercraft.listeners;

import java.util.ArrayList;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;
import me.raltenor.huntercraft.enums.TeamEnum;
import me.raltenor.huntercraft.tools.Tool;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitRunnable;
import org.kitteh.tag.TagAPI;

public class PlayerListener implements Listener {

    private final HunterCraft main;
    /**
     * Names are added on the final soldier's death or on any hunter's death, and removed on
     * respawn or on quitting a running game.
     */
    private ArrayList<String> zombieHunters; //< players that need their items restored

    public PlayerListener(HunterCraft main) {
        this.main = main;
        zombieHunters = new ArrayList<String>();
    }

    //registers a joining player without a game
    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        // Every player who joins is mapped to an empty game name, so later containsKey checks find
        // them even before they join a game.
        main.getManager().players.put(p.getName(), "");
    }

    //removes a leaving player from his running game
    @EventHandler(priority = EventPriority.LOWEST)
    public void onQuit(PlayerQuitEvent event) {
        Player p = event.getPlayer();

        if (main.getManager().players.containsKey(p.getName())) {
            String gname = main.getManager().players.get(p.getName());
            Game g = main.getManager().getGame(gname);

            if (g != null) {
                // Only a running game drops the player here; otherwise the player's entry in the
                // manager's map is left as it is.
                if (g.isRunning())
                {
                    g.removePlayer(p);
                    if (this.zombieHunters.contains(p.getName())) {
                        this.zombieHunters.remove(p.getName());
                    }
                }
            }
        }
    }

    //dead soldiers become hunters, dead hunters leave the game; ends the game when a team is empty
    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player zombie = event.getEntity();

        if (main.getManager().players.containsKey(zombie.getName())) {
            String gname = main.getManager().players.get(zombie.getName());
            Game g = main.getManager().getGame(gname);
            if (g != null) {
                TeamEnum team = g.getTeam(zombie.getName());
                // Players with no team die normally: their drops are kept and nothing is
                // broadcast.
                if (team == TeamEnum.NONE) {
                    return;
                }
                if (team == TeamEnum.SOLDIER) {
                    // The soldier is moved to the hunter list before the count check, so the last
                    // soldier's death empties soldiers and ends the game; for example, one soldier
                    // dying leaves size 0 and a hunters' win.
                    g.hunters.add(zombie.getName());
                    g.soldiers.remove(zombie.getName());

                    event.getDrops().clear();

                    if (g.soldiers.size() < 1) {
                        // Only the final soldier is queued for item return; other converted
                        // soldiers respawn through the hunter branch in onRespawn.
                        zombieHunters.add(zombie.getName());
                        Bukkit.broadcastMessage("The hunters won the game");
                        g.stop();

                    } else {
                        zombie.sendMessage("You died as Soldier, now you are Hunter!");
                        Bukkit.broadcastMessage("Player: " + ChatColor.RED + zombie.getName() + ChatColor.WHITE + " is now a Hunter!");
                    }
                } else if (team == TeamEnum.HUNTER) {
                    g.hunters.remove(zombie.getName());
                    zombie.sendMessage("You died as Hunter!");
                    Bukkit.broadcastMessage("Hunter: " + ChatColor.RED + zombie.getName() + ChatColor.WHITE + " has died!");

                    event.getDrops().clear();

                    if (g.hunters.size() < 1) {
                        Bukkit.broadcastMessage("The soldiers won the game");
                        g.stop();
                    }
                    // Every dead hunter is queued for item return, whether or not the game ended.
                    zombieHunters.add(zombie.getName());
                }
                g.updateSigns();
                // Tags are only refreshed while the game still runs; TagListener colours them by
                // team, so a team change needs everyone's view redrawn.
                if (g.isRunning() && main.tagsEnabled) {
                    ArrayList<String> refresh = g.getPlayers();
                    // The dead player is added so the tags between them and the others are
                    // refreshed as well.
                    refresh.add(zombie.getName());
                    // Refreshes every ordered pair of distinct names, so n names make n*(n-1)
                    // calls; for example, 4 names give 12. Pairs with an offline player are
                    // skipped.
                    for (String p : refresh) {
                        for (String d : refresh) {
                            if (!p.equals(d)) {
                                Player pl = Bukkit.getPlayer(p);
                                Player de = Bukkit.getPlayer(d);
                                if (pl != null && de != null) {
                                    TagAPI.refreshPlayer(pl, de);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //inventory changes are done one tick after the respawn
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onRespawn(PlayerRespawnEvent event) {
        final Player zombie = event.getPlayer();
        if (main.getManager().players.containsKey(zombie.getName())) {
            String gname = main.getManager().players.get(zombie.getName());
            Game g = main.getManager().getGame(gname);
            if (g != null) {
                TeamEnum team = g.getTeam(zombie.getName());
                // A player still on the hunter team respawns at the arena's hunter spawn and gets
                // the hunter kit one tick later.
                if (team == TeamEnum.HUNTER) {
                    zombie.sendMessage("TESTTESTTEST");
                    event.setRespawnLocation(g.getArena().getHunterSpawn());
                    new BukkitRunnable() {
                        @Override
                        public void run() {

                            PlayerInventory pi = zombie.getInventory();
                            pi.clear();
                            pi.setContents(main.getHCConfig().getHunterKit().toArray(new ItemStack[0]));
                        }
                    }.runTaskLater(main, 1L);
                }
            }
        }
        // Checked separately from the team branch. A player can match both; then this block runs
        // second, so its respawn location replaces the hunter spawn.
        if (zombieHunters.contains(zombie.getName())) {
            Bukkit.broadcastMessage(ChatColor.GOLD + "Giving back items to " + zombie.getName());
            Location last = main.getManager().getLastLocation(zombie);
            event.setRespawnLocation(last);
            //the registered soldier locations can be removed now
            main.getManager().lastLoc.remove(zombie.getName());

            new BukkitRunnable() {
                @Override
                public void run() {

                    PlayerInventory pi = zombie.getInventory();
                    pi.clear();
                    // The hunter kit is set first and then replaced by the saved contents if an
                    // inventory was stored, so the kit stays only when nothing was saved.
                    pi.setContents(main.getHCConfig().getHunterKit().toArray(new ItemStack[0]));

                    //return back his stuff
                    ItemStack[][] invs = main.getManager().getSavedInventory(zombie);
                    if (invs != null) {
                        zombie.sendMessage("Your items are being returned");
                        // invs[0] holds the armour and invs[1] the main contents of the saved
                        // pair.
                        pi.setArmorContents(invs[0]);
                        pi.setContents(invs[1]);
                    }
                    //the registered soldier inventory can be removed now
                    main.getManager().savedInv.remove(zombie.getName());
                }
            }.runTaskLater(main, 1L);
            //clean up
            zombieHunters.remove(zombie.getName());
        }
    }

    //ingame = no friendly fire and no pvp outside of games!
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        Entity d = event.getDamager();
        Entity r = event.getEntity();
        // Only player victims hit by a player or a projectile are considered; all other damage
        // passes unchanged.
        if (r instanceof Player && (d instanceof Player || d instanceof Projectile)) {
            Player damaged = (Player) r;
            Player damager = null;
            if (d instanceof Projectile) {
                // Projectiles from non-player sources, such as mobs or dispensers, are ignored.
                if (!(((Projectile) d).getShooter() instanceof Player)) {
                    //shooter is not a player
                    return;
                }
                damager = (Player) ((Projectile) d).getShooter();
            } else {
                damager = (Player) d;
            }
            if (main.getManager().players.containsKey(damaged.getName())
                    && main.getManager().players.containsKey(damager.getName())) {
                String gname = main.getManager().players.get(damaged.getName());
                String gname2 = main.getManager().players.get(damager.getName());
                Game g = main.getManager().getGame(gname);
                // Both players must map to the same name, and that name must resolve to a game;
                // otherwise the hit is left alone.
                if (g == null || !gname.equals(gname2)) {//different games or no game at all
                    return;
                }
                TeamEnum dealer = g.getTeam(damager.getName());
                TeamEnum receiver = g.getTeam(damaged.getName());
                // A hit between a team member and a teamless player is cancelled in either
                // direction, with a message to the attacker. A hit between two teamless players is
                // left alone.
                if (dealer == TeamEnum.NONE || receiver == TeamEnum.NONE) {
                    if (dealer == TeamEnum.NONE && receiver != TeamEnum.NONE) {
                        damager.sendMessage("PvP is only enabled for players in-game");
                        event.setCancelled(true);
                    } else if (dealer != TeamEnum.NONE && receiver == TeamEnum.NONE) {
                        damager.sendMessage("You are not ingame");
                        event.setCancelled(true);
                    }
                    return;
                }
                // In a running game only same-team hits are cancelled, so a hunter can hit a
                // soldier. While the game is not running, every hit between team members is
                // cancelled.
                if (g.isRunning()) {
                    if (dealer == receiver) {
                        damager.sendMessage("Friendly Fire is disabled!");
                        event.setCancelled(true);
                    }
                } else {
                    event.setCancelled(true);
                }
            }
        }
    }

    //Prevent breaking blocks in games
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Block b = event.getBlock();
        Player player = event.getPlayer();
        if (main.getManager().players.containsKey(player.getName())) {
            String gname = main.getManager().players.get(player.getName());
            Game g = main.getManager().getGame(gname);
            if (g != null) {
                TeamEnum team = g.getTeam(player.getName());
                // Any team member is blocked, ops included.
                if (team != TeamEnum.NONE) {
                    event.setCancelled(true);
                    player.sendMessage("You can't break blocks ingame!");
                } else {
                    // A teamless player in a game is restricted only inside that game's lobby, and
                    // ops are exempt.
                    boolean inLobby = g.getLobby().isBlockInLobby(b);
                    if (inLobby && !player.isOp()) {
                        event.setCancelled(inLobby);
                        player.sendMessage("You do not have the right to break blocks here");
                    }
                }
            } else if (main.getManager().checkLobbies(b) && !player.isOp()) {
                event.setCancelled(true);
                player.sendMessage("You do not have the right to break blocks here");
            }
        }
    }

    //Prevent setting blocks in games
    @EventHandler
    public void onBlockSet(BlockPlaceEvent event) {
        Block b = event.getBlock();
        Player player = event.getPlayer();
        if (main.getManager().players.containsKey(player.getName())) {
            String gname = main.getManager().players.get(player.getName());
            Game g = main.getManager().getGame(gname);
            if (g != null) {
                TeamEnum team = g.getTeam(player.getName());
                // The same rules as onBlockBreak, applied to placing blocks.
                if (team != TeamEnum.NONE) {
                    event.setCancelled(true);
                    player.sendMessage("You can't place blocks ingame!");
                } else {
                    boolean inLobby = g.getLobby().isBlockInLobby(b);
                    if (inLobby && !player.isOp()) {
                        event.setCancelled(inLobby);
                        player.sendMessage("You do not have the right to break blocks here");
                    }
                }
            } else if (main.getManager().checkLobbies(b) && !player.isOp()) {
                event.setCancelled(true);
                player.sendMessage("You do not have the right to break blocks here");
            }
        }
    }

    //lets hunters in a running game use their tools
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        ItemStack i = event.getItem();
        Player p = event.getPlayer();
        String gamename = main.getManager().getGameName(p);
        // Returns early for an empty hand or a player without a game name.
        if (i == null || gamename == null) {
            return;
        }
        Game g = main.getManager().getGame(gamename);
        if (g == null) {
            return;
        }
        TeamEnum team = g.getTeam(p.getName());
        if (team == TeamEnum.HUNTER && g.isRunning()) {
            // Each configured tool with the held item's material is tried in turn. useTool reports
            // whether it acted, and only then is the vanilla interaction cancelled.
            for (Tool t : main.getHCConfig().getHunterTools()) {
                if (t.getItem().getType() == i.getType() && t.useTool(g, p)) {
                    event.setCancelled(true);
                }
            }
        }
    }

    /**
     * True while the player waits for the item return in onRespawn: they died as a hunter or as
     * the last soldier and have not yet respawned or left a running game.
     */
    public boolean isDead(Player player) {
        if (zombieHunters.contains(player.getName())) {
            return true;
        }
        return false;
    }
}
