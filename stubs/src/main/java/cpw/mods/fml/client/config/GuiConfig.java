// Stand-in for FML 1.7.10's GuiConfig: a mod's config screen listing a category's entries (printed as the player sees
// them). Clicking an entry turns a true/false one over, or starts typing a new value that Enter ends; lists are not
// edited here. Done (button 2000) sets what changed on the entries, posts OnConfigChangedEvent for the mod, as FML does
// (the mod saves the file), and goes back to the screen it was opened from.
package cpw.mods.fml.client.config;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.FMLCommonHandler;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GuiConfig extends GuiScreen {
    private final GuiScreen parentScreen;
    private final List<ConfigElement> configElements;
    private final String modID;
    private final String title;
    private final Map<ConfigElement, String> changed = new LinkedHashMap<>();
    private ConfigElement editing;

    public GuiConfig(GuiScreen parentScreen, List<ConfigElement> configElements, String modID, boolean allRequireWorldRestart,
                     boolean allRequireMcRestart, String title) {
        // The two restart flags are ignored here; FML's GuiConfig keeps them to mark entries that
        // need a restart.
        this.parentScreen = parentScreen;
        this.configElements = configElements;
        this.modID = modID;
        this.title = title;
    }

    @Override
    public void func_73866_w_() {
        for (int i = 0; i < configElements.size(); i++) field_146292_n.add(new GuiButton(i, 10, 30 + 22 * i, 300, 20, ""));
        field_146292_n.add(new GuiButton(2000, 10, 30 + 22 * configElements.size(), 100, 20, "Done"));
        show();
    }

    private String value(ConfigElement e) {
        return changed.containsKey(e) ? changed.get(e) : String.valueOf(e.get());
    }

    private void show() {
        field_146297_k.out.println("[config] " + title);
        for (int i = 0; i < configElements.size(); i++) {
            ConfigElement e = configElements.get(i);
            ((GuiButton) field_146292_n.get(i)).field_146126_j = e.getName() + ": " + (e.isList() ? "[list]" : value(e));
            field_146297_k.out.println("[config] " + i + " " + ((GuiButton) field_146292_n.get(i)).field_146126_j);
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 2000) {
            for (Map.Entry<ConfigElement, String> e : changed.entrySet()) e.getKey().set(e.getValue());
            // Posted on every Done; FML posts only when an entry changed, and then also posts
            // PostConfigChangedEvent.
            FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent(modID));
            field_146297_k.func_147108_a(parentScreen);
            return;
        }
        ConfigElement e = configElements.get(button.field_146127_k);
        if (e.isList()) return;
        String v = value(e);
        if (v.equals("true") || v.equals("false")) {
            changed.put(e, String.valueOf(!Boolean.parseBoolean(v)));
            show();
        } else {
            editing = e;
            changed.put(e, "");
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (editing == null) {
            super.func_73869_a(typedChar, keyCode);
            return;
        }
        String v = changed.get(editing);
        if (keyCode == 28) {
            editing = null;
            show();
        } else if (keyCode == 14) {
            changed.put(editing, v.isEmpty() ? v : v.substring(0, v.length() - 1));
        } else if (typedChar >= ' ') {
            changed.put(editing, v + typedChar);
        }
    }
}
