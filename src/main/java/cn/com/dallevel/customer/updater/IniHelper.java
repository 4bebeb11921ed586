/*
 * Reads an INI-style text file at updater/system.txt on external storage into a map from section
 * name to Properties. Callers read and write key/value pairs in memory, and Flush writes the whole
 * map back to the file. A static initializer creates one shared instance, which INI() returns. All
 * callers therefore share one in-memory copy, and their changes reach disk only when Flush runs. A
 * missing or unreadable file leaves the map empty.
 */
package cn.com.dallevel.customer.updater;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class IniHelper {
	private Map<String, Properties> sections;
	private Properties properties;
	private String section;
	private String fileName;
	/**
	 * The constructor reads the file only once, when the class loads, so later changes made to the
	 * file outside this instance are not picked up.
	 */
	private static IniHelper ini;

	public static IniHelper INI() {
		return ini;
	}

	static {
		ini = new IniHelper();
	}

	public IniHelper() {
		fileName = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/" + "updater/system.txt";
		sections = new HashMap<String, Properties>();
		// An IOException, including a missing file, is swallowed and leaves sections as an empty
		// map.
		try {
			FileReader reader = new FileReader(this.fileName);
			BufferedReader br = new BufferedReader(reader);
			read(br);
			br.close();
		} catch (IOException e) {
		}
	}

	private void read(BufferedReader reader) throws IOException {
		String line;
		while ((line = reader.readLine()) != null) {
			parseLine(line);
		}
	}

	private void parseLine(String line) {
		line = line.trim();
		// Lines starting with ';' are comments. Blank lines match neither pattern below, so they
		// are skipped too.
		if ((line.startsWith(";")))
			return;
		if (line.matches("\\[.*\\]")) {
			// "[system]" becomes "system". A repeated header replaces the earlier Properties for
			// that section, so only the later entries survive.
			section = line.replaceFirst("\\[(.*)\\]", "$1");
			this.properties = new Properties();
			sections.put(section, properties);
		} else if (line.matches(".*=.*")) {
			// A key=value line that comes before any section header is dropped, because properties
			// is still null.
			if (properties != null) {
				// The line is split at the first '=', so "a=b=c" gives key "a" and value "b=c".
				// Spaces around '=' are kept.
				int i = line.indexOf('=');
				String name = line.substring(0, i);
				String value = line.substring(i + 1);
				properties.setProperty(name, value);
			}
		}

	}

	public void Flush() {
		BufferedWriter bw = null;
		try {
			// Opening the FileWriter truncates the existing file right away. If opening fails,
			// Flush returns and writes nothing.
			FileWriter fw = new FileWriter(fileName);
			bw = new BufferedWriter(fw);
		} catch (Exception ex) {
			return;
		}
		try {
			if (sections == null || sections.isEmpty()) {
				bw.flush();
				bw.close();
			}
			// Sections come out in HashMap order and keys in Properties order, so the order in the
			// file need not match the order it was read in. Comment lines are not kept.
			Set<Map.Entry<String, Properties>> entryset = sections.entrySet();
			for (Map.Entry<String, Properties> sectionentry : entryset) {
				String strSection = sectionentry.getKey();
				Properties properties = sections.get(strSection);
				bw.write("[" + strSection + "]");
				bw.newLine();
				// A section with no keys is still written as a header line.
				if (properties == null || properties.isEmpty()) {
					continue;
				}
				Set<Object> keys = properties.keySet();
				for (Object strkey : keys) {
					String key = (String) strkey;
					bw.write(key + "=");
					String value = properties.getProperty(key);
					bw.write(value);
					bw.newLine();
				}
			}
			bw.flush();
			bw.close();
		} catch (Exception ex) {

		}
	}

	/**
	 * The section is created on first write, and an existing value for the key is replaced.
	 */
	public void INI_Write(String section, String key, String value) {
		Properties properties = sections.get(section);
		if (properties == null) {
			properties = new Properties();
			sections.put(section, properties);
		}
		properties.getProperty(key);
		properties.setProperty(key, value);
	}

	/**
	 * Returns null when either the section or the key is absent.
	 */
	public String INI_Read(String section, String key) {
		String result = null;
		Properties properties = sections.get(section);
		if (properties == null) {
			return null;
		}
		result = properties.getProperty(key);
		return result;
	}
}
