// Stand-in for Bukkit's YamlConfiguration (no registry serves it): SnakeYAML reads and writes it.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

	private Map<String, Object> values = new HashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			Map<String, Object> loaded = new Yaml().load(in);
			if (loaded != null) {
				config.values = loaded;
			}
		} catch (IOException e) {
			// Absent or unreadable: empty configuration.
		}
		return config;
	}

	public void save(String path) throws IOException {
		File file = new File(path).getAbsoluteFile();
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dump(values).getBytes("UTF-8"));
	}

	public void set(String path, Object value) {
		// This stub keeps a dotted path as one flat key, while Bukkit nests sections.
		values.put(path, value);
	}

	public List<String> getStringList(String path) {
		return new ArrayList<>((List<String>) values.getOrDefault(path, Collections.emptyList()));
	}
}
