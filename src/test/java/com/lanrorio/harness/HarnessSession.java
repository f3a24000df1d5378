/*
 * Runs one interactive session. It launches AppStartActivity through AppDriver and prints the log
 * and the screen. It then carries out commands line by line until "quit" or the end of input,
 * printing the driver's log after each one. Last it saves the app's storage and the driver's
 * server tables under target/harness-state, where Harness picks server.json up again as
 * lanrorio.seed.
 */
package com.lanrorio.harness;

import com.lanrorio.activity.AppStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * The start harness's session (not a test): boots the app from its launcher under Robolectric and reads
 * commands, one a line, from the file named by the property harness.commands or else from standard input. The
 * phone's storage and the server's tables are kept in target/harness-state between runs (delete it for a new phone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HarnessApplication.class)
public class HarnessSession {

    @Test
    public void run() throws Exception {
        AppDriver d = new AppDriver();
        String file = System.getProperty("harness.commands");
        // An empty property counts as unset, so input comes from standard input read as UTF-8. A
        // named file is read with FileReader in the platform's default charset.
        BufferedReader in = new BufferedReader(file == null || file.isEmpty()
                ? new InputStreamReader(System.in, "UTF-8") : new FileReader(file));
        d.launch(AppStartActivity.class);
        // Half a second of idling lets the start activity settle before the first log and screen
        // are printed.
        d.idle(500);
        System.out.print(d.takeLog() + d.show());
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without being echoed, so a
            // commands file can carry notes.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Both quit and end of input leave the loop normally, so the saves below run in either
            // case.
            if (line.equals("quit")) {
                break;
            }
            try {
                run(d, line);
            } catch (Exception | Error e) {
                System.out.println("error: " + e);
            }
            System.out.print(d.takeLog());
        }
        ((HarnessApplication) RuntimeEnvironment.getApplication()).save();
        d.server.save(new java.io.File(HarnessApplication.STATE, "server.json").toPath());
    }

    private static void run(AppDriver d, String line) throws Exception {
        // w has at most three parts, so the last one keeps its spaces: "type name John Smith"
        // gives id "name" and text "John Smith". all splits every word, for commands with an
        // optional fourth argument.
        String[] w = line.split("\\s+", 3);
        String[] all = line.split("\\s+");
        switch (w[0]) {
            case "show":
                System.out.print(d.show());
                break;
            case "type":
                d.type(w[1], w.length > 2 ? w[2] : "");
                break;
            case "click":
                // Drops the six characters "click " and trims the rest, so the target may contain
                // spaces, as in click "Sign in".
                d.click(line.substring(6).trim());
                break;
            case "item":
                // "item list 2 btn" clicks child btn of row 2 of list. Without a fourth word the
                // child is null.
                d.item(all[1], Integer.parseInt(all[2]), all.length > 3 ? all[3] : null);
                break;
            case "hold":
                d.hold(all[1], Integer.parseInt(all[2]), all.length > 3 ? all[3] : null);
                break;
            case "press":
                d.press(w[1], Long.parseLong(w[2].trim()));
                break;
            case "enter":
                d.enter(w[1]);
                break;
            case "back":
                d.back();
                break;
            case "wait":
                d.idle(Long.parseLong(w[1]));
                break;
            case "push":
                // Everything after "push " is passed as the JSON, with an empty first argument.
                d.push("", line.substring(5).trim());
                break;
            case "marker":
                d.marker(Integer.parseInt(w[1]));
                break;
            case "link":
                d.link(w[1]);
                break;
            case "shot":
                d.shot(w[1]);
                break;
            // Any unknown word prints the list of commands and leaves the app as it was.
            default:
                System.out.println("commands: show, type <id> <text>, click <id>|\"<text>\", item <list id> <n> [<child id>], hold <list id> <n> [<child id>], press <id> <ms>, enter <id>, back, wait <ms>, push <json>, marker <n>, link <url>, shot <file.png>, quit");
        }
    }
}
