package me.baks.TimePass;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import me.baks.standin.ConsoleServer;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The stand-in server in the tests' working directory, a server folder under target/.
 */
public class TestServer {

    /**
     * Empties ./plugins, then starts the plug-ins that the given classes come from.
     */
    public static ConsoleServer start(Class<?>... plugins) throws Exception {
        Path folder = Paths.get("plugins");
        if (Files.exists(folder)) {
            try (Stream<Path> paths = Files.walk(folder)) {
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        File[] files = new File[plugins.length];
        for (int i = 0; i < plugins.length; i++) {
            files[i] = new File(plugins[i].getProtectionDomain().getCodeSource().getLocation().toURI());
        }
        ConsoleServer server = new ConsoleServer(files);
        assertEquals("", server.start());
        return server;
    }

    public static void write(String path, String text) throws IOException {
        Files.createDirectories(Paths.get(path).getParent());
        Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A file of plugins/X-TimePass/, e.g. "config" or "Players/Steve".
     */
    public static YamlConfiguration read(String name) {
        return YamlConfiguration.loadConfiguration(new File("plugins/X-TimePass/" + name + ".yml"));
    }
}
