package cydarel.lobbyutils.utilities;

import cydarel.lobbyutils.Main;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Loads config.yml and messages.yml from the plugin's data folder. A file that is not there yet is
 * first written from the default shipped in the jar; one already there is never overwritten.
 */
public class ConfigUtils {
    Main main;
    FileConfiguration config;
    FileConfiguration messages;
    public ConfigUtils(Main main) {
        this.main = main;
    }

    /**
     * onEnable reads Worlds-Enabled before it calls registerConfig, so the first read loads the file.
     */
    public FileConfiguration getConfig() {
        if(config == null) {
            registerConfig();
        }
        return config;
    }

    public FileConfiguration getMessages() {
        if(messages == null) {
            registerMessages();
        }
        return messages;
    }

    public void registerConfig() {
        config = load("config.yml");
    }

    public void registerMessages() {
        messages = load("messages.yml");
    }

    private FileConfiguration load(String name) {
        File file = new File(main.getDataFolder(), name);
        if(!file.exists()) {
            main.saveResource(name, false);
        }
        return YamlConfiguration.loadConfiguration(file);
    }
}
