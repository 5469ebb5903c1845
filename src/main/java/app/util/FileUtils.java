package app.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileUtils {

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean isEmptyDir(File dir) {
        String[] names = dir.list();
        return names == null || names.length == 0;
    }

    /** Appends text to the file (append false: replaces it). */
    public static void appendLine(File file, String text, boolean append) throws IOException {
        writeString(file, text, append);
    }

    /** The file's lines as a JSON array of strings. */
    public static JSONArray readJsonArray(String path) throws IOException {
        JSONArray lines = new JSONArray();
        for (String line : readFile(path).split("\n")) {
            if (!line.isEmpty()) {
                lines.put(line);
            }
        }
        return lines;
    }

    public static String readFile(String path) throws IOException {
        return readFile(path, "\n");
    }

    /** The file's lines joined by separator (no separator after the last). */
    public static String readFile(String path, String separator) throws IOException {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (!first) {
                    text.append(separator);
                }
                first = false;
                text.append(line);
            }
        }
        return text.toString();
    }

    public static void writeString(File file, String text, boolean append) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Writer writer = new FileWriter(file, append)) {
            writer.write(text);
        }
    }

    public static void writeJsonObject(File file, JSONObject json, boolean append) throws IOException {
        writeString(file, json.toString(), append);
    }

    public static void writeJsonArray(File file, JSONArray json, boolean append) throws IOException {
        writeString(file, json.toString(), append);
    }

    /** Saves a report with where it goes: its url, headers and body. */
    public static void writeJsonFile(File file, String name, String url, JSONObject body, Map<String, String> headers)
            throws Exception {
        JSONObject saved = new JSONObject();
        saved.put("name", name);
        saved.put("url", url);
        saved.put("headers", new JSONObject(headers));
        saved.put("body", body);
        writeJsonObject(file, saved, false);
    }
}
