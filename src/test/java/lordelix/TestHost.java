package lordelix;

import net.minecraft.entity.Entity;
import standin.Console;
import standin.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * The mod started once per test run in the stand-in host, in target/test-run; tests place things at their own spots.
 */
public final class TestHost {
	private static Host host;

	public static synchronized Host get() throws Exception {
		if (host == null) {
			// Old run files are deleted first, so a world saved by an earlier run brings no blocks
			// into this one.
			File run = new File("target/test-run");
			if (run.exists()) {
				try (Stream<java.nio.file.Path> paths = Files.walk(run.toPath())) {
					// Reverse order deletes files before the directories that hold them, since
					// File.delete does not remove a non-empty directory.
					paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
				}
			}
			host = new Host(run).start(ModLordeLix.class);
		}
		return host;
	}

	/** Plays console lines as the example does: each but tick, time, show, frame and entities takes one tick. */
	public static void play(String... lines) throws Exception {
		for (String line : lines) {
			// A tick follows only when Console.run returns true.
			if (Console.run(get(), line)) get().tick(1);
		}
	}

	/** Plays console lines with the player 2 blocks south of the block at x, y, z, within reach of its screen, then back where he stood. */
	public static void playNear(int x, int y, int z, String... lines) throws Exception {
		Entity p = get().mc.field_71439_g;
		double px = p.field_70165_t, py = p.field_70163_u, pz = p.field_70161_v;
		p.func_70107_b(x + 0.5, y, z + 2.5);
		try {
			play(lines);
		} finally {
			// Restored in finally, so a failing line still leaves the player where he stood for
			// the next test.
			p.func_70107_b(px, py, pz);
			get().tick(1);
		}
	}

	/** The last chat line the player saw. */
	public static String lastChat() throws Exception {
		return get().mc.chat.get(get().mc.chat.size() - 1);
	}
}
