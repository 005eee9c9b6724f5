/*
 * Writes lines to named files, prints console messages with an "[Aeron]" prefix, and reads back a
 * file's first token. It keeps a settable API reference, which the shown methods do not touch.
 */
package net.lanmerel.aeron.utils;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Scanner;

import net.lanmerel.aeron.utils.api.API;

public class Logger {
    private API api;

    public Logger(API api) {
        this.api = api;
    }

    /**
     * When append is true the line is added at the end of the file; when false the file is
     * replaced by this line alone. Any IOException is swallowed, so a failed write is silent.
     */
    public void log(String filename, String log, boolean append) {
        try (PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(filename, append)))) {
            pw.println(log);
        } catch (IOException ignored) {
        }
    }

    public void print(String string) {
        System.out.println("[Aeron] " + string);
    }

    /**
     * Returns only the first whitespace-separated token of the file, not the whole contents, or
     * null when the file does not exist or holds none.
     */
    public String read(String filename) {
        String val = null;
        try {
            Scanner in = new Scanner(new FileReader(filename));
            val = in.hasNext() ? in.next() : null;
            in.close();
        } catch (FileNotFoundException e) {
            return null;
        }
        return val;
    }

    public API getApi() {
        return api;
    }

    public void setApi(API api) {
        this.api = api;
    }
}
