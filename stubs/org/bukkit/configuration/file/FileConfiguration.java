// Stand-in for Bukkit's FileConfiguration, saved by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	public final Map<String, Object> defaults = new LinkedHashMap<>();

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
		if (value) {
			defaults.forEach(values::putIfAbsent);
		}
	}

	/**
	 * Paths are kept as flat keys here; Bukkit splits them at dots into nested sections.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}

	private Object get(String path) {
		return values.getOrDefault(path, defaults.get(path));
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
	}

	void load(File file) {
		try {
			values.putAll(Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), Map.of()));
		} catch (IOException e) {
			// a missing file gives an empty configuration
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
	}
}
