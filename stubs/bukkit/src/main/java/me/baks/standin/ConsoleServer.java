// Stand-in for a Minecraft server, to start and test the TimePass plug-ins: it loads the plug-in
// jars in ./plugins, enables them and plays what console lines say a player or the world does.
package me.baks.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Paths are relative to the working directory, the server folder. Each call returns what was
 * printed: what players got and the errors of plug-ins.
 */
public class ConsoleServer implements Server, PluginManager {

    private final File[] files;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Map<String, ConsolePlayer> players = new HashMap<>();
    private final List<Player> online = new ArrayList<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private final StringBuilder out = new StringBuilder();
    private long ticks;

    /**
     * files are plug-in jars, or folders laid out as one.
     */
    public ConsoleServer(File... files) {
        this.files = files;
    }

    public static void main(String[] args) throws Exception {
        PrintStream console = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        jars = jars == null ? new File[0] : jars;
        Arrays.sort(jars);
        ConsoleServer server = new ConsoleServer(jars);
        console.print(server.start());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            console.print(server.console(line));
        }
        console.print(server.console("stop"));
    }

    public static InputStream open(File file, String name) throws IOException {
        return file.isDirectory() ? new FileInputStream(new File(file, name))
                : new URL("jar:" + file.toURI() + "!/" + name).openStream();
    }

    /**
     * Loads every plug-in (reading its plugin.yml: name, main, commands), one class loader for
     * all, then enables them.
     */
    public String start() throws Exception {
        URL[] urls = new URL[files.length];
        for (int i = 0; i < files.length; i++) {
            urls[i] = files[i].toURI().toURL();
        }
        ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
        for (File file : files) {
            Map<String, Object> description;
            try (InputStream in = open(file, "plugin.yml")) {
                description = new Yaml().load(in);
            }
            String name = (String) description.get("name");
            Map<String, PluginCommand> declared = new HashMap<>();
            Object names = description.get("commands");
            if (names instanceof Map) {
                for (Object command : ((Map<?, ?>) names).keySet()) {
                    declared.put((String) command, new PluginCommand((String) command));
                }
            }
            JavaPlugin plugin = Class.forName((String) description.get("main"), true, loader)
                    .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
            plugin.init(this, file, new File("plugins", name), declared);
            plugins.put(name, plugin);
            commands.putAll(declared);
        }
        for (JavaPlugin plugin : plugins.values()) {
            try {
                plugin.onEnable();
            } catch (Exception e) {
                print(e);
            }
        }
        return flush();
    }

    /**
     * Plays one console line; "stop" disables every plug-in.
     */
    public String console(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join":
                    online.add(player(words[1]));
                    fire(new PlayerJoinEvent(player(words[1])));
                    break;
                case "quit":
                    fire(new PlayerQuitEvent(player(words[1])));
                    online.remove(player(words[1]));
                    break;
                case "op":
                    player(words[1]).op = true;
                    break;
                case "perm":
                    player(words[1]).permissions.add(words[2]);
                    break;
                case "kill":
                    kill(words[1].equals("-") ? null : player(words[1]), words[2]);
                    break;
                case "click":
                    click(player(words[1]));
                    break;
                case "tick":
                    tick(Long.parseLong(words[1]));
                    break;
                case "stop":
                    for (JavaPlugin plugin : plugins.values()) {
                        plugin.onDisable();
                    }
                    break;
                default:
                    if (words.length < 2 || !words[1].startsWith("/")) {
                        out.append("Unknown console line: ").append(line).append('\n');
                    } else if (!online.contains(player(words[0]))) {
                        out.append(words[0]).append(" is not online\n");
                    } else {
                        command(player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
                    }
            }
        } catch (Exception e) {
            print(e);
        }
        return flush();
    }

    /**
     * A player by exact name, made on first mention; offline until they join.
     */
    public ConsolePlayer player(String name) {
        return players.computeIfAbsent(name, ConsolePlayer::new);
    }

    private void command(ConsolePlayer player, String label, String[] args) {
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            player.sendMessage("Unknown command");
        } else if (!command.execute(player, label, args)) {
            // A command that reports failure gets its usage text, by default "/<command>".
            player.sendMessage("/" + command.getLabel());
        }
    }

    private void kill(Player killer, String victimName) {
        ConsolePlayer victim = players.get(victimName);
        if (victim != null && online.contains(victim)) {
            victim.killer = killer;
            fire(new EntityDeathEvent(victim));
            victim.killer = null;
        } else {
            fire(new EntityDeathEvent(new LivingEntity() {
                @Override
                public String getName() {
                    return victimName;
                }

                @Override
                public Player getKiller() {
                    return killer;
                }
            }));
        }
    }

    private void click(ConsolePlayer player) {
        if (player.inventory == null) {
            out.append('[').append(player.name).append("] has no inventory open\n");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(player.inventory);
        fire(event);
        out.append('[').append(player.name).append("] click ").append(event.isCancelled() ? "cancelled" : "allowed").append('\n');
    }

    private void tick(long count) {
        for (long i = 0; i < count; i++) {
            ticks++;
            for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                if (task.getValue()[0] == ticks) {
                    task.getValue()[0] += task.getValue()[1];
                    try {
                        task.getKey().run();
                    } catch (Exception e) {
                        print(e);
                    }
                }
            }
        }
    }

    public void schedule(Runnable task, long delay, long period) {
        tasks.put(task, new long[] {ticks + delay, period});
    }

    /**
     * Handlers run in registration order. Unlike Bukkit, event priority and ignoreCancelled are
     * not looked at, and handler exceptions are printed into the output rather than logged.
     */
    private void fire(Object event) {
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                } catch (InvocationTargetException e) {
                    print(e.getCause());
                } catch (IllegalAccessException e) {
                    print(e);
                }
            }
        }
    }

    private void print(Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        out.append(trace);
    }

    private String flush() {
        String printed = out.toString();
        out.setLength(0);
        return printed;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    /**
     * Returns the live list itself, which callers can change, whereas Bukkit gives a read-only
     * view.
     */
    @Override
    public Collection<Player> getOnlinePlayers() {
        return online;
    }

    /**
     * Among prefix matches this takes the first in join order, whereas Bukkit picks the name
     * closest in length to the one given.
     */
    @Override
    public Player getPlayer(String name) {
        for (Player player : online) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        for (Player player : online) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    public class ConsolePlayer implements Player {

        private final String name;
        private final Set<String> permissions = new HashSet<>();
        private boolean op;
        private Player killer;
        private Inventory inventory;

        ConsolePlayer(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Player getKiller() {
            return killer;
        }

        @Override
        public void sendMessage(String message) {
            out.append('[').append(name).append("] ").append(message).append('\n');
        }

        @Override
        public boolean isOp() {
            return op;
        }

        @Override
        public boolean hasPermission(String node) {
            return op || permissions.contains(node);
        }

        @Override
        public boolean isOnline() {
            return online.contains(this);
        }

        @Override
        public void closeInventory() {
            inventory = null;
        }

        /**
         * Prints the title, then each item: slot, material and display name, with its lore
         * lines indented below.
         */
        @Override
        public void openInventory(Inventory inventory) {
            this.inventory = inventory;
            sendMessage("opens '" + inventory.getName() + "'");
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                ItemStack item = inventory.getItem(slot);
                if (item != null) {
                    out.append("  ").append(slot).append(' ').append(item.getType()).append(' ')
                            .append(item.getItemMeta().getDisplayName()).append('\n');
                    for (String lore : item.getItemMeta().getLore()) {
                        out.append("    ").append(lore).append('\n');
                    }
                }
            }
        }
    }
}
