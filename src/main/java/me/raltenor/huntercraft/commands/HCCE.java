/*
 * Receives the plugin's commands and dispatches /hc subcommands. It keeps one handler per
 * subcommand, each built once with the plugin instance. It strips the subcommand word from the
 * arguments and passes the rest to the matching handler, along with the sender as a Player.
 * Unknown subcommands and an empty argument list reach the help handler.
 */
package me.raltenor.huntercraft.commands;

import java.util.ArrayList;
import java.util.Arrays;

import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HCCE implements CommandExecutor {

    //HunterCraft Command Executor
    protected final CommandCreate create;
    protected final CommandHelp help;
    protected final CommandInfo info;
    protected final CommandJoin join;
    protected final CommandLeave leave;
    protected final CommandOpen open;
    protected final CommandClose close;
    protected final CommandRemove remove;
    protected final CommandSetLobby setLobby;
    protected final CommandSetArena setArena;
    protected final CommandStop stop;
    protected final CommandList list;

    /**
     * All twelve handlers share the same plugin instance and are created once, when the executor
     * is built.
     */
    public HCCE(HunterCraft main) {
        create = new CommandCreate(main);
        help = new CommandHelp(main);
        info = new CommandInfo(main);
        join = new CommandJoin(main);
        leave = new CommandLeave(main);
        open = new CommandOpen(main);
        close = new CommandClose(main);
        remove = new CommandRemove(main);
        setLobby = new CommandSetLobby(main);
        setArena = new CommandSetArena(main);
        stop = new CommandStop(main);
        list = new CommandList(main);
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // The sender is used as a Player for every subcommand, so the console only gets told so.
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can use this command");
            return true;
        }
        Player player = ((Player) sender);

        // An empty argument list becomes "help". No branch below matches that name, so it reaches
        // the help fallback at the end.
        if (args.length < 1) {
            args = new String[]{"help"};
        }

        // Only the label hc is dispatched. Any other label returns false, which Bukkit answers
        // with the command's usage text.
        if (commandLabel.equalsIgnoreCase("hc")) {
            String command = args[0];
            // Drops the subcommand, so "/hc join g1" becomes command "join" with arguments [g1],
            // and handlers index the game name as element 0.
            args = Arrays.copyOfRange(args, 1, args.length);

            // Matching ignores case, and the first matching branch handles the command.
            if (command.equalsIgnoreCase("join")) {
                return join.execute(player, args);
            }

            if (command.equalsIgnoreCase("leave")) {
                return leave.execute(player, args);
            }

            if (command.equalsIgnoreCase("setlobby")) {
                return setLobby.execute(player, args);
            }

            if (command.equalsIgnoreCase("setarena")) {
                return setArena.execute(player, args);
            }

            if (command.equalsIgnoreCase("open")) {
                return open.execute(player, args);
            }

            if (command.equalsIgnoreCase("create")) {
                return create.execute(player, args);
            }

            if (command.equalsIgnoreCase("remove")) {
                return remove.execute(player, args);
            }

            if (command.equalsIgnoreCase("info")) {
                return info.execute(player, args);
            }

            if (command.equalsIgnoreCase("close")) {
                return close.execute(player, args);
            }

            if (command.equalsIgnoreCase("stop")) {
                return stop.execute(player, args);
            }

            if (command.equalsIgnoreCase("list")) {
                return list.execute(player, args);
            }

            // The fallback puts the subcommand back in front, so help receives the full original
            // arguments, even though it ignores them.
            ArrayList<String> arguments = new ArrayList<String>(Arrays.asList(args));
            arguments.add(0, command);
            return help.execute(player, arguments.toArray(new String[0]));
        }

        return false;
    }
}
