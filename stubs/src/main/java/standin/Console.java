// The example that does the host's part: starts the stand-in host with a mod and plays it from standard input,
// one line at a time, printing what the player sees. Every line but tick, time, show, frame and entities takes one game tick.
//   java standin.Console <mod class> [run dir]
package standin;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import org.lwjgl.input.Keyboard;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Reads commands from standard input, one line at a time, and drives a Host whose mod class is
 * named by the first argument (the run directory defaults to "run"). Blank lines and lines
 * starting with # are skipped, and every other line is echoed. Each line then goes to run, which
 * returns false for tick, time, show, frame and entities, so main adds one tick only after the
 * other inputs. Any exception from a line is printed as an error and reading goes on.
 */
public class Console {
    public static void main(String[] args) throws Exception {
        Host host = new Host(new File(args.length > 1 ? args[1] : "run")).start(Class.forName(args[0]));
        System.out.println("[ready] the player stands at 0 64 0");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                if (run(host, line)) host.tick(1);
            } catch (Exception e) {
                System.out.println("[error] " + e);
            }
        }
    }

    /** Runs one input line; true when the game should run on by a tick. */
    public static boolean run(Host host, String line) {
        if (line.startsWith("/")) {
            host.chat(line);
            return true;
        }
        String[] w = line.split(" +");
        GuiScreen screen = host.screen();
        switch (w[0]) {
            case "place":
                host.place(w[1], i(w[2]), i(w[3]), i(w[4]), w.length > 5 ? Float.parseFloat(w[5]) : 0);
                return true;
            case "use":
                host.use(i(w[1]), i(w[2]), i(w[3]));
                return true;
            case "break":
                host.breakBlock(i(w[1]), i(w[2]), i(w[3]));
                return true;
            case "item":
                host.useItem(w[1]);
                return true;
            case "spawn":
                System.out.println("[spawned] " + host.spawn(w[1], d(w[2]), d(w[3]), d(w[4])).func_145782_y());
                return true;
            case "interact":
                host.interact(i(w[1]));
                return true;
            case "attack":
                host.attack(i(w[1]));
                return true;
            case "type":
                for (char c : line.substring(5).toCharArray()) screen.typeKey(c, keyOf(c));
                return true;
            case "key":
                int code = Keyboard.getKeyIndex(w[1].toUpperCase());
                if (screen == null) host.pressKey(code);
                else screen.typeKey(code == Keyboard.KEY_RETURN ? '\r' : code == Keyboard.KEY_BACK ? '\b' : (char) 0, code);
                return true;
            case "click":
                for (GuiButton b : screen.buttons()) {
                    if (b.field_146127_k == i(w[1])) screen.clickMouse(b.centre()[0], b.centre()[1], 0);
                }
                return true;
            case "mouse":
                screen.clickMouse(i(w[1]), i(w[2]), w.length > 3 ? i(w[3]) : 0);
                return true;
            case "config":
                host.openModConfig();
                return true;
            case "close":
                host.mc.field_71439_g.func_71053_j();
                return true;
            case "tick":
                host.tick(w.length > 1 ? i(w[1]) : 1);
                return false;
            case "time":
                host.time(Long.parseLong(w[1]));
                return false;
            case "show":
                System.out.println("[server] " + shorten(Host.describe(host.world, i(w[1]), i(w[2]), i(w[3]))));
                System.out.println("[client] " + shorten(Host.describe(host.mc.field_71441_e, i(w[1]), i(w[2]), i(w[3]))));
                return false;
            case "frame":
                for (String text : host.mc.field_71466_p.drawn) System.out.println("[frame] " + text);
                return false;
            case "entities":
                for (Object o : host.world.field_72996_f) {
                    Entity e = (Entity) o;
                    String type = EntityList.func_75621_b(e);
                    System.out.printf("[entity] %d %s %.2f %.2f %.2f rider %s%n", e.func_145782_y(), type != null ? type : e.getClass().getSimpleName(),
                            e.field_70165_t, e.field_70163_u, e.field_70161_v, e.field_70153_n == null ? "-" : e.field_70153_n.func_145782_y());
                }
                return false;
            default:
                throw new IllegalArgumentException("unknown input: " + w[0]);
        }
    }

    /** The LWJGL key of a typed character. */
    static int keyOf(char c) {
        if (c == '.') return Keyboard.KEY_PERIOD;
        if (c == ' ') return Keyboard.KEY_SPACE;
        if (c == '-') return Keyboard.KEY_MINUS;
        return Keyboard.getKeyIndex(String.valueOf(Character.toUpperCase(c)));
    }

    private static String shorten(String s) {
        return s.length() > 400 ? s.substring(0, 400) + "…" : s;
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }
}
