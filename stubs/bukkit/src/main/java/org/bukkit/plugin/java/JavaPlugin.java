// Stand-in for the Bukkit API, written for the TimePass plug-ins: only the members they call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import me.baks.standin.ConsoleServer;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private File file;
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /**
     * Called by the server once it has loaded the plug-in from file, before onEnable.
     */
    public final void init(Server server, File file, File dataFolder, Map<String, PluginCommand> commands) {
        this.server = server;
        this.file = file;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public Server getServer() {
        return server;
    }

    /**
     * A command from this plug-in's plugin.yml, or null.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /**
     * config.yml in the data folder, read on first use.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the config.yml in the plug-in's jar into the data folder, unless one is there.
     */
    public void saveDefaultConfig() {
        File target = new File(dataFolder, "config.yml");
        if (!target.exists()) {
            dataFolder.mkdirs();
            try (InputStream in = ConsoleServer.open(file, "config.yml")) {
                Files.copy(in, target.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
