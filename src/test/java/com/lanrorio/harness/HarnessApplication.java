/*
 * Gives the app's data folder (preferences, databases, files) a life across runs.
 * attachBaseContext copies target/harness-state/app into the data folder before MyApplication
 * starts. HarnessSession calls save when its session ends, which copies the folder back. Both
 * directions go through copy, which walks the source tree and rebuilds it under the target.
 */
package com.lanrorio.harness;

import android.content.Context;

import com.lanrorio.base.MyApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * The app's own Application for the start harness, with the phone's storage kept between runs: the app's data
 * folder (preferences, databases, files) is put back from target/harness-state before the app starts and saved
 * there when the run ends, as a phone keeps it.
 */
public class HarnessApplication extends MyApplication {
    static final File STATE = new File("target/harness-state");

    @Override
    protected void attachBaseContext(Context base) {
        // The copy has to come before super.attachBaseContext, so the app's own startup already
        // finds the saved preferences and databases.
        copy(new File(STATE, "app").toPath(), base.getDataDir().toPath());
        super.attachBaseContext(base);
    }

    /** Saves the app's data folder for the next run. */
    void save() {
        copy(getDataDir().toPath(), new File(STATE, "app").toPath());
    }

    private static void copy(Path from, Path to) {
        // On a first run there is no saved folder, so nothing is copied and the app starts with
        // empty storage.
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // The walk's first path is the root itself, whose relative path is empty, so t is
                // the target folder and gets created first. Folders come before their contents, so
                // every parent exists before a file is copied into it.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(t);
                } else {
                    // Existing files are overwritten, but a file that is in the target and not in
                    // the source stays there. The copy merges into the target rather than
                    // mirroring the source.
                    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
